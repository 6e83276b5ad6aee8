/*
 * Supplies icon content for the assistant panel's trailing buttons. Variant 0 draws a close icon,
 * and any other value draws a send icon, each with its description taken from the given strings.
 */
package voice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda
import app.speech.strings.Strings as VoiceStrings

/** Icon content shared by the close button (variant 0) and the send button (any other variant). */
class TrailingIconLambda(
    private val variant: Int,
    private val strings: VoiceStrings,
) : Lambda<Unit>(2) {

    @Composable
    operator fun invoke() {
        // Only 0 is special-cased, so negative or large variants also show the send icon.
        when (this.variant) {
            0 -> {
                Icon(imageVector = Icons.Filled.Close, contentDescription = this.strings.closeDescription)
            }
            else -> {
                Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = this.strings.sendDescription)
            }
        }
    }
}
