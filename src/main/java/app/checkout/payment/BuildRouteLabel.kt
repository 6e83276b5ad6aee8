/*
 * Reads state.routeLoading on each call to pick one of two branches. Each branch sits between
 * composer.U with its own integer key and composer.t(false), so the two branches never share a
 * key. strings.buildRoute supplies the text of the second branch.
 */
package app.checkout.payment

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.courier.i18n.CourierStrings
import app.courier2.CourierUiState
import kotlin.jvm.internal.Lambda

// Label of the route card's build button: a small spinner while the route is loading, else the build text.
class BuildRouteLabel(
    val state: CourierUiState,
    val index: Int,
    val strings: CourierStrings,
) : Lambda<Unit>(3), (Any?, n0.p_2, Int) -> Unit {

    override fun invoke(scope: Any?, composer: n0.p_2, changed: Int) {
        // Example: changed = 0x10 gives 0x10 and 0x51 = 16, so when composer.B() is also true
        // neither branch runs and only composer.P() is called.
        if ((changed and 0x51) == 16 && composer.B()) {
            composer.P()
        } else if (state.routeLoading) {
            composer.U(1230160101)
            l0.P0_2.a(Modifier.size(18.dp), 0L, 2f, 0L, 0, composer, 0, 26)
            composer.t(false)
        } else {
            composer.U(1230160202)
            l0.P1_2.b(strings.buildRoute, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                0, 0, 131070)
            composer.t(false)
        }
    }
}
