/*
 * Fills a row of bar actions with three pieces in order: a title text, a switch and an icon
 * button. The title and the switch both follow the online flag of the CourierUiState held in
 * uiState. Switch changes go to a BooleanCallback holding the view model, context and launcher,
 * and the button runs view model action 1 with the TabContentLambda refresh icon as its content.
 */
package app.checkout.payment

import Z.a0_2
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.courier.i18n.CourierStrings
import app.courier2.CourierUiState
import app.courier2.CourierViewModel
import app.courier2.CourierLambdas as ViewModelAction
import kotlin.jvm.internal.Lambda
import l0.P1_2
import l0.R1_2
import l0.T1_2
import l0.y1_2

// Top app bar actions: shift title, shift switch and refresh button.
class TopBarLambda(
    val strings: CourierStrings,
    uiState: State<Any?>,
    val viewModel: CourierViewModel,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
) : Lambda<Unit>(3), (a0_2, n0.p_2, Int) -> Unit {

    /**
     * The state is only read here, and it must hold a CourierUiState, or the casts below throw.
     */
    val uiState: State<Any?> = uiState

    override fun invoke(rowScope: a0_2, composer: n0.p_2, changed: Int) {
        // When changed masked with 0x51 equals 16 and composer.B() returns true, only composer.P()
        // runs.
        if ((changed and 0x51) == 16 && composer.B()) {
            composer.P()
        } else {
            val onShift = (uiState.value as CourierUiState).online
            // online true shows onShiftTitle and false shows offShiftTitle. The text style comes
            // from composer.m(T1_2.a), cast to R1_2.
            P1_2.b(if (onShift) strings.onShiftTitle else strings.offShiftTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.m(T1_2.a) as R1_2).n, composer, 0, 0, 65534)
            val shiftChecked = (uiState.value as CourierUiState).online
            // The switch is tagged shift-toggle, and BooleanCallback variant 16 receives its
            // changes.
            y1_2.a(shiftChecked, BooleanCallback(viewModel, context, launcher, 16), U0.N_2.w(Modifier, "shift-toggle"), null, false, null, null, composer,
                384, 120)
            // Each click builds a new ViewModelAction(viewModel, 1) and invokes it at once.
            l0.L_2.f({ ViewModelAction(viewModel, 1)() }, null, false, null, null, v0.f_2.b(composer, 491408415, TabContentLambda(strings, 0)), composer, 196608)
        }
    }
}
