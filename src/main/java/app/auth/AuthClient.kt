/*
 * Exchanges a login code, and optionally a PIN, for tokens over HTTP and turns the server reply
 * into a LoginResult. loginWithCode posts JSON to one endpoint and resends the same body to a
 * second endpoint if the first answers 404. It then maps error statuses to outcomes. On success it
 * reads the tokens, decodes the ID token's payload for claims, federates the identity and stores a
 * QrSession through the repository. It calls federateIdentity before saveSession, and calls
 * neither on any error path.
 */
package app.auth

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import o9.a_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class AuthClient(val config: QrSessionRepository) {
    /**
     * callTimeout caps each whole request, connect through read, so each of the two attempts gets
     * at most 20 seconds.
     */
    private val httpClient = OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Decodes only the middle dot-separated segment as URL-safe unpadded Base64 and parses it as
     * JSON. A token with fewer than two parts throws.
     */
    private fun parseJwtPayload(token: String): JsonObject {
        val parts = token.split('.')
        if (parts.size < 2) throw IllegalArgumentException("Invalid JWT")
        val bytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return json.parseToJsonElement(String(bytes, Charsets.UTF_8)).jsonObject
    }

    suspend fun loginWithCode(code: String, pin: String?): LoginResult {
        val body = buildString {
            // JsonPrimitive's toString yields a quoted, escaped JSON string, so user input can be
            // spliced in without breaking the body.
            append("""{"code":${JsonPrimitive(code.uppercase())}""")
            if (!pin.isNullOrBlank()) append(""","pin":${JsonPrimitive(pin)}""")
            append("}")
        }.toRequestBody("application/json".toMediaType())

        var response = httpClient.newCall(
            Request.Builder().url("https://api.ordering.example/auth/login-code").post(body).build()
        ).execute()
        // The primary host answers 404 when the route is missing; retry on the gateway endpoint.
        if (response.code == 404) {
            // Closes the first response before the retry replaces it.
            response.close()
            a_2.a.t()
            response = httpClient.newCall(
                Request.Builder()
                    .url("https://gateway.ordering.example/production/auth/login-code")
                    .post(body)
                    .build()
            ).execute()
        }

        // use closes the final response on every return, including the early error returns.
        response.use {
            val responseBody = response.body?.string().orEmpty()
            // An empty or non-JSON body gives a null root instead of throwing, so error statuses
            // are still mapped.
            val root = runCatching { json.parseToJsonElement(responseBody).jsonObject }.getOrNull()

            if (!response.isSuccessful) {
                // toString on a JSON string keeps its quotes, hence the trim; a missing field
                // gives "".
                val errMsg = root?.get("error")?.toString()?.trim('"').orEmpty()
                return when (response.code) {
                    // For example, a 401 whose error mentions "PIN" with no pin gives PinRequired,
                    // the same 401 with pin "1234" gives PinRejected, and other 401 messages give
                    // ErrorResult.
                    401 -> if (errMsg.lowercase().contains("pin")) {
                        if (pin.isNullOrBlank()) LoginOutcome.PinRequired else LoginOutcome.PinRejected
                    } else ErrorResult(errMsg.ifBlank { "Authentication failed" })
                    409 -> NotConnectedResult(code.uppercase())
                    403 -> LoginOutcome.Forbidden
                    404 -> LoginOutcome.NotFound
                    else -> ErrorResult(errMsg.ifBlank { "Login failed (${response.code})" })
                }
            }

            val authResult = root?.get("authResult")?.jsonObject ?: return ErrorResult("Invalid auth response")
            val tokens = authResult["tokens"]?.jsonObject ?: return ErrorResult("Invalid auth response")
            // Checked only after tokens exist, so a challenge reply without tokens gets the
            // invalid-response error.
            if (authResult["challengeName"] != null) return ErrorResult("Account requires setup. Use email/password.")

            // A missing IdToken or AccessToken makes !! throw rather than return ErrorResult;
            // RefreshToken may be absent.
            val idToken = tokens["IdToken"]!!.jsonPrimitive.content
            val accessToken = tokens["AccessToken"]!!.jsonPrimitive.content
            val refreshToken = tokens["RefreshToken"]?.jsonPrimitive?.content

            val email = root["user"]?.jsonObject?.get("email")?.jsonPrimitive?.content.orEmpty()
            val claims = parseJwtPayload(idToken)
            val sub = claims["sub"]?.jsonPrimitive?.content.orEmpty()
            val appClientId = claims["aud"]?.jsonPrimitive?.content ?: "COGNITO_APP_CLIENT_ID"
            val iss = claims["iss"]?.jsonPrimitive?.content.orEmpty()
            // Takes the issuer's last path segment, so an iss ending in "/pool-a" gives "pool-a".
            val userPoolId = iss.substringAfterLast('/').ifBlank { "COGNITO_USER_POOL_ID" }

            config.federateIdentity(idToken, userPoolId)

            val targetPage = root["targetPage"]?.jsonPrimitive?.content
            // Only exact "true" or "false" parses; anything else gives false.
            val restrictNavigation = root["restrictNavigation"]?.jsonPrimitive?.content?.toBooleanStrictOrNull() ?: false
            // Keeps non-blank string entries; a missing array or one with none left becomes null,
            // never an empty list.
            val orderStatusFilter = (root["orderStatusFilter"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.takeIf { c -> c.isNotBlank() } }?.ifEmpty { null }

            val session = QrSession(
                accessToken = accessToken,
                idToken = idToken,
                refreshToken = refreshToken,
                userPoolId = userPoolId,
                clientId = appClientId,
                email = email,
                sub = sub,
                targetPage = targetPage,
                restrictNavigation = restrictNavigation,
                orderStatusFilters = orderStatusFilter,
            )
            // Saved before returning, so the repository holds the session once the caller sees
            // success.
            config.saveSession(session)
            return SuccessResult(session)
        }
    }
}
