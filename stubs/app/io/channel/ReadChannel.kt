// Stand-in: the SDK's byte read channel and its read context under invented names
package app.io.channel

import app.io.ByteSink
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ReadContext(val context: CoroutineContext = EmptyCoroutineContext)

interface ReadChannel {
    fun readInto(sink: ByteSink, limit: Long, context: ReadContext): Any

    fun isClosedForRead(): Boolean
}
