// Stand-in: kotlinx.serialization's StructureKind under its R8 name (d = OBJECT)
package N8

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object m_2 {
    @JvmField val d: SerialKind = StructureKind.OBJECT
}
