// Stand-in: OkHttp's Http2Stream under its R8 name; c closes it with an error code and cause
package Z8

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

open class z_2(val id: Int) {
    var errorCode: ErrorCode? = null
        private set
    var errorException: IOException? = null
        private set

    /**
     * Only records the first code and cause, and sends nothing.
     */
    open fun c(code: ErrorCode, cause: IOException?) {
        if (errorCode != null) return
        errorCode = code
        errorException = cause
    }
}
