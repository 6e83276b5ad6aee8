/*
 * Draws one of two composable bodies, chosen by index, which only the two constructors set. With
 * index 0 it emits four navigation items in a fixed order (orders, map, shift, settings). Item i
 * is selected when state holds the integer i, and its click handler is a SelectTabLambda on that
 * same state, numbered 5 to 8. With index 1 it reads state as a Boolean and shows either a
 * progress indicator or the strings.signIn text.
 */
package app.checkout.payment

import Z.a0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.courier.i18n.CourierStrings
import app.navigation.SelectTabLambda
import app.state.StateValues
import kotlin.jvm.internal.Lambda
import l0.A0_2
import l0.P0_2
import l0.P1_2

// index 0: bottom navigation items; index 1: button content with a loading spinner.
class NavigationBarLambda private constructor(
    val index: Int,
    val state: MutableState<Any?>,
    val strings: CourierStrings,
) : Lambda<Unit>(3), (a0_2, n0.p_2, Int) -> Unit {

    /**
     * Index 0, the navigation items, where state is the selected tab. Both constructors take a
     * MutableState and the strings, and only the argument order tells them apart.
     */
    constructor(selectedTab: MutableState<Any?>, strings: CourierStrings) : this(0, selectedTab, strings)

    /**
     * Index 1, the button content. Here state must hold a Boolean by the time invoke runs.
     */
    constructor(strings: CourierStrings, loading: MutableState<Any?>) : this(1, loading, strings)

    /**
     * Any index other than 0 takes the else branch, so in practice only 0 and 1 are distinct.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: a0_2, composer: n0.p_2, changed: Int) {
        when (index) {
            0 -> {
                var flags = changed
                // When bits 0xe of changed are clear, 4 or 2 is added, depending on
                // composer.g(rowScope). Only these low bits are carried on into itemFlags below.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.g(rowScope)) 4 else 2
                }
                // If flags masked with 0x5b equals 18 and composer.B() returns true, only
                // composer.P() runs and no item is emitted.
                if ((flags and 0x5b) == 18 && composer.B()) {
                    composer.P()
                } else {
                    val selectedTab = state
                    // Example: if selectedTab holds 2, only shiftSelected is true and the other
                    // three are false. A value outside 0 to 3 leaves all four items unselected.
                    val ordersSelected = StateValues.intValue(selectedTab) == 0
                    val modifier = Modifier
                    val ordersTag = U0.N_2.w(modifier, "tab-orders")
                    // Each composer.U call with a fixed key here is matched by a composer.t(false)
                    // once the click handler is resolved. Keep each pair together when adding or
                    // reordering items.
                    composer.U(-1161285068)
                    // A new SelectTabLambda is built and passed to composer.g0 only when
                    // composer.K() returns Composer.Empty. Otherwise the value from K is reused.
                    var ordersClick = composer.K()
                    val empty = Composer.Empty
                    if (ordersClick == empty) {
                        ordersClick = SelectTabLambda(selectedTab, 5)
                        composer.g0(ordersClick)
                    }
                    // The unchecked cast assumes the value from K is a zero-argument function.
                    // Anything else fails here with a ClassCastException.
                    val onOrdersClick = ordersClick as () -> Unit
                    composer.t(false)
                    val ordersIcon = NavigationBarIcons.ordersIcon
                    val strings = this.strings
                    val ordersLabel = v0.f_2.b(composer, 2057797187, TabContentLambda(strings, 1))
                    // Worked number: if flags is 4, itemFlags is 0x186d84. The same value is
                    // passed to all four items.
                    val itemFlags = (flags and 0xe) or 0x186d80
                    A0_2.b(rowScope, ordersSelected, onOrdersClick, ordersIcon, ordersTag, false, ordersLabel, false, null, null, composer, itemFlags)
                    // From here on, the state value is cast to Number directly, so the state must
                    // hold a Number or a ClassCastException is thrown.
                    val mapSelected = (selectedTab.value as Number).toInt() == 1
                    val mapTag = U0.N_2.w(modifier, "tab-map")
                    composer.U(-1161276108)
                    var mapClick = composer.K()
                    if (mapClick == empty) {
                        mapClick = SelectTabLambda(selectedTab, 6)
                        composer.g0(mapClick)
                    }
                    val onMapClick = mapClick as () -> Unit
                    composer.t(false)
                    A0_2.b(rowScope, mapSelected, onMapClick, NavigationBarIcons.mapIcon, mapTag, false, v0.f_2.b(composer, 975009964, TabContentLambda(strings, 2)), false, null,
                        null, composer, itemFlags)
                    val shiftSelected = (selectedTab.value as Number).toInt() == 2
                    val shiftTag = U0.N_2.w(modifier, "tab-shift")
                    composer.U(-1161267596)
                    var shiftClick = composer.K()
                    if (shiftClick == empty) {
                        shiftClick = SelectTabLambda(selectedTab, 7)
                        composer.g0(shiftClick)
                    }
                    val onShiftClick = shiftClick as () -> Unit
                    composer.t(false)
                    A0_2.b(rowScope, shiftSelected, onShiftClick, NavigationBarIcons.shiftIcon, shiftTag, false, v0.f_2.b(composer, 547740235, TabContentLambda(strings, 3)), false, null,
                        null, composer, itemFlags)
                    val settingsSelected = (selectedTab.value as Number).toInt() == 3
                    val settingsTag = U0.N_2.w(modifier, "tab-settings")
                    composer.U(-1161258700)
                    var settingsClick = composer.K()
                    if (settingsClick == empty) {
                        settingsClick = SelectTabLambda(selectedTab, 8)
                        composer.g0(settingsClick)
                    }
                    val onSettingsClick = settingsClick as () -> Unit
                    composer.t(false)
                    A0_2.b(rowScope, settingsSelected, onSettingsClick, NavigationBarIcons.settingsIcon, settingsTag, false, v0.f_2.b(composer, 120470506, TabContentLambda(strings, 4)), false, null,
                        null, composer, itemFlags)
                }
            }
            else -> {
                // The index 1 body masks changed with 0x51 and compares the result with 16. Unlike
                // index 0, it adds no flags for its arguments first.
                if ((changed and 0x51) == 16 && composer.B()) {
                    composer.P()
                } else if (state.value as Boolean) {
                    // A null or non-Boolean state value fails at the cast in the condition above,
                    // before either branch runs.
                    composer.U(-1574500216)
                    // While state.value is true, a 20f progress indicator replaces signIn, so
                    // the button label disappears during loading.
                    P0_2.a(androidx.compose.foundation.layout.c_2.g(Modifier, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                    composer.t(false)
                } else {
                    // The non-loading branch opens its own group key, distinct from the loading
                    // branch, and closes it with composer.t(false).
                    composer.U(-466429190)
                    val label = this.strings.signIn
                    P1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                    composer.t(false)
                }
            }
        }
    }
}
