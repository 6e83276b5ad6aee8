package checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.content

internal class ButtonSlotLambda(
    private val owner: ButtonColors,
    private val index: Int
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the previous content as it is
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The slot index chooses which label is shown. Any index outside 0..2 shows
        // secondaryLabel, the same as index 1.
        composer.content { when (index) {
            0 -> Text(owner.primaryLabel)
            1 -> Text(owner.secondaryLabel)
            2 -> Text(owner.tertiaryLabel)
            else -> Text(owner.secondaryLabel)
        } }
    }
}
