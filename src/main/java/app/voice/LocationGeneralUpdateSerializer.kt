/*
 * Converts LocationGeneralUpdate to and from any kotlinx.serialization format by hand, mapping its
 * thirteen nullable properties to element indices 0 to 12. The descriptor fixes each element's
 * name and index, and childSerializers, deserialize and serialize must all use that same order.
 * Decoding fills one local variable per element and then calls the constructor positionally.
 * Encoding writes each element in index order, skipping nulls unless the format asks for defaults.
 * The file-level suppression lets the code use library-internal types such as
 * PluginGeneratedSerialDescriptor and GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.voice

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for [LocationGeneralUpdate]; every field is optional and nullable,
 * and null fields are only written when defaults are encoded.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object LocationGeneralUpdateSerializer : kotlinx.serialization.internal.GeneratedSerializer<LocationGeneralUpdate> {
    /**
     * The element count 13 must equal the number of addElement calls. Each element's position here
     * is the index that every other member relies on. The true flag marks each element optional,
     * so input may omit it and decoding then leaves it null.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("app.voice.LocationGeneralUpdate", this, 13).apply {
            addElement("displayName", true)
            addElement("name", true)
            addElement("pageTitle", true)
            addElement("currency", true)
            addElement("country", true)
            addElement("timezone", true)
            addElement("locationStatus", true)
            addElement("callWaiterEnabled", true)
            addElement("showPausedItems", true)
            addElement("tipsEnabled", true)
            addElement("suggestedTipPercentages", true)
            addElement("allowCustomTip", true)
            addElement("defaultLanguage", true)
        }
    /**
     * Array position must match the descriptor index. Index 10 reuses entry 10 of
     * LocationGeneralUpdate.serializers, cast to a List of Int, and wrapped as nullable like the
     * built-in String and Boolean serializers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        (LocationGeneralUpdate.serializers[10] as kotlinx.serialization.KSerializer<List<Int>>).nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable
    )
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LocationGeneralUpdate {
        // Local copies shadow the property and the class array, so both decoding branches use the
        // same descriptor and serializer references.
        @Suppress("NAME_SHADOWING") val descriptor = descriptor
        @Suppress("NAME_SHADOWING") val serializers = LocationGeneralUpdate.serializers
        // Every element starts as null, so an element missing from the input stays null in the
        // built object.
        var displayName: kotlin.String? = null
        var name: kotlin.String? = null
        var pageTitle: kotlin.String? = null
        var currency: kotlin.String? = null
        var country: kotlin.String? = null
        var timezone: kotlin.String? = null
        var locationStatus: kotlin.String? = null
        var callWaiterEnabled: kotlin.Boolean? = null
        var showPausedItems: kotlin.Boolean? = null
        var tipsEnabled: kotlin.Boolean? = null
        var suggestedTipPercentages: List<Int>? = null
        var allowCustomTip: kotlin.Boolean? = null
        var defaultLanguage: kotlin.String? = null
        val composite = decoder.beginStructure(descriptor)
        // When the decoder reports sequential decoding, it expects all thirteen elements in index
        // order, so each one is read exactly once with no previous value.
        if (composite.decodeSequentially()) {
            displayName = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            pageTitle = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            currency = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            country = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            timezone = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            locationStatus = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            callWaiterEnabled = composite.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), null)
            showPausedItems = composite.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), null)
            tipsEnabled = composite.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), null)
            suggestedTipPercentages = composite.decodeNullableSerializableElement(descriptor, 10, serializers[10], null) as List<Int>?
            allowCustomTip = composite.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), null)
            defaultLanguage = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
        } else {
            // Otherwise the format reports element indices in any order until DECODE_DONE. Each
            // branch passes the variable's current value as the previous value, and if an index
            // repeats, the later read replaces the earlier one.
            var loop = true
            while (loop) {
                // An index outside 0 to 12 ends decoding with a SerializationException. This
                // happens before endStructure runs.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> displayName = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), displayName)
                    1 -> name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    2 -> pageTitle = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), pageTitle)
                    3 -> currency = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), currency)
                    4 -> country = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), country)
                    5 -> timezone = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), timezone)
                    6 -> locationStatus = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), locationStatus)
                    7 -> callWaiterEnabled = composite.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), callWaiterEnabled)
                    8 -> showPausedItems = composite.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), showPausedItems)
                    9 -> tipsEnabled = composite.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), tipsEnabled)
                    // This cast trusts serializers[10], the same assumption made in
                    // childSerializers.
                    10 -> suggestedTipPercentages = composite.decodeNullableSerializableElement(descriptor, 10, serializers[10], suggestedTipPercentages) as List<Int>?
                    11 -> allowCustomTip = composite.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), allowCustomTip)
                    12 -> defaultLanguage = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), defaultLanguage)
                    else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
                }
            }
        }
        // This closes the structure opened by beginStructure, after every element has been read
        // and before the object is built.
        composite.endStructure(descriptor)
        // Arguments are positional and follow descriptor order. Swapping two same-typed ones, such
        // as displayName and name, would still compile but would mix up the fields.
        return LocationGeneralUpdate(
            displayName,
            name,
            pageTitle,
            currency,
            country,
            timezone,
            locationStatus,
            callWaiterEnabled,
            showPausedItems,
            tipsEnabled,
            suggestedTipPercentages,
            allowCustomTip,
            defaultLanguage
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LocationGeneralUpdate) {
        @Suppress("NAME_SHADOWING") val descriptor = descriptor
        @Suppress("NAME_SHADOWING") val serializers = LocationGeneralUpdate.serializers
        // Encoding begins a structure that the single endStructure call at the end must close.
        val composite = encoder.beginStructure(descriptor)
        // Null counts as the default here. For example, with displayName set to "Cafe", every
        // other property null, and default encoding off, only displayName is written. With default
        // encoding on, all thirteen elements are written, including explicit nulls.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.displayName != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.displayName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.pageTitle != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.pageTitle)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.currency != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.currency)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.country != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.country)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.timezone != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.timezone)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.locationStatus != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.locationStatus)
        }
        // Boolean elements follow the same rule, so false is still written, because only null is
        // skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.callWaiterEnabled != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.callWaiterEnabled)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.showPausedItems != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.showPausedItems)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.tipsEnabled != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.tipsEnabled)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.suggestedTipPercentages != null) {
            // Same unchecked cast as in childSerializers; it holds only while serializers[10]
            // handles a List of Int.
            composite.encodeNullableSerializableElement(descriptor, 10, serializers[10] as kotlinx.serialization.KSerializer<List<Int>>, value.suggestedTipPercentages)
        }
        // Index 11 keeps its place after the list element, so the order matches the descriptor and
        // childSerializers.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.allowCustomTip != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), value.allowCustomTip)
        }
        // defaultLanguage is the last element, at index 12, the highest index accepted during
        // decoding.
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.defaultLanguage != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.defaultLanguage)
        }
        // Closing the structure after the last conditional write completes the output even when
        // every property was null and nothing was written.
        composite.endStructure(descriptor)
    }
    /**
     * LocationGeneralUpdate has no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
