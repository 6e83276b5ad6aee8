// Stand-in: the SDK's JSON deserializer over a payload, reading the object with kotlinx-serialization-json
package wire

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import schema.MessageDecoder
import schema.ObjectDescriptor

class ByteReader(private val payload: ByteArray) {

    /** Reads the payload as one JSON object and walks its keys; malformed JSON throws here. */
    fun decoder(descriptor: ObjectDescriptor): MessageDecoder {
        val entries = Json.parseToJsonElement(payload.decodeToString()).jsonObject.entries.iterator()
        return object : MessageDecoder {
            private var current: JsonElement = JsonNull

            override fun nextTag(): Int? {
                if (!entries.hasNext()) return null
                val (key, value) = entries.next()
                current = value
                val field = descriptor.fields.firstOrNull { f -> f.traits.any { it is MessageField && it.name == key } }
                return field?.fieldNumber ?: MessageDecoder.UNKNOWN_FIELD
            }

            // This is empty because nextTag already took the whole value, while the SDK's
            // deserializer advances its token stream past the value.
            override fun skipField() {}

            override fun readValue(): String? = if (current is JsonNull) null else current.jsonPrimitive.content
        }
    }
}
