// Stand-in: OkHttp's closeQuietly (a Closeable, or a connection's socket) under its R8 name
package T8

import java.io.Closeable
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.RealConnection

object f_2 {
    @JvmStatic
    fun b(closeable: Closeable) = closeable.closeQuietly()

    @JvmStatic
    fun b(connection: RealConnection) = connection.socket().closeQuietly()
}
