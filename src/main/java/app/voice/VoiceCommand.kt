package app.voice

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * What the assistant backend asks the app to do: [action] is required, every other field is
 * optional and null when absent. Read and written by [VoiceCommandSerializer].
 */
@Serializable(with = VoiceCommandSerializer::class)
data class VoiceCommand(
    val action: String,
    val confirmation: String? = null,
    val error: String? = null,
    val answer: String? = null,
    val featureName: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val categoryName: String? = null,
    val categoryId: String? = null,
    val newPrice: Double? = null,
    val newStatus: String? = null,
    val description: String? = null,
    val tab: String? = null,
    val newItemName: String? = null,
    val newCategoryName: String? = null,
    val targetCategoryId: String? = null,
    val targetCategoryName: String? = null,
    val orderNumber: String? = null,
    val orderStatusUpdate: OrderStatusUpdate? = null,
    val candidates: List<CandidateItem>? = null,
    val locationCandidates: List<LocationCandidate>? = null,
    val locationId: String? = null,
    val locationName: String? = null,
    val serviceFeeValue: Double? = null,
    val serviceFeeType: String? = null,
    val serviceFeeEnabled: Boolean? = null,
    val settingsTab: String? = null,
    val workingHours: Map<String, WorkingHoursDay>? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val socialMedia: SocialMediaUpdate? = null,
    val locationGeneral: LocationGeneralUpdate? = null,
    val trackingCode: TrackingCode? = null,
    val languages: List<LanguageUpdate>? = null,
    val targetLanguage: String? = null,
    val page: String? = null,
    val intent: String? = null,
    val target: String? = null,
    val value: String? = null,
    val confirm: Boolean? = null,
    val exceptionAction: String? = null,
    val exceptionDate: String? = null,
    val exceptionIsClosed: Boolean? = null,
    val exceptionTimeFrom: String? = null,
    val exceptionTimeTo: String? = null,
    val deviceCodeName: String? = null,
    val deviceCodeTargetPage: String? = null,
) {
    /**
     * The constructor [VoiceCommandSerializer] ends with: the two masks tell which elements were
     * read, and an input without action fails as a missing field.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNUSED_PARAMETER")
    internal constructor(
        seen1: Int, seen2: Int, action: String?, confirmation: String?, error: String?, answer: String?, featureName: String?,
        itemId: String?, itemName: String?, categoryName: String?, categoryId: String?, newPrice: Double?, newStatus: String?,
        description: String?, tab: String?, newItemName: String?, newCategoryName: String?, targetCategoryId: String?,
        targetCategoryName: String?, orderNumber: String?, orderStatusUpdate: OrderStatusUpdate?, candidates: List<CandidateItem>?,
        locationCandidates: List<LocationCandidate>?, locationId: String?, locationName: String?, serviceFeeValue: Double?,
        serviceFeeType: String?, serviceFeeEnabled: Boolean?, settingsTab: String?, workingHours: Map<String, WorkingHoursDay>?,
        phone: String?, email: String?, address: String?, socialMedia: SocialMediaUpdate?, locationGeneral: LocationGeneralUpdate?,
        trackingCode: TrackingCode?, languages: List<LanguageUpdate>?, targetLanguage: String?, page: String?, intent: String?,
        target: String?, value: String?, confirm: Boolean?, exceptionAction: String?, exceptionDate: String?,
        exceptionIsClosed: Boolean?, exceptionTimeFrom: String?, exceptionTimeTo: String?, deviceCodeName: String?,
        deviceCodeTargetPage: String?, marker: Any?,
    ) : this(
        action ?: throw MissingFieldException("action", "com.lanmevia.voice.VoiceCommand"),
        confirmation, error, answer, featureName, itemId, itemName, categoryName, categoryId, newPrice, newStatus, description,
        tab, newItemName, newCategoryName, targetCategoryId, targetCategoryName, orderNumber, orderStatusUpdate, candidates,
        locationCandidates, locationId, locationName, serviceFeeValue, serviceFeeType, serviceFeeEnabled, settingsTab,
        workingHours, phone, email, address, socialMedia, locationGeneral, trackingCode, languages, targetLanguage, page,
        intent, target, value, confirm, exceptionAction, exceptionDate, exceptionIsClosed, exceptionTimeFrom, exceptionTimeTo,
        deviceCodeName, deviceCodeTargetPage,
    )

    companion object {
        /**
         * Serializers of the list and map elements by index, as the plugin's child-serializer
         * table: only 19, 20, 27 and 34 are set, the serializer reads no others.
         */
        @Suppress("UNCHECKED_CAST")
        val fieldSerializers: Array<KSerializer<Any?>> = arrayOfNulls<KSerializer<Any?>>(48).also {
            it[19] = ListSerializer(CandidateItem.serializer()) as KSerializer<Any?>
            it[20] = ListSerializer(LocationCandidate.serializer()) as KSerializer<Any?>
            it[27] = MapSerializer(String.serializer(), WorkingHoursDay.serializer()) as KSerializer<Any?>
            it[34] = ListSerializer(LanguageUpdate.serializer()) as KSerializer<Any?>
        } as Array<KSerializer<Any?>>
    }
}
