package app.courier

/** Outcome of one order-update upload: where it went and, on failure, why. */
data class SignalResult(val success: Boolean, val status: String, val path: String, val error: String?)
