// Stand-in: the SDK's okio-backed byte input types under invented names (RawInput = okio.Source, ByteSink = okio.Buffer)
package app.io

import okio.BufferedSource
import okio.buffer

typealias RawInput = okio.Source

typealias ByteSink = okio.Buffer

class BufferedInput(val source: BufferedSource) {
    fun read(sink: ByteSink, limit: Long): Long = source.read(sink, limit)

    fun isExhausted(): Boolean = source.exhausted()
}

object Inputs {
    @JvmStatic
    fun buffer(input: RawInput): BufferedInput = BufferedInput(input.buffer())
}
