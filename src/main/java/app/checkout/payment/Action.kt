package app.checkout.payment

/** Confirms a delivery: photo, recipient, left at the door, PIN and payment method. */
typealias Action = (ByteArray?, String, Boolean, String, String?) -> Unit
