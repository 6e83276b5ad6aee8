// Stand-in: OkHttp's closeQuietly (a Closeable, or a connection's socket) under its R8 name
package T8

import java.io.Closeable
import okhttp3.internal.closeQuietly

object f_2 {
    @JvmStatic
    fun b(closeable: Closeable) = closeable.closeQuietly()

    @JvmStatic
    fun b(connection: W8.p_2) = connection.socket().closeQuietly()
}
