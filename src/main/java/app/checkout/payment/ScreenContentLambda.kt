package app.checkout.payment

import android.content.Context
import app.courier.i18n.CourierStrings
import app.courier2.CourierViewModel
import kotlin.jvm.internal.Lambda
import n0.P0_2

// Top app bar with title and actions.
class ScreenContentLambda(
    val strings: CourierStrings,
    val selectedTab: n0.V_2<Any?>,
    titleState: n0.V_2<Any?>,
    uiState: n0.V_2<Any?>,
    val viewModel: CourierViewModel,
    val context: Context,
    val launcher: f.f_2,
) : Lambda<Unit>(2), (n0.p_2, Int) -> Unit {

    val titleState: P0_2<Any?> = titleState
    val uiState: P0_2<Any?> = uiState

    override fun invoke(composer: n0.p_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.P()
        } else {
            val selectedTab = this.selectedTab
            // The cast always succeeds, because the constructor only accepts n0.V_2 for titleState
            // and the field is never reassigned.
            val titleState = this.titleState as n0.V_2<Any?>
            val strings = this.strings
            val title = v0.f_2.b(composer, -792154895, U0.X_2(strings, selectedTab, titleState, 2))
            val launcher = this.launcher
            val uiState = this.uiState as n0.V_2<Any?>
            val viewModel = this.viewModel
            val context = this.context
            // TopBarLambda fills the actions slot and receives uiState, viewModel, context and
            // launcher from here.
            l0.g_2.b(title, null, null, v0.f_2.b(composer, -894173412, TopBarLambda(strings, uiState, viewModel, context, launcher)), null, null, composer, 3078, 118)
        }
    }
}
