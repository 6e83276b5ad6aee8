/*
 * Sends one voice request as JSON over a blocking OkHttp call and decodes the reply into a
 * VoiceResponse. A missing token, a non-2xx status and an unparseable body each surface as a
 * VoiceException with a short code.
 */
package app.voice

import app.core.MultiHolder
import logging.Logs as AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a [VoiceRequest] to the voice backend with a bearer token and parses
 * the response.
 */
class VoiceRequestSender(
    private val services: MultiHolder,
    private val request: VoiceRequest,
) {
    suspend fun send(): VoiceResponse {
        // A thrown error from getIdToken and a null token both end as not_signed_in, so no request
        // is sent.
        val token = runCatching { services.session.getIdToken() }.getOrNull()
            ?: throw VoiceException("not_signed_in")
        val json = services.json
        val httpClient = services.httpClient
        val body =
            json.encodeToString(VoiceRequest.serializer(), request)
                .toRequestBody("application/json".toMediaType())
        val httpRequest = Request.Builder()
            .url("https://api.voice-backend.example/voice-assistant")
            .header("Authorization", "Bearer $token")
            .post(body)
            .build()

        // use closes the response on every exit, including the throws below.
        httpClient.newCall(httpRequest).execute().use { resp ->
            val code = resp.code
            // A missing body becomes an empty string, which then fails decoding as bad_response.
            val raw = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                AppLogger.warn("Voice", "backend error", code, raw.take(200))
                // For example, a 401 reply becomes backend_401; the log keeps only the first 200
                // body characters.
                throw VoiceException("backend_$code")
            }
            return runCatching {
                json.decodeFromString(VoiceResponse.serializer(), raw)
            }.getOrElse {
                AppLogger.error("Voice", "response parse failed", raw.take(200))
                throw VoiceException("bad_response")
            }
        }
    }
}
