// Stand-in: a Compose lazy-layout piece under its R8 name (real type internal); closing it runs its dispose action
package b0

import java.io.Closeable

class n_2(private val onDispose: () -> Unit) : Closeable {
    override fun close() = onDispose()
}
