/*
 * Runs one contact action when invoked: kinds 0 and 2 pass text to dialPhone, and every other kind
 * passes it to openWhatsApp.
 */
package app.checkout.payment

import android.content.Context
import app.order.ui.dialPhone
import app.order.ui.openWhatsApp

class LaunchIntentAction(
    private val kind: Int,
    private val context: Context,
    private val text: String,
) : () -> Unit {
    override operator fun invoke() = when (kind) {
        0 -> context.dialPhone(text)
        1 -> context.openWhatsApp(text)
        2 -> context.dialPhone(text)
        else -> context.openWhatsApp(text)
    }
}
