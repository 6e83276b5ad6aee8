package app.courier

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json

/**
 * OSRM public routing service client.
 * Supports: /route (A→B), /trip (TSP)
 */
class RouteClient {

    // 15 second call timeout
    val httpClient = OkHttpClient.Builder().apply {
        callTimeout(15L, TimeUnit.SECONDS)
    }.build()

    companion object {
        // The fetcher appends /route/v1 or /trip/v1 paths to this base.
        const val OSRM_BASE = "https://router.project-osrm.org"

        // ignoreUnknownKeys lets responses carry extra fields without failing the parse.
        val json = Json { ignoreUnknownKeys = true }
    }
}
