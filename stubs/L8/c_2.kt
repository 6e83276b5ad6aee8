// Stand-in: the descriptor block of kotlinx.serialization's SealedClassSerializer under its R8 name ("type" string, "value" of the subclasses)
package L8

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class c_2(val serializer: d_2, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    /**
     * Unlike the real SealedClassSerializer, which also copies its class annotations into this
     * descriptor, this stub leaves the descriptor's annotations empty.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        val subclasses = buildSerialDescriptor(
            "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
            SerialKind.CONTEXTUAL,
        ) {
            for (subclass in serializer.subclassSerializers) element(subclass.descriptor.serialName, subclass.descriptor)
        }
        builder.element("value", subclasses)
    }
}
