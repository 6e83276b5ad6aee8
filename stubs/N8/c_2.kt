// Stand-in: kotlinx.serialization's PolymorphicKind under its R8 name (a = SEALED)
package N8

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class)
object c_2 {
    @JvmField val a: SerialKind = PolymorphicKind.SEALED
}
