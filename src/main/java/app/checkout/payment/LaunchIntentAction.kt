package app.checkout.payment

import android.content.Context
import app.order.ui.OrderListBuilderDispatch

class LaunchIntentAction(
    private val kind: Int,
    private val context: Context,
    private val text: String,
) {
    /**
     * Kinds 0 and 2 dial the number; 1 and every other value open WhatsApp with the same text.
     */
    operator fun invoke() = when (kind) {
        0 -> OrderListBuilderDispatch.dialPhone(context, text)
        1 -> OrderListBuilderDispatch.openWhatsApp(context, text)
        2 -> OrderListBuilderDispatch.dialPhone(context, text)
        else -> OrderListBuilderDispatch.openWhatsApp(context, text)
    }
}
