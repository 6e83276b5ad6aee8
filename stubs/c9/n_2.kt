// Stand-in: OkHttp's Platform.log under its R8 name
package c9

import okhttp3.internal.platform.Platform

object n_2 {
    @JvmStatic
    fun i(level: Int, message: String, error: Throwable?) = Platform.get().log(message, level, error)
}
