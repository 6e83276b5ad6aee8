/*
 * Carries a partial update of a location's general settings; every property defaults to null, so a
 * payload need hold only the fields it changes.
 */
package app.voice

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class LocationGeneralUpdate(
    val displayName: String? = null,
    val name: String? = null,
    val pageTitle: String? = null,
    val currency: String? = null,
    val country: String? = null,
    val timezone: String? = null,
    val locationStatus: String? = null,
    val callWaiterEnabled: Boolean? = null,
    val showPausedItems: Boolean? = null,
    val tipsEnabled: Boolean? = null,
    val suggestedTipPercentages: List<Int>? = null,
    val allowCustomTip: Boolean? = null,
    val defaultLanguage: String? = null
) {
    /**
     * The array has one slot per property, 13, in declaration order, so slot 10 is
     * suggestedTipPercentages; the other twelve slots stay null.
     */
    companion object {
        /** The list element's serializer at its index, 10; LocationGeneralUpdateSerializer reads no other. */
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>> = arrayOfNulls<KSerializer<Any?>>(13)
            .also { it[10] = ListSerializer(Int.serializer()) as KSerializer<Any?> } as Array<KSerializer<Any?>>
    }
}
