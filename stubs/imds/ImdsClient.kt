// Stand-in: the SDK's IMDS client (ImdsClient), built from its builder
package imds

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ImdsClient(builder: ImdsSettingsBuilder) {
    val platformProvider: Any? = builder.platformProvider
    val endpoint: String = builder.endpoint.trimEnd('/')

    /** IMDSv2: a session token from PUT /latest/api/token, then GET [path] with it; a non-2xx answer throws ImdsException. */
    open suspend fun get(path: String): String = withContext(Dispatchers.IO) {
        // This fetches a fresh token on every call with no retries, while the SDK's client caches
        // its session token and retries failed requests.
        val token = request("PUT", "/latest/api/token", "X-aws-ec2-metadata-token-ttl-seconds", "21600")
        request("GET", path, "X-aws-ec2-metadata-token", token)
    }

    suspend fun resolveRegion(): String = get("/latest/meta-data/placement/region")

    private fun request(method: String, path: String, header: String, value: String): String {
        val connection = URL(endpoint + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty(header, value)
            val status = connection.responseCode
            if (status !in 200..299) throw ImdsException(status, connection.responseMessage)
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
