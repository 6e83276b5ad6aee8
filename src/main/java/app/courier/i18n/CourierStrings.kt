/*
 * Holds one language's texts in a fixed slot order. Each property reads its own array slot on
 * every access, so a table needs at least 113 texts (slots 0 to 112), or reading a later property
 * throws. derive builds a translated table on top of a base: it walks the base's slots, picks each
 * slot's translation from the argument list, and falls back to the base text where the translation
 * is missing or masked. The derived table always has exactly as many slots as the base, whatever
 * the number of arguments.
 */
package app.courier.i18n

/**
 * One UI string table. The texts are positional, in the order of [CourierStrings2.ENGLISH]; each
 * property below names one slot (its English text in the comment).
 */
class CourierStrings(vararg texts: String) {
    /**
     * Read only by the properties and by derive, which uses its size as the slot count of the
     * derived table.
     */
    private val texts: Array<out String> = texts

    /** "Relaymo Courier" */
    val appTitle: String get() = texts[0]
    /** "Sign in" */
    val signIn: String get() = texts[1]
    /** "Sign out" */
    val signOut: String get() = texts[2]
    /** "Email" */
    val email: String get() = texts[3]
    /** "Password" */
    val password: String get() = texts[4]
    /** "Invalid email or password" */
    val invalidCredentials: String get() = texts[5]
    /** "Sign in with QR" */
    val signInWithQr: String get() = texts[6]
    /** "Refresh" */
    val refresh: String get() = texts[7]
    /** "Retry" */
    val retry: String get() = texts[8]
    /** "Failed to load. Please try again." */
    val loadError: String get() = texts[9]
    /** "Cancel" */
    val locationPromptDismiss: String get() = texts[10]
    /** "Confirm" */
    val locationPromptConfirm: String get() = texts[11]
    /** "Close" */
    val close: String get() = texts[12]
    /** "Live" */
    val live: String get() = texts[13]
    /** "Offline" */
    val offline: String get() = texts[14]
    /** "Go online" */
    val goOnline: String get() = texts[15]
    /** "Go offline" */
    val goOffline: String get() = texts[16]
    /** "On shift" */
    val onShiftTitle: String get() = texts[17]
    /** "Off shift" */
    val offShiftTitle: String get() = texts[18]
    /** "On shift — sharing location" */
    val sharingLocation: String get() = texts[19]
    /** "Location permission is needed to go online and share your position with the restaurant and the customer." */
    val locationPromptText: String get() = texts[20]
    /** "Allow location" */
    val locationPromptTitle: String get() = texts[21]
    /** "Orders" */
    val ordersTab: String get() = texts[22]
    /** "Map" */
    val mapTab: String get() = texts[23]
    /** "Shift" */
    val shiftTab: String get() = texts[24]
    /** "Settings" */
    val settingsTab: String get() = texts[25]
    /** "On the way" */
    val myActiveTitle: String get() = texts[26]
    /** "Ready for pickup" */
    val readyTitle: String get() = texts[27]
    /** "Being prepared" */
    val preparingTitle: String get() = texts[28]
    /** "Delivered today" */
    val deliveredTodayTitle: String get() = texts[29]
    /** "No active deliveries" */
    val emptyTitle: String get() = texts[30]
    /** "New delivery orders will appear here automatically." */
    val emptySubtitle: String get() = texts[31]
    /** "New" */
    val statusOther: String get() = texts[32]
    /** "In progress" */
    val statusInProgress: String get() = texts[33]
    /** "Ready" */
    val statusAwaitingPickup: String get() = texts[34]
    /** "Out for delivery" */
    val statusDelivering: String get() = texts[35]
    /** "Delivered" */
    val statusDelivered: String get() = texts[36]
    /** "Courier" */
    val courierLabel: String get() = texts[37]
    /** "me" */
    val me: String get() = texts[38]
    /** "Taken" */
    val takenLabel: String get() = texts[39]
    /** "Delivered" */
    val deliveredLabel: String get() = texts[40]
    /** "No coordinates — navigation will use the address text" */
    val missingLocation: String get() = texts[41]
    /** "Total" */
    val totalLabel: String get() = texts[42]
    /** "Collect from customer" */
    val collectFromCustomer: String get() = texts[43]
    /** "For" */
    val scheduledForLabel: String get() = texts[44]
    /** "Cash on delivery" */
    val paymentCash: String get() = texts[45]
    /** "Card on delivery" */
    val paymentCardOnDelivery: String get() = texts[46]
    /** "Paid online" */
    val paymentOnline: String get() = texts[47]
    /** "Paid" */
    val paid: String get() = texts[48]
    /** "Pending" */
    val pending: String get() = texts[49]
    /** "Take order" */
    val takeOrder: String get() = texts[50]
    /** "Navigate" */
    val navigate: String get() = texts[51]
    /** "Call" */
    val call: String get() = texts[52]
    /** "WhatsApp" */
    val whatsApp: String get() = texts[53]
    /** "Add to route" */
    val addToRoute: String get() = texts[54]
    /** "Return" */
    val returnOrder: String get() = texts[55]
    /** "Open" */
    val open: String get() = texts[56]
    /** "Delivery" */
    val delivery: String get() = texts[57]
    /** "Navigate to restaurant" */
    val navigateToRestaurant: String get() = texts[58]
    /** "Picked up" */
    val pickedUp: String get() = texts[59]
    /** "Navigate to customer" */
    val navigateToCustomer: String get() = texts[60]
    /** "Complete delivery" */
    val completeDelivery: String get() = texts[61]
    /** "Pickup" */
    val pickup: String get() = texts[62]
    /** "Deliver" */
    val deliver: String get() = texts[63]
    /** "Proof of delivery" */
    val proofTitle: String get() = texts[64]
    /** "Take a photo" */
    val takePhoto: String get() = texts[65]
    /** "Retake" */
    val retake: String get() = texts[66]
    /** "Recipient (optional)" */
    val recipientLabel: String get() = texts[67]
    /** "Left at the door" */
    val leftAtDoorLabel: String get() = texts[68]
    /** "Confirmation PIN (optional)" */
    val pinLabel: String get() = texts[69]
    /** "Payment" */
    val amountDue: String get() = texts[70]
    /** "Collected cash" */
    val cash: String get() = texts[71]
    /** "Collected by card" */
    val cardOnDelivery: String get() = texts[72]
    /** "Already paid" */
    val alreadyPaid: String get() = texts[73]
    /** "Confirm delivery" */
    val confirmDelivery: String get() = texts[74]
    /** "Uploading…" */
    val uploading: String get() = texts[75]
    /** "Route" */
    val routeTitle: String get() = texts[76]
    /** "Build route" */
    val buildRoute: String get() = texts[77]
    /** "Optimize order" */
    val optimizeRoute: String get() = texts[78]
    /** "Clear" */
    val clearRoute: String get() = texts[79]
    /** "{km} km · {min} min" */
    val routeSummaryTemplate: String get() = texts[80]
    /** "stops" */
    val stopsLabel: String get() = texts[81]
    /** "Failed to build the route. Please try again." */
    val routeErrorText: String get() = texts[82]
    /** "Select at least one order with coordinates." */
    val needStopsText: String get() = texts[83]
    /** "My location" */
    val myLocation: String get() = texts[84]
    /** "Restaurant" */
    val restaurant: String get() = texts[85]
    /** "Failed to load the map." */
    val mapError: String get() = texts[86]
    /** "Shift" */
    val summaryTitle: String get() = texts[87]
    /** "Deliveries" */
    val countLabel: String get() = texts[88]
    /** "Tips" */
    val amountLabel: String get() = texts[89]
    /** "Distance" */
    val distanceLabel: String get() = texts[90]
    /** "Cash to settle" */
    val extraAmountLabel: String get() = texts[91]
    /** "History" */
    val historyTitle: String get() = texts[92]
    /** "No deliveries yet" */
    val noDeliveries: String get() = texts[93]
    /** "Settings" */
    val settingsTitle: String get() = texts[94]
    /** "Language" */
    val language: String get() = texts[95]
    /** "Navigation app" */
    val navAppTitle: String get() = texts[96]
    /** "Share my location while on shift" */
    val shareLocationLabel: String get() = texts[97]
    /** "Version" */
    val version: String get() = texts[98]
    /** "QR sign-in" */
    val qrTitle: String get() = texts[99]
    /** "Camera permission is needed to scan a QR code." */
    val cameraPermissionText: String get() = texts[100]
    /** "Grant permission" */
    val grantPermission: String get() = texts[101]
    /** "Enter code manually" */
    val enterCodeManually: String get() = texts[102]
    /** "Use camera scanner" */
    val useCameraScanner: String get() = texts[103]
    /** "Enter the login code" */
    val enterCodeTitle: String get() = texts[104]
    /** "Login code" */
    val codeLabel: String get() = texts[105]
    /** "PIN" */
    val pinFieldLabel: String get() = texts[106]
    /** "Point the camera at the login QR code" */
    val scanHint: String get() = texts[107]
    /** "This code requires a PIN." */
    val pinRequired: String get() = texts[108]
    /** "Invalid PIN. Please try again." */
    val pinRejected: String get() = texts[109]
    /** "This login code has expired." */
    val codeExpired: String get() = texts[110]
    /** "Invalid login code." */
    val codeInvalid: String get() = texts[111]
    /** "Code %s is not connected to an account." */
    val notConnectedTemplate: String get() = texts[112]

    companion object {
        /**
         * Slot 3 holds the email text, which derive never takes from the arguments, so the given
         * texts skip it: argument 3 fills slot 4, the password text.
         */
        private const val EMAIL_SLOT = 3

        /**
         * A table from [base] with the given translations: one text per slot except the email slot,
         * then three mask words. A null text, or a set mask bit (words for slots 0-31, 32-63 and
         * 96-127), keeps the base text.
         */
        @JvmStatic
        fun derive(base: CourierStrings, vararg args: Any?): CourierStrings {
            // The last three arguments must be Ints, or the cast throws before any slot is built.
            // Example: derive(base, "A", null, "C", "D", 0, 0, 0) gives slot 0 "A", slot 1 the
            // base sign-in text, slot 2 "C", slot 3 the base email, slot 4 "D", and the base text
            // for every slot from 5 on, because the given list ends there.
            val masks = args.takeLast(3).map { it as Int }
            // Everything before the masks is taken by position, so a full translation has one text
            // fewer than the base, 112 for a 113-slot table, and any texts beyond that are
            // ignored.
            val given = args.dropLast(3)
            // Example mask: masks[0] = 5 (binary 101) keeps the base texts of slots 0 and 2 and
            // lets slot 1 take argument 1. Slots 64 to 95, and any slot from 128 on, use word 0,
            // so they can never be masked and take their argument whenever it is not null.
            return CourierStrings(*Array(base.texts.size) { slot ->
                val word = when (slot / 32) { 0 -> masks[0]; 1 -> masks[1]; 3 -> masks[2]; else -> 0 }
                // ushr shifts in zeros, so bit 31 works for negative words too: masks[1] =
                // Int.MIN_VALUE masks only slot 63. Likewise, slot 100 reads bit 4 of masks[2],
                // and slot 40 reads bit 8 of masks[1].
                val masked = (word ushr (slot % 32)) and 1 == 1
                // A non-null argument that is not a String makes the cast after this when throw; a
                // null, or an argument list too short to reach the slot, gives the base text.
                val text = when {
                    // The email slot always keeps the base text, whatever its mask bit.
                    slot == EMAIL_SLOT -> null
                    // Slots 0 to 2 read the argument at their own index; every later slot reads
                    // one position earlier, so slot 112 reads argument 111.
                    slot < EMAIL_SLOT -> given.getOrNull(slot)
                    else -> given.getOrNull(slot - 1)
                } as String?
                if (masked || text == null) base.texts[slot] else text
            })
        }
    }
}
