// Stand-in: the SDK's byte read channel and its read context under invented names
package app.io.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import okio.Buffer

class ReadContext(val context: CoroutineContext = EmptyCoroutineContext)

interface ReadChannel {
    fun readInto(sink: Buffer, limit: Long, context: ReadContext): Any

    fun isClosedForRead(): Boolean
}
