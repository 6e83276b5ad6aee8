/*
 * Fills a slot with a title and an actions row. The title comes from a TopBarTitle built on
 * selectedTab and connectionState. The actions come from a TopBarLambda that reads uiState and
 * reaches the view model, context and launcher. Both are wrapped through v0.f_2.b with fixed keys
 * and passed to l0.g_2.b.
 */
package app.checkout.payment

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.courier.i18n.CourierStrings
import app.courier2.CourierViewModel
import kotlin.jvm.internal.Lambda

// Top app bar with title and actions.
class ScreenContentLambda(
    val strings: CourierStrings,
    val selectedTab: MutableState<Any?>,
    connectionState: MutableState<Any?>,
    uiState: MutableState<Any?>,
    val viewModel: CourierViewModel,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
) : Lambda<Unit>(2), (n0.p_2, Int) -> Unit {

    /**
     * Both states are stored only as read-only views and are forwarded unchanged to the title and
     * action contents.
     */
    val connectionState: State<Any?> = connectionState
    val uiState: State<Any?> = uiState

    override fun invoke(composer: n0.p_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.B() returns true, only composer.P()
        // runs and no bar is built.
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.P()
        } else {
            val title = v0.f_2.b(composer, -792154895, TopBarTitle(strings, selectedTab, connectionState, 2))
            l0.g_2.b(title, null, null, v0.f_2.b(composer, -894173412, TopBarLambda(strings, uiState, viewModel, context, launcher)), null, null, composer, 3078, 118)
        }
    }
}
