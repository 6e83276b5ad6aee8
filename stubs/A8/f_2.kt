// Stand-in: an R8-merged descriptor block of kotlinx.serialization's ObjectSerializer under its R8 name (copies the annotations)
package A8

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class f_2(val kind: Int, val serializer: P8.u_2) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
