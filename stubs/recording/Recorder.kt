// Stand-in: a library's shared default recorders (invented names; real types unknown): closable singletons with nothing to release
package recording

import java.io.Closeable

interface Recorder

open class SuccessResult : Recorder, Closeable {
    override fun close() {}

    companion object {
        @JvmField val DEFAULT: Recorder = SuccessResult()
    }
}

class FallbackResult : SuccessResult() {
    companion object {
        @JvmField val DEFAULT: SuccessResult = FallbackResult()
    }
}

class EmptyStore : SuccessResult() {
    companion object {
        @JvmField val DEFAULT: SuccessResult = EmptyStore()
    }
}
