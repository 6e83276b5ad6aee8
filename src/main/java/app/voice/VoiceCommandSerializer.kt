/*
 * Converts VoiceCommand objects to and from any kotlinx.serialization format as one structure of
 * 48 named elements, indexed 0 to 47, one per field. The descriptor fixes each element's name,
 * position and whether it may be left out. childSerializers gives the serializer for each
 * position, and serialize and deserialize walk the same positions with the same serializers.
 * Element order is the state everything shares: the names list, the optional flags,
 * childSerializers, both encode and decode paths, and the decode bit masks must all agree index by
 * index. Decoding records which elements appeared in two Int masks and passes them to
 * VoiceCommand's constructor along with every decoded value. The file-level suppression lets the
 * code use declarations under kotlinx.serialization.internal that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.voice

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Singleton serializer for VoiceCommand. As a GeneratedSerializer it also exposes childSerializers
 * and typeParametersSerializers besides the usual descriptor, serialize and deserialize.
 */
object VoiceCommandSerializer : GeneratedSerializer<VoiceCommand> {
    /**
     * Built once, when the object is initialised. run keeps the temporary lists local and returns
     * the finished descriptor as the property value.
     */
    override val descriptor: SerialDescriptor = run {
        // A name's position in this list is its element index everywhere else in the object, so
        // inserting a name in the middle shifts every later index. For example, itemId is 5 and
        // must stay 5 in childSerializers, serialize, deserialize and its mask value 32.
        val names = listOf("action", "confirmation", "error", "answer", "featureName", "itemId", "itemName", "categoryName", "categoryId", "newPrice", "newStatus", "description", "tab", "newItemName", "newCategoryName", "targetCategoryId", "targetCategoryName", "orderNumber", "orderStatusUpdate", "candidates", "locationCandidates", "locationId", "locationName", "serviceFeeValue", "serviceFeeType", "serviceFeeEnabled", "settingsTab", "workingHours", "phone", "email", "address", "socialMedia", "locationGeneral", "trackingCode", "languages", "targetLanguage", "page", "intent", "target", "value", "confirm", "exceptionAction", "exceptionDate", "exceptionIsClosed", "exceptionTimeFrom", "exceptionTimeTo", "deviceCodeName", "deviceCodeTargetPage")
        // One flag per name, in the same order. Only action at index 0 is false; the other 47 are
        // true, which lets a format leave those elements out. The array holds 48 entries to match
        // the 48 names, and a shorter array would throw in the loop below when a flag is read past
        // its end.
        val isOptionals = booleanArrayOf(
            false, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true,
        )
        // The serial name is the type identifier that formats see. Passing this lets the
        // descriptor consult this serializer for its element types, and names.size sets the
        // element count to 48.
        val desc = PluginGeneratedSerialDescriptor("com.lanmevia.voice.VoiceCommand", this, names.size)
        // Adds elements in list order, so element i gets names[i] as its name and isOptionals[i]
        // as its optional flag.
        for (i in names.indices) desc.addElement(names[i], isOptionals[i])
        desc
    }

    /**
     * The unchecked casts below are needed because entries of fieldSerializers are read without a
     * known element type. Casting them to KSerializer<Any> lets .nullable wrap them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // This array is read at indices 19, 20, 27 and 34, the same index as the element each
        // entry describes. These are the two candidate lists, the working-hours map and the
        // languages list.
        val fs = VoiceCommand.fieldSerializers
        // One serializer per element, in index order. Every entry except index 0 is wrapped with
        // nullable, so a null field can appear as an explicit null. Index 0 uses the plain
        // StringSerializer because action is written with encodeStringElement and read with
        // decodeStringElement, and neither takes null.
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            OrderStatusUpdate.serializer().nullable,
            (fs[19] as KSerializer<Any>).nullable,
            (fs[20] as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            (fs[27] as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            SocialMediaUpdate.serializer().nullable,
            LocationGeneralUpdateSerializer.nullable,
            TrackingCode.serializer().nullable,
            (fs[34] as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    /**
     * Opens a structure, writes action, then writes each optional element only when the format
     * asks for defaults or the value is non-null, and closes the structure after all 48 checks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VoiceCommand) {
        // Local copy of the property, so every call below passes the same descriptor.
        val descriptor = descriptor
        val self = value
        // Every element write goes through output. The endStructure call at the end must pair with
        // this one; an exception between them leaves the structure unfinished.
        val output = encoder.beginStructure(descriptor)
        // action is the one required element, so it is written with no presence check.
        output.encodeStringElement(descriptor, 0, self.action)
        // For each optional element, null is the default. Example: if confirmation is null and the
        // format skips defaults, shouldEncodeElementDefault returns false, the whole condition is
        // false, and the key is left out. If the format encodes defaults, an explicit null is
        // written. A non-null value such as "yes" is written either way.
        val hasConfirmation = output.shouldEncodeElementDefault(descriptor, 1) || self.confirmation != null
        if (hasConfirmation) {
            // The plain StringSerializer is enough here because encodeNullableSerializableElement
            // handles a null value itself and uses the serializer only for non-null values.
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, self.confirmation)
        }
        val hasErr = output.shouldEncodeElementDefault(descriptor, 2) || self.error != null
        if (hasErr) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, self.error)
        }
        val hasAns = output.shouldEncodeElementDefault(descriptor, 3) || self.answer != null
        if (hasAns) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, self.answer)
        }
        val hasFeat = output.shouldEncodeElementDefault(descriptor, 4) || self.featureName != null
        if (hasFeat) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, self.featureName)
        }
        val hasItId = output.shouldEncodeElementDefault(descriptor, 5) || self.itemId != null
        if (hasItId) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, self.itemId)
        }
        val hasItName = output.shouldEncodeElementDefault(descriptor, 6) || self.itemName != null
        if (hasItName) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, self.itemName)
        }
        val hasCatNam = output.shouldEncodeElementDefault(descriptor, 7) || self.categoryName != null
        if (hasCatNam) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, self.categoryName)
        }
        val hasCachId = output.shouldEncodeElementDefault(descriptor, 8) || self.categoryId != null
        if (hasCachId) {
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, self.categoryId)
        }
        val hasNewPri = output.shouldEncodeElementDefault(descriptor, 9) || self.newPrice != null
        if (hasNewPri) {
            // newPrice and serviceFeeValue, at indices 9 and 23, are the two Double elements. Both
            // use DoubleSerializer here, in childSerializers and in both decode paths.
            output.encodeNullableSerializableElement(descriptor, 9, DoubleSerializer, self.newPrice)
        }
        val hasNewSta = output.shouldEncodeElementDefault(descriptor, 10) || self.newStatus != null
        if (hasNewSta) {
            output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, self.newStatus)
        }
        val hasDes = output.shouldEncodeElementDefault(descriptor, 11) || self.description != null
        if (hasDes) {
            output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, self.description)
        }
        val hasTab = output.shouldEncodeElementDefault(descriptor, 12) || self.tab != null
        if (hasTab) {
            output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, self.tab)
        }
        val hasNewIte = output.shouldEncodeElementDefault(descriptor, 13) || self.newItemName != null
        if (hasNewIte) {
            output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, self.newItemName)
        }
        val hasNewCat = output.shouldEncodeElementDefault(descriptor, 14) || self.newCategoryName != null
        if (hasNewCat) {
            output.encodeNullableSerializableElement(descriptor, 14, StringSerializer, self.newCategoryName)
        }
        val hasTarCat = output.shouldEncodeElementDefault(descriptor, 15) || self.targetCategoryId != null
        if (hasTarCat) {
            output.encodeNullableSerializableElement(descriptor, 15, StringSerializer, self.targetCategoryId)
        }
        val hasTarC01 = output.shouldEncodeElementDefault(descriptor, 16) || self.targetCategoryName != null
        if (hasTarC01) {
            output.encodeNullableSerializableElement(descriptor, 16, StringSerializer, self.targetCategoryName)
        }
        val hasOrdNum = output.shouldEncodeElementDefault(descriptor, 17) || self.orderNumber != null
        if (hasOrdNum) {
            output.encodeNullableSerializableElement(descriptor, 17, StringSerializer, self.orderNumber)
        }
        val hasOrdSta = output.shouldEncodeElementDefault(descriptor, 18) || self.orderStatusUpdate != null
        if (hasOrdSta) {
            // Nested objects are written through their own serializer, so the inner layout of an
            // order status update comes from OrderStatusUpdate's serializer and not from this
            // object.
            output.encodeNullableSerializableElement(descriptor, 18, OrderStatusUpdate.serializer(), self.orderStatusUpdate)
        }
        val hasCan = output.shouldEncodeElementDefault(descriptor, 19) || self.candidates != null
        if (hasCan) {
            // The list serializer is looked up again in fieldSerializers at index 19, the same
            // entry childSerializers wraps. It is cast so it accepts the list as Any.
            output.encodeNullableSerializableElement(descriptor, 19, VoiceCommand.fieldSerializers[19] as KSerializer<Any>, self.candidates)
        }
        val hasLoc = output.shouldEncodeElementDefault(descriptor, 20) || self.locationCandidates != null
        if (hasLoc) {
            output.encodeNullableSerializableElement(descriptor, 20, VoiceCommand.fieldSerializers[20] as KSerializer<Any>, self.locationCandidates)
        }
        val hasLocId = output.shouldEncodeElementDefault(descriptor, 21) || self.locationId != null
        if (hasLocId) {
            output.encodeNullableSerializableElement(descriptor, 21, StringSerializer, self.locationId)
        }
        val hasLocNam = output.shouldEncodeElementDefault(descriptor, 22) || self.locationName != null
        if (hasLocNam) {
            output.encodeNullableSerializableElement(descriptor, 22, StringSerializer, self.locationName)
        }
        val hasSer = output.shouldEncodeElementDefault(descriptor, 23) || self.serviceFeeValue != null
        if (hasSer) {
            output.encodeNullableSerializableElement(descriptor, 23, DoubleSerializer, self.serviceFeeValue)
        }
        val hasSer01 = output.shouldEncodeElementDefault(descriptor, 24) || self.serviceFeeType != null
        if (hasSer01) {
            output.encodeNullableSerializableElement(descriptor, 24, StringSerializer, self.serviceFeeType)
        }
        val hasSer02 = output.shouldEncodeElementDefault(descriptor, 25) || self.serviceFeeEnabled != null
        if (hasSer02) {
            output.encodeNullableSerializableElement(descriptor, 25, BooleanSerializer, self.serviceFeeEnabled)
        }
        val hasSetTab = output.shouldEncodeElementDefault(descriptor, 26) || self.settingsTab != null
        if (hasSetTab) {
            output.encodeNullableSerializableElement(descriptor, 26, StringSerializer, self.settingsTab)
        }
        val hasWor = output.shouldEncodeElementDefault(descriptor, 27) || self.workingHours != null
        if (hasWor) {
            // workingHours is a map, and its serializer comes from fieldSerializers[27], so
            // encoding and the descriptor's element 27 share one source.
            output.encodeNullableSerializableElement(descriptor, 27, VoiceCommand.fieldSerializers[27] as KSerializer<Any>, self.workingHours)
        }
        val hasPho = output.shouldEncodeElementDefault(descriptor, 28) || self.phone != null
        if (hasPho) {
            output.encodeNullableSerializableElement(descriptor, 28, StringSerializer, self.phone)
        }
        val hasEma = output.shouldEncodeElementDefault(descriptor, 29) || self.email != null
        if (hasEma) {
            output.encodeNullableSerializableElement(descriptor, 29, StringSerializer, self.email)
        }
        val hasAdd = output.shouldEncodeElementDefault(descriptor, 30) || self.address != null
        if (hasAdd) {
            output.encodeNullableSerializableElement(descriptor, 30, StringSerializer, self.address)
        }
        val hasSoc = output.shouldEncodeElementDefault(descriptor, 31) || self.socialMedia != null
        if (hasSoc) {
            output.encodeNullableSerializableElement(descriptor, 31, SocialMediaUpdate.serializer(), self.socialMedia)
        }
        val hasLoc01 = output.shouldEncodeElementDefault(descriptor, 32) || self.locationGeneral != null
        if (hasLoc01) {
            // LocationGeneralUpdateSerializer is referenced directly rather than through a
            // serializer() call. It appears the same way in childSerializers and in both decode
            // paths, so all four places must change together.
            output.encodeNullableSerializableElement(descriptor, 32, LocationGeneralUpdateSerializer, self.locationGeneral)
        }
        val hasTra = output.shouldEncodeElementDefault(descriptor, 33) || self.trackingCode != null
        if (hasTra) {
            output.encodeNullableSerializableElement(descriptor, 33, TrackingCode.serializer(), self.trackingCode)
        }
        val hasLan = output.shouldEncodeElementDefault(descriptor, 34) || self.languages != null
        if (hasLan) {
            output.encodeNullableSerializableElement(descriptor, 34, VoiceCommand.fieldSerializers[34] as KSerializer<Any>, self.languages)
        }
        val hasTar02 = output.shouldEncodeElementDefault(descriptor, 35) || self.targetLanguage != null
        if (hasTar02) {
            output.encodeNullableSerializableElement(descriptor, 35, StringSerializer, self.targetLanguage)
        }
        val hasPag = output.shouldEncodeElementDefault(descriptor, 36) || self.page != null
        if (hasPag) {
            output.encodeNullableSerializableElement(descriptor, 36, StringSerializer, self.page)
        }
        val hasInt = output.shouldEncodeElementDefault(descriptor, 37) || self.intent != null
        if (hasInt) {
            output.encodeNullableSerializableElement(descriptor, 37, StringSerializer, self.intent)
        }
        val hasTar03 = output.shouldEncodeElementDefault(descriptor, 38) || self.target != null
        if (hasTar03) {
            output.encodeNullableSerializableElement(descriptor, 38, StringSerializer, self.target)
        }
        val hasVal = output.shouldEncodeElementDefault(descriptor, 39) || self.value != null
        if (hasVal) {
            output.encodeNullableSerializableElement(descriptor, 39, StringSerializer, self.value)
        }
        val hasCon = output.shouldEncodeElementDefault(descriptor, 40) || self.confirm != null
        if (hasCon) {
            // confirm, serviceFeeEnabled and exceptionIsClosed, at indices 40, 25 and 43, are the
            // Boolean elements. Each pairs with BooleanSerializer at the same index in
            // childSerializers.
            output.encodeNullableSerializableElement(descriptor, 40, BooleanSerializer, self.confirm)
        }
        val hasExc = output.shouldEncodeElementDefault(descriptor, 41) || self.exceptionAction != null
        if (hasExc) {
            output.encodeNullableSerializableElement(descriptor, 41, StringSerializer, self.exceptionAction)
        }
        val hasExc01 = output.shouldEncodeElementDefault(descriptor, 42) || self.exceptionDate != null
        if (hasExc01) {
            output.encodeNullableSerializableElement(descriptor, 42, StringSerializer, self.exceptionDate)
        }
        val hasExc02 = output.shouldEncodeElementDefault(descriptor, 43) || self.exceptionIsClosed != null
        if (hasExc02) {
            output.encodeNullableSerializableElement(descriptor, 43, BooleanSerializer, self.exceptionIsClosed)
        }
        val hasExc03 = output.shouldEncodeElementDefault(descriptor, 44) || self.exceptionTimeFrom != null
        if (hasExc03) {
            output.encodeNullableSerializableElement(descriptor, 44, StringSerializer, self.exceptionTimeFrom)
        }
        val hasExc04 = output.shouldEncodeElementDefault(descriptor, 45) || self.exceptionTimeTo != null
        if (hasExc04) {
            output.encodeNullableSerializableElement(descriptor, 45, StringSerializer, self.exceptionTimeTo)
        }
        val hasDev = output.shouldEncodeElementDefault(descriptor, 46) || self.deviceCodeName != null
        if (hasDev) {
            output.encodeNullableSerializableElement(descriptor, 46, StringSerializer, self.deviceCodeName)
        }
        val hasDev01 = output.shouldEncodeElementDefault(descriptor, 47) || self.deviceCodeTargetPage != null
        if (hasDev01) {
            output.encodeNullableSerializableElement(descriptor, 47, StringSerializer, self.deviceCodeTargetPage)
        }
        // Closes the structure opened at the top. No element may be written after this call.
        output.endStructure(descriptor)
    }

    /**
     * Returns an empty array, so this serializer reports no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Reads elements either in fixed order, when the decoder allows it, or by index, in whatever
     * order the input gives them. Either way it gathers values into locals, records which elements
     * were seen in two masks, and builds one VoiceCommand at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VoiceCommand {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // The same array that childSerializers and serialize use, read here at indices 19, 20, 27
        // and 34.
        val fs = VoiceCommand.fieldSerializers
        // Bit masks of decoded elements: seen1 covers indices 0-31, seen2 covers 32-47
        var seen1: Int
        var seen2: Int
        // Every field starts as null. In the indexed branch, an element missing from the input
        // stays null and its mask bit stays 0, so absence shows both ways.
        var action: String? = null
        var confirmation: String? = null
        var error: String? = null
        var answer: String? = null
        var featureName: String? = null
        var itemId: String? = null
        var itemName: String? = null
        var categoryName: String? = null
        var categoryId: String? = null
        var newPrice: Double? = null
        var newStatus: String? = null
        var description: String? = null
        var tab: String? = null
        var newItemName: String? = null
        var newCategoryName: String? = null
        var targetCategoryId: String? = null
        var targetCategoryName: String? = null
        var orderNumber: String? = null
        var orderStatusUpdate: OrderStatusUpdate? = null
        var candidates: List<CandidateItem>? = null
        var locationCandidates: List<LocationCandidate>? = null
        var locationId: String? = null
        var locationName: String? = null
        var serviceFeeValue: Double? = null
        var serviceFeeType: String? = null
        var serviceFeeEnabled: Boolean? = null
        var settingsTab: String? = null
        var workingHours: Map<String, WorkingHoursDay>? = null
        var phone: String? = null
        var email: String? = null
        var address: String? = null
        var socialMedia: SocialMediaUpdate? = null
        var locationGeneral: LocationGeneralUpdate? = null
        var trackingCode: TrackingCode? = null
        var languages: List<LanguageUpdate>? = null
        var targetLanguage: String? = null
        var page: String? = null
        var intent: String? = null
        var target: String? = null
        var value: String? = null
        var confirm: Boolean? = null
        var exceptionAction: String? = null
        var exceptionDate: String? = null
        var exceptionIsClosed: Boolean? = null
        var exceptionTimeFrom: String? = null
        var exceptionTimeTo: String? = null
        var deviceCodeName: String? = null
        var deviceCodeTargetPage: String? = null
        // True only when the decoder promises that every element comes in index order. In that
        // case each element is read once by position, with no index lookup and no unknown-field
        // check.
        if (composite.decodeSequentially()) {
            // action is read first, as a non-null String, because index 0 comes first in the fixed
            // order.
            action = composite.decodeStringElement(descriptor, 0)
            // null is passed as the previous value because nothing has been read for this element
            // yet on this path.
            confirmation = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            error = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            answer = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            featureName = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            itemId = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            itemName = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            categoryName = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            categoryId = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            newPrice = composite.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer, null)
            newStatus = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
            description = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
            tab = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
            newItemName = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
            newCategoryName = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null)
            targetCategoryId = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null)
            targetCategoryName = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            orderNumber = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null)
            // Nested object decoded through OrderStatusUpdate's own serializer, the same one
            // serialize uses for index 18.
            orderStatusUpdate = composite.decodeNullableSerializableElement(descriptor, 18, OrderStatusUpdate.serializer(), null)
            // With the cast serializer, decodeNullableSerializableElement returns Any?, so the
            // result is cast back to the declared list type. At run time the cast does not check
            // the element type.
            candidates = composite.decodeNullableSerializableElement(descriptor, 19, fs[19], null) as List<CandidateItem>?
            locationCandidates = composite.decodeNullableSerializableElement(descriptor, 20, fs[20], null) as List<LocationCandidate>?
            locationId = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, null)
            locationName = composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer, null)
            serviceFeeValue = composite.decodeNullableSerializableElement(descriptor, 23, DoubleSerializer, null)
            serviceFeeType = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, null)
            serviceFeeEnabled = composite.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, null)
            settingsTab = composite.decodeNullableSerializableElement(descriptor, 26, StringSerializer, null)
            // Map result cast back to its declared key and value types, again without a run-time
            // check of the entries.
            workingHours = composite.decodeNullableSerializableElement(descriptor, 27, fs[27], null) as Map<String, WorkingHoursDay>?
            phone = composite.decodeNullableSerializableElement(descriptor, 28, StringSerializer, null)
            email = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, null)
            address = composite.decodeNullableSerializableElement(descriptor, 30, StringSerializer, null)
            socialMedia = composite.decodeNullableSerializableElement(descriptor, 31, SocialMediaUpdate.serializer(), null)
            locationGeneral = composite.decodeNullableSerializableElement(descriptor, 32, LocationGeneralUpdateSerializer, null)
            trackingCode = composite.decodeNullableSerializableElement(descriptor, 33, TrackingCode.serializer(), null)
            // languages uses fieldSerializers[34] on both decode paths, matching childSerializers
            // and serialize.
            languages = composite.decodeNullableSerializableElement(descriptor, 34, fs[34], null) as List<LanguageUpdate>?
            targetLanguage = composite.decodeNullableSerializableElement(descriptor, 35, StringSerializer, null)
            page = composite.decodeNullableSerializableElement(descriptor, 36, StringSerializer, null)
            intent = composite.decodeNullableSerializableElement(descriptor, 37, StringSerializer, null)
            target = composite.decodeNullableSerializableElement(descriptor, 38, StringSerializer, null)
            value = composite.decodeNullableSerializableElement(descriptor, 39, StringSerializer, null)
            confirm = composite.decodeNullableSerializableElement(descriptor, 40, BooleanSerializer, null)
            exceptionAction = composite.decodeNullableSerializableElement(descriptor, 41, StringSerializer, null)
            exceptionDate = composite.decodeNullableSerializableElement(descriptor, 42, StringSerializer, null)
            exceptionIsClosed = composite.decodeNullableSerializableElement(descriptor, 43, BooleanSerializer, null)
            exceptionTimeFrom = composite.decodeNullableSerializableElement(descriptor, 44, StringSerializer, null)
            exceptionTimeTo = composite.decodeNullableSerializableElement(descriptor, 45, StringSerializer, null)
            deviceCodeName = composite.decodeNullableSerializableElement(descriptor, 46, StringSerializer, null)
            deviceCodeTargetPage = composite.decodeNullableSerializableElement(descriptor, 47, StringSerializer, null)
            // Every element was read, so every bit is set: -1 is 32 one-bits, covering indices 0
            // to 31.
            seen1 = -1
            // 65535 is the low 16 bits, one for each of indices 32 to 47. Adding an element 48
            // would need 131071 here and a new bit value in the loop below.
            seen2 = 65535
        } else {
            // Set only when the decoder reports the end of the structure, which ends the loop.
            var readingFinished = false
            // Both masks start empty and gain one bit per element read. A repeated element just
            // sets its bit again.
            seen1 = 0
            seen2 = 0
            while (!readingFinished) {
                // The decoder turns the next input key into an element index using the
                // descriptor's names, or returns -1 when the structure ends.
                val it = composite.decodeElementIndex(descriptor)
                // Each case reads one element and sets bit 1 shl index in seen1 for indices below
                // 32, or bit 1 shl (index - 32) in seen2 for 32 and up. -1 ends the loop. Any
                // other index, such as an unknown-key code from the decoder, throws
                // UnknownFieldException carrying that index.
                when (it) {
                    -1 -> {
                        readingFinished = true
                    }
                    0 -> {
                        // action is read as a non-null String and marks bit 1, which is 1 shl 0.
                        action = composite.decodeStringElement(descriptor, 0)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        // The current value is passed as the previous value. On an element's first
                        // occurrence it is still null.
                        confirmation = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, confirmation)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        error = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, error)
                        seen1 = seen1 or 4
                    }
                    3 -> {
                        answer = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, answer)
                        seen1 = seen1 or 8
                    }
                    4 -> {
                        featureName = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, featureName)
                        seen1 = seen1 or 16
                    }
                    5 -> {
                        itemId = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, itemId)
                        seen1 = seen1 or 32
                    }
                    6 -> {
                        itemName = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, itemName)
                        seen1 = seen1 or 64
                    }
                    7 -> {
                        categoryName = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, categoryName)
                        seen1 = seen1 or 128
                    }
                    8 -> {
                        categoryId = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, categoryId)
                        seen1 = seen1 or 256
                    }
                    9 -> {
                        // Index 9 sets 512, which is 1 shl 9. Each value in seen1 is 2 raised to
                        // the element's index.
                        newPrice = composite.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer, newPrice)
                        seen1 = seen1 or 512
                    }
                    10 -> {
                        newStatus = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, newStatus)
                        seen1 = seen1 or 1024
                    }
                    11 -> {
                        description = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, description)
                        seen1 = seen1 or 2048
                    }
                    12 -> {
                        tab = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, tab)
                        seen1 = seen1 or 4096
                    }
                    13 -> {
                        newItemName = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, newItemName)
                        seen1 = seen1 or 8192
                    }
                    14 -> {
                        newCategoryName = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, newCategoryName)
                        seen1 = seen1 or 16384
                    }
                    15 -> {
                        targetCategoryId = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, targetCategoryId)
                        seen1 = seen1 or 32768
                    }
                    16 -> {
                        targetCategoryName = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, targetCategoryName)
                        seen1 = seen1 or 65536
                    }
                    17 -> {
                        orderNumber = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, orderNumber)
                        seen1 = seen1 or 131072
                    }
                    18 -> {
                        orderStatusUpdate = composite.decodeNullableSerializableElement(descriptor, 18, OrderStatusUpdate.serializer(), orderStatusUpdate)
                        seen1 = seen1 or 262144
                    }
                    19 -> {
                        // Index 19 sets 524288, which is 1 shl 19, after the result is cast back
                        // to the list type.
                        candidates = composite.decodeNullableSerializableElement(descriptor, 19, fs[19], candidates) as List<CandidateItem>?
                        seen1 = seen1 or 524288
                    }
                    20 -> {
                        locationCandidates = composite.decodeNullableSerializableElement(descriptor, 20, fs[20], locationCandidates) as List<LocationCandidate>?
                        seen1 = seen1 or 1048576
                    }
                    21 -> {
                        locationId = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, locationId)
                        seen1 = seen1 or 2097152
                    }
                    22 -> {
                        locationName = composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer, locationName)
                        seen1 = seen1 or 4194304
                    }
                    23 -> {
                        serviceFeeValue = composite.decodeNullableSerializableElement(descriptor, 23, DoubleSerializer, serviceFeeValue)
                        seen1 = seen1 or 8388608
                    }
                    24 -> {
                        serviceFeeType = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, serviceFeeType)
                        seen1 = seen1 or 16777216
                    }
                    25 -> {
                        serviceFeeEnabled = composite.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, serviceFeeEnabled)
                        seen1 = seen1 or 33554432
                    }
                    26 -> {
                        settingsTab = composite.decodeNullableSerializableElement(descriptor, 26, StringSerializer, settingsTab)
                        seen1 = seen1 or 67108864
                    }
                    27 -> {
                        // Index 27 sets 134217728, which is 1 shl 27.
                        workingHours = composite.decodeNullableSerializableElement(descriptor, 27, fs[27], workingHours) as Map<String, WorkingHoursDay>?
                        seen1 = seen1 or 134217728
                    }
                    28 -> {
                        phone = composite.decodeNullableSerializableElement(descriptor, 28, StringSerializer, phone)
                        seen1 = seen1 or 268435456
                    }
                    29 -> {
                        email = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, email)
                        seen1 = seen1 or 536870912
                    }
                    30 -> {
                        address = composite.decodeNullableSerializableElement(descriptor, 30, StringSerializer, address)
                        seen1 = seen1 or 1073741824
                    }
                    31 -> {
                        socialMedia = composite.decodeNullableSerializableElement(descriptor, 31, SocialMediaUpdate.serializer(), socialMedia)
                        // Index 31 is the sign bit, so its value is Int.MIN_VALUE, which is 1 shl
                        // 31. seen1 turns negative once socialMedia is read.
                        seen1 = seen1 or Int.MIN_VALUE
                    }
                    32 -> {
                        locationGeneral = composite.decodeNullableSerializableElement(descriptor, 32, LocationGeneralUpdateSerializer, locationGeneral)
                        // Index 32 begins the second mask at 1, since 1 shl (32 - 32) is 1. Bit k
                        // of seen2 stands for element 32 + k.
                        seen2 = seen2 or 1
                    }
                    33 -> {
                        trackingCode = composite.decodeNullableSerializableElement(descriptor, 33, TrackingCode.serializer(), trackingCode)
                        seen2 = seen2 or 2
                    }
                    34 -> {
                        languages = composite.decodeNullableSerializableElement(descriptor, 34, fs[34], languages) as List<LanguageUpdate>?
                        seen2 = seen2 or 4
                    }
                    35 -> {
                        targetLanguage = composite.decodeNullableSerializableElement(descriptor, 35, StringSerializer, targetLanguage)
                        seen2 = seen2 or 8
                    }
                    36 -> {
                        page = composite.decodeNullableSerializableElement(descriptor, 36, StringSerializer, page)
                        seen2 = seen2 or 16
                    }
                    37 -> {
                        intent = composite.decodeNullableSerializableElement(descriptor, 37, StringSerializer, intent)
                        seen2 = seen2 or 32
                    }
                    38 -> {
                        target = composite.decodeNullableSerializableElement(descriptor, 38, StringSerializer, target)
                        seen2 = seen2 or 64
                    }
                    39 -> {
                        value = composite.decodeNullableSerializableElement(descriptor, 39, StringSerializer, value)
                        seen2 = seen2 or 128
                    }
                    40 -> {
                        confirm = composite.decodeNullableSerializableElement(descriptor, 40, BooleanSerializer, confirm)
                        // Index 40 sets 256, which is 1 shl (40 - 32).
                        seen2 = seen2 or 256
                    }
                    41 -> {
                        exceptionAction = composite.decodeNullableSerializableElement(descriptor, 41, StringSerializer, exceptionAction)
                        seen2 = seen2 or 512
                    }
                    42 -> {
                        exceptionDate = composite.decodeNullableSerializableElement(descriptor, 42, StringSerializer, exceptionDate)
                        seen2 = seen2 or 1024
                    }
                    43 -> {
                        exceptionIsClosed = composite.decodeNullableSerializableElement(descriptor, 43, BooleanSerializer, exceptionIsClosed)
                        seen2 = seen2 or 2048
                    }
                    44 -> {
                        exceptionTimeFrom = composite.decodeNullableSerializableElement(descriptor, 44, StringSerializer, exceptionTimeFrom)
                        seen2 = seen2 or 4096
                    }
                    45 -> {
                        exceptionTimeTo = composite.decodeNullableSerializableElement(descriptor, 45, StringSerializer, exceptionTimeTo)
                        seen2 = seen2 or 8192
                    }
                    46 -> {
                        deviceCodeName = composite.decodeNullableSerializableElement(descriptor, 46, StringSerializer, deviceCodeName)
                        seen2 = seen2 or 16384
                    }
                    47 -> {
                        deviceCodeTargetPage = composite.decodeNullableSerializableElement(descriptor, 47, StringSerializer, deviceCodeTargetPage)
                        // Index 47 is the last element and takes 32768, which is 1 shl 15. Indices
                        // 32 to 47 fill exactly the 16 bits that make up 65535 in the sequential
                        // branch.
                        seen2 = seen2 or 32768
                    }
                    else -> throw UnknownFieldException(it)
                }
            }
        }
        // Runs only after the sequential reads or the loop have finished. An exception above skips
        // this call and the constructor call.
        composite.endStructure(descriptor)
        // The masks come first, then the 48 values in index order, then a final null argument. The
        // order must match VoiceCommand's constructor exactly: most values share the type String?,
        // so a swap would pass type checking silently.
        return VoiceCommand(
            seen1, seen2, action, confirmation, error, answer, featureName, itemId, itemName, categoryName, categoryId, newPrice, newStatus, description, tab, newItemName, newCategoryName, targetCategoryId,
            targetCategoryName, orderNumber, orderStatusUpdate, candidates, locationCandidates, locationId, locationName, serviceFeeValue, serviceFeeType, serviceFeeEnabled, settingsTab, workingHours, phone, email,
            address, socialMedia, locationGeneral, trackingCode, languages, targetLanguage, page, intent, target, value, confirm, exceptionAction, exceptionDate, exceptionIsClosed, exceptionTimeFrom, exceptionTimeTo,
            deviceCodeName, deviceCodeTargetPage, null,
        )
    }
}
