// The screens' (Boolean) -> Unit callbacks, one class by kind: 16 shift switch, 17 delivery finished, 18 share-location switch
package app.checkout.payment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.courier2.CourierViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What first, second and third hold depends on kind, and each is cast when used, so a mismatched
 * combination throws ClassCastException on invoke: kind 16 needs a CourierViewModel and a Context,
 * kind 17 three MutableStates, and any other kind a CoroutineScope, a MutableState and a Context.
 */
class BooleanCallback(val first: Any, val second: Any, val third: Any, val kind: Int) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        when (kind) {
            16 -> {
                // Going on shift needs a location permission: without one the home explains it and, on Confirm,
                // asks for it through the launcher, whose callback starts tracking once granted.
                val viewModel = first as CourierViewModel
                val context = second as Context
                // Either the fine or the coarse permission is enough to count as granted.
                val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
                // Going off shift never checks permissions, so an unchecked switch always reaches
                // toggleOnline(false).
                if (!checked || granted) {
                    viewModel.toggleOnline(checked)
                } else {
                    viewModel.locationPrompt.value = true
                }
            }
            17 -> {
                // The delivery finished: submitting ends; a delivered order closes the proof screen and the order.
                (first as MutableState<Any?>).value = false
                if (checked) {
                    (third as MutableState<Any?>).value = false
                    (second as MutableState<Any?>).value = null
                }
            }
            else -> {
                val state = second as MutableState<Any?>
                // The state changes before the save is launched, so the switch shows the new value
                // even before the write has run.
                state.value = checked
                (first as CoroutineScope).launch { SaveBooleanCoroutine(third as Context, checked)(this) }
            }
        }
    }
}
