package checkout.ui

/** The QR sign-in labels come from the string table. */
typealias ButtonColors = app.courier.i18n.CourierStrings
