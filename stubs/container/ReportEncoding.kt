// Stand-in: datatransport's client-metrics proto encoder (ProtoEncoderDoNotUse.ENCODER), handing on to the library's encode
package container

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse
import java.io.IOException
import java.io.OutputStream

object ReportEncoding {
    @JvmField
    val ENCODER = Encoder()

    class Encoder {
        @Throws(IOException::class)
        fun encode(value: Any, out: OutputStream) = ProtoEncoderDoNotUse.encode(value, out)
    }
}
