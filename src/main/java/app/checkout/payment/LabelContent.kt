/*
 * Holds a text and a count so CountLabel can later be shown as composable content.
 */
package app.checkout.payment

import androidx.compose.runtime.Composable
import app.order.ui.CountLabel

internal class LabelContent(private val text: String, private val count: Int) {
    @Composable
    operator fun invoke() {
        CountLabel(text, count)
    }
}
