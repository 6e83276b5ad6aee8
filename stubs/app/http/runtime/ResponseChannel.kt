// Stand-in: the SDK's HTTP client engine (round trip, config, coroutine context, close) under invented names
package app.http.runtime

import endpoints.Endpoint
import headers.HeaderValues
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class ResponseHeaders(val values: Map<String, List<String>> = emptyMap())

interface ResponseChannel : Closeable {
    fun headers(): ResponseHeaders?

    suspend fun execute(values: HeaderValues, endpoint: Endpoint): Any?

    fun context(): CoroutineContext
}
