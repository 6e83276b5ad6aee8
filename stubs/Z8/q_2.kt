// Stand-in: OkHttp's Http2Connection under its R8 name (Y = connection name, y = its listener)
package Z8

import okhttp3.internal.http2.Settings

class q_2(@JvmField val Y: String, @JvmField val y: Listener) {
    /** Http2Connection.Listener: a = onSettings, b = onStream. */
    abstract class Listener {
        abstract fun a(connection: q_2, settings: Settings)

        abstract fun b(stream: z_2)
    }
}
