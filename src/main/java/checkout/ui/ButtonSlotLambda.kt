package checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.content
import app.courier.i18n.CourierStrings

internal class ButtonSlotLambda(
    private val strings: CourierStrings,
    private val index: Int
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the previous content as it is
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The slot index chooses which label is shown. Any index outside 0..2 shows
        // enterCodeManually, the same as index 1.
        composer.content { when (index) {
            0 -> Text(strings.grantPermission)
            1 -> Text(strings.enterCodeManually)
            2 -> Text(strings.useCameraScanner)
            else -> Text(strings.enterCodeManually)
        } }
    }
}
