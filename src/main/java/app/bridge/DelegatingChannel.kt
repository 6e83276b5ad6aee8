/*
 * Wraps a ResponseChannel and passes every call straight to it, so headers, execute, context and
 * close return or throw exactly what the delegate does. The same delegate is also handed to the
 * ForwardingChannel base.
 */
package app.bridge

import app.http.runtime.ResponseChannel
import app.http.runtime.ResponseHeaders
import endpoints.Endpoint
import forwarding.ForwardingChannel
import headers.HeaderValues
import kotlin.coroutines.CoroutineContext

import java.io.IOException

class DelegatingChannel(
    val delegate: ResponseChannel,
) : ForwardingChannel(delegate),
    ResponseChannel {
    override fun headers(): ResponseHeaders? {
        return delegate.headers()
    }

    override suspend fun execute(
        values: HeaderValues,
        endpoint: Endpoint,
    ): Any? {
        return delegate.execute(values, endpoint)
    }

    override fun context(): CoroutineContext {
        return delegate.context()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }
}
