// Stand-in: the SDK's serial kinds (SerialKind.String), as kotlinx-serialization's kinds
package schema

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialKind

object MessageSchema {
    @JvmField
    val stringKind: SerialKind = PrimitiveKind.STRING
}
