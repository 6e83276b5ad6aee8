// Stand-in: kotlinx.serialization's EnumSerializer / ObjectSerializer (merged) under its R8 name: b = enum values, c = overriding descriptor
package P8

import kotlinx.serialization.descriptors.SerialDescriptor

class u_2(
    @JvmField val b: Array<out Enum<*>>,
    @JvmField val c: SerialDescriptor? = null,
    val annotations: List<Annotation> = emptyList(),
)
