/*
 * Reads and writes ConversationTurn under the serial name "com.lanmevia.voice.ConversationTurn" as
 * a structure of two required strings, role at index 0 and content at index 1. Writing always
 * emits both elements in index order. Reading either takes them in order or loops over whatever
 * indices the format reports. A bitmask records which elements arrived, so a missing field fails
 * before the turn is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.voice

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConversationTurnSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.voice.ConversationTurn> {
    /**
     * The element order declared here defines indices 0 and 1, which the decode and encode calls
     * below rely on.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor by lazy {
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lanmevia.voice.ConversationTurn", this, 2)
            .also { descriptor ->
            descriptor.addElement("role", isOptional = false)
            descriptor.addElement("content", isOptional = false)
        }
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.voice.ConversationTurn {
        val local = descriptor
        val composite = decoder.beginStructure(local)
        var role: String? = null
        var content: String? = null
        // Bit 1 marks role and bit 2 marks content, so a value of 3 means both were read.
        var seen = 0
        // In sequential mode the format promises elements in declaration order, so both are read
        // directly and the mask is set to 3.
        if (composite.decodeSequentially()) {
            role = composite.decodeStringElement(local, 0)
            content = composite.decodeStringElement(local, 1)
            seen = 3
        } else {
            var shouldContinue = true
            while (shouldContinue) {
                // Elements may arrive in any order; an index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(local)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        role = composite.decodeStringElement(local, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        content = composite.decodeStringElement(local, 1)
                        seen = seen or 2
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(local)
        // Both fields are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, local)
        // The non-null assertions hold because the mask check has already thrown, for example when
        // seen is 1 and content is absent.
        return app.voice.ConversationTurn(role!!, content!!)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.voice.ConversationTurn) {
        val local = descriptor
        val composite = encoder.beginStructure(local)
        composite.encodeStringElement(local, 0, value.role)
        composite.encodeStringElement(local, 1, value.content)
        composite.endStructure(local)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        emptyArray()
}
