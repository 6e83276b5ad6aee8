// Stand-in: the SDK's struct field iterator (Deserializer.FieldIterator)
package schema

interface MessageDecoder {
    /** Number of the next field, [UNKNOWN_FIELD] for a key no field names, null at the end of the object. */
    fun nextTag(): Int?

    fun skipField()

    fun readValue(): String?

    companion object {
        const val UNKNOWN_FIELD = -1
    }
}
