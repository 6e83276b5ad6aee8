/*
 * Builds the body of a screen as a box node that fills the padded area. The box can contain a
 * centered spinner node, and it then holds one screen chosen by tabState: orders, map, shift or
 * settings for 0 to 3. Both nodes go through the same fixed sequence: measure policy and local map
 * capture, node creation through composer.X and composer.o or composer.j0, setter application, a
 * conditional key hash update, then startContent and a closing endContent. Tabs 0 and 1 share
 * openOrderState through StateSetter handlers, and view model actions reach the screens as
 * StateCallback and ViewModelAction objects.
 */
package app.checkout.payment

import R0.c0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutNodeSteps
import app.courier.LatLng
import app.courier.i18n.CourierStrings
import app.courier.map.MapScreen
import app.courier.orders.OrdersScreen
import app.courier.settings.SettingsScreen
import app.courier.shift.ShiftScreen
import app.courier2.CourierUiState
import app.courier2.CourierViewModel
import app.courier2.CourierLambdas as ViewModelAction
import app.courier2.StateCallback
import app.state.StateValues
import kotlin.jvm.internal.Lambda
import n0.w0_2

// Scaffold body: a full-size box showing a spinner while loading and the selected tab's screen.
class ScaffoldContentLambda(
    val strings: CourierStrings,
    uiState: MutableState<Any?>,
    val tabState: MutableState<Any?>,
    val nowState: MutableState<Any?>,
    val openOrderState: MutableState<Any?>,
    val viewModel: CourierViewModel,
    myLocationState: MutableState<Any?>,
    distanceKmState: MutableState<Any?>,
) : Lambda<Unit>(3), (PaddingValues, n0.p_2, Int) -> Unit {

    /**
     * The three MutableState arguments are kept only as read-only State views. This class reads
     * them and never writes to them.
     */
    val uiState: State<Any?> = uiState
    val myLocationState: State<Any?> = myLocationState
    val distanceKmState: State<Any?> = distanceKmState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: n0.p_2, changed: Int) {
        var flags = changed
        // This is the same flag preparation as in the navigation bar. Bits 0xe get 4 or 2 from
        // composer.g(padding) when the caller left them clear.
        if ((flags and 0xe) == 0) flags = flags or if (composer.g(padding)) 4 else 2
        if ((flags and 0x5b) == 18 && composer.B()) {
            composer.P()
        } else {
            // The padding is applied first, and fillMaxSize is combined in through e, so the box
            // fills the area left after padding.
            val paddedModifier = androidx.compose.foundation.layout.b_2.d(Modifier, padding)
            val fillMaxSize = Modifier.fillMaxSize()
            val boxModifier = paddedModifier.e(fillMaxSize)
            composer.U(733328855)
            // The outer box aligns its content with Alignment.TopStart, unlike the centered
            // spinner box.
            val measurePolicy = Z.n_2.c(Alignment.TopStart, false, composer)
            composer.U(-1323940314)
            // This key hash is captured before the node is created, so it can be compared with
            // composer.K() further down.
            val keyHash = composer.P
            val localMap = composer.p()
            val nodeFactory = T0.i_2.b
            val content = c0_2.i(boxModifier)
            // This is computed once and reused for the spinner node. When composer.a is not an
            // Applier, n0.q_2.D() runs before any node is created.
            val validApplier = composer.a is Applier
            if (!validApplier) {
                n0.q_2.D()
            }
            composer.X()
            // composer.O chooses between composer.o(nodeFactory) and composer.j0(). The spinner
            // node repeats the same choice.
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = T0.i_2.e
            n0.q_2.O(measurePolicy, composer, setMeasurePolicy)
            val setLocalMap = T0.i_2.d
            n0.q_2.O(localMap, composer, setLocalMap)
            val setKeyHash = T0.i_2.f
            // The key hash setter runs only when composer.O is true or the stored value differs
            // from keyHash.
            if (composer.O || composer.K() != keyHash) {
                LayoutNodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            LayoutNodeSteps.startContent(0, content, w0_2(composer), composer, 2058660585)
            composer.U(-1161248752)
            val uiState = this.uiState
            // Both conditions must hold. While loading with three orders already present, no
            // spinner appears. In every case, the tab screen below is still emitted into the same
            // box.
            if ((uiState.value as CourierUiState).loading && (uiState.value as CourierUiState).orders.isEmpty()) {
                val center = Alignment.Center
                composer.U(733328855)
                val spinnerPolicy = Z.n_2.c(center, false, composer)
                composer.U(-1323940314)
                val spinnerKeyHash = composer.P
                val spinnerLocalMap = composer.p()
                // The spinner box fills the outer box and centers its content with Alignment.Center.
                val spinnerContent = c0_2.i(fillMaxSize)
                if (!validApplier) {
                    n0.q_2.D()
                }
                composer.X()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.j0()
                }
                n0.q_2.O(spinnerPolicy, composer, setMeasurePolicy)
                n0.q_2.O(spinnerLocalMap, composer, setLocalMap)
                if (composer.O || composer.K() != spinnerKeyHash) {
                    LayoutNodeSteps.updateCompositeKeyHash(spinnerKeyHash, composer, spinnerKeyHash, setKeyHash)
                }
                LayoutNodeSteps.startContent(0, spinnerContent, w0_2(composer), composer, 2058660585)
                // All arguments except composer use the values given here, with 31 as the last
                // argument.
                l0.P0_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                // This closes the spinner node before composer.t(false) ends the group opened at
                // composer.U(-1161248752) above.
                LayoutNodeSteps.endContent(composer, false, true, false, false)
            }
            // This composer.t(false) runs whether or not the spinner branch ran, because the group
            // was opened unconditionally.
            composer.t(false)
            // Unlike the other states, tabState is read through StateValues.intValue rather than a
            // direct cast.
            val tab = StateValues.intValue(tabState)
            val empty = Composer.Empty
            val strings = this.strings
            val openOrderState = this.openOrderState
            val viewModel = this.viewModel
            when (tab) {
                0 -> {
                    composer.U(-1161241699)
                    val sections = (uiState.value as CourierUiState).sections
                    // nowState must hold a Number. Its value is truncated to Long here, while
                    // distanceKmState is read as Double for ShiftScreen.
                    val now = (nowState.value as Number).toLong()
                    val routeSelection = (uiState.value as CourierUiState).routeSelection
                    composer.U(-1161235607)
                    var mapChange = composer.K()
                    if (mapChange == empty) {
                        // Tabs 0 and 1 each keep a StateSetter on openOrderState, numbered 5 and 6,
                        // created only when composer.K() returns Composer.Empty.
                        mapChange = StateSetter(openOrderState, 5)
                        composer.g0(mapChange)
                    }
                    // The cached value must be a one-argument function, or this cast throws.
                    val onOpen = mapChange as (Any?) -> Unit
                    composer.t(false)
                    // StateCallback numbers 1 and 2 belong to this screen, 3 to MapScreen.
                    // ViewModelAction numbers are 1 for refresh, 2 to clear the route and 3 to
                    // sign out.
                    OrdersScreen(strings, sections, now, routeSelection, onOpen, StateCallback(1, viewModel), StateCallback(2, viewModel), composer, 28736)
                    composer.t(false)
                }
                1 -> {
                    composer.U(-1161229205)
                    val state = uiState.value as CourierUiState
                    // myLocation is null when myLocationState holds no LatLng; MapScreen gets that
                    // null.
                    val myLocation = myLocationState.value as LatLng?
                    val onRouteAction = StateCallback(3, viewModel)
                    val onClearRoute = ViewModelAction(viewModel, 2)
                    composer.U(-1161222559)
                    var mapChange = composer.K()
                    if (mapChange == empty) {
                        mapChange = StateSetter(openOrderState, 6)
                        composer.g0(mapChange)
                    }
                    val onOpen = mapChange as (Any?) -> Unit
                    composer.t(false)
                    // Unlike OrdersScreen, the map screen receives the whole CourierUiState rather
                    // than selected fields.
                    MapScreen(strings, state, myLocation, onRouteAction, onClearRoute, onOpen, composer, 196672)
                    composer.t(false)
                }
                2 -> {
                    composer.U(-1161220425)
                    // distanceKmState must hold a Number. For example, an Int 3 becomes 3.0.
                    ShiftScreen(strings, (uiState.value as CourierUiState).sections, (distanceKmState.value as Number).toDouble(), composer, 64)
                    composer.t(false)
                }
                3 -> {
                    composer.U(-1161217227)
                    SettingsScreen(strings, ViewModelAction(viewModel, 3), composer, 0)
                    composer.t(false)
                }
                else -> {
                    // Any other tab value, such as -1 or 4, emits only an empty group. The box
                    // then shows nothing, or just the spinner.
                    composer.U(-1637908743)
                    composer.t(false)
                }
            }
            // This closes the outer box node, so it must stay after every branch of the when.
            LayoutNodeSteps.endContent(composer, false, true, false, false)
        }
    }
}
