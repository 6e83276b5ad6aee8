// Stand-in: OkHttp's Http2Stream under its R8 name; c closes it with an error code and cause
package Z8

import java.io.IOException

open class z_2(val id: Int) {
    var errorCode: c_2? = null
        private set
    var errorException: IOException? = null
        private set

    open fun c(code: c_2, cause: IOException?) {
        if (errorCode != null) return
        errorCode = code
        errorException = cause
    }
}
