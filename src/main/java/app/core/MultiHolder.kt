package app.core

import app.auth.QrSessionRepository
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** What a backend call needs: the session (for its ID token), the JSON settings and the HTTP client. */
class MultiHolder(val session: QrSessionRepository, val json: Json, val httpClient: OkHttpClient)
