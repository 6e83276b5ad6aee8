/*
 * Draws one small piece of content, either an icon or a text, chosen by the index fixed at
 * construction. Icon branches pass an icon and a strings entry to j0.a, and text branches pass a
 * strings entry to P1_2.b with the same trailing arguments each time. Every branch first applies
 * the same test, so when changed masked with 0xb equals 2 and composer.B() returns true, only
 * composer.P() runs. The refresh icon is the one value built here rather than taken from another
 * class, and it is kept in k3.a.
 */
package app.checkout.payment

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import l0.P1_2
import l0.j0
import u6.T2_2
import u6.U2_2
import u6.b3_2
import u6.k3

// Small composable contents (icons and labels); index selects which one is drawn.
class TabContentLambda(
    val strings: CourierStrings,
    val index: Int,
) : Lambda<Unit>(2), (n0.p_2, Int) -> Unit {

    /**
     * Index picks the content. 0 is the refresh icon used by TopBarLambda, and 1 to 4 are the
     * orders, map, shift and settings labels used by NavigationBarLambda. 5 and 9 draw the same
     * leading icon, and 6 and 10 the same trailing icon. Any other value, including a negative
     * one, falls through to locationPromptText.
     */
    override fun invoke(composer: n0.p_2, changed: Int) {
        // All branches read their text from this one CourierStrings, so a single instance can
        // serve every index.
        val strings = this.strings
        when (index) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Filled.Refresh is built once and cached
                    var refreshIcon = k3.a
                    // k3.a is read outside this instance, so one built icon is shared by every
                    // TabContentLambda with index 0. Only a null value triggers the build.
                    if (refreshIcon == null) {
                        // The name given to the builder is Filled.Refresh. The path commands below
                        // are fixed coordinates and carry no runtime input.
                        val builder = J0.d_2("Filled.Refresh", false)
                        val fillType = PathFillType.NonZero
                        val fill = SolidColor(Color.Black)
                        val path = B0.b_2(9)
                        path.X(17.65f, 6.35f)
                        path.L(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                        path.M(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                        path.d0(3.57f, 8.0f, 7.99f, 8.0f)
                        path.M(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                        path.R(-2.08f)
                        path.M(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                        path.M(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                        path.d0(2.69f, -6.0f, 6.0f, -6.0f)
                        path.M(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                        path.V(13.0f, 11.0f)
                        path.R(7.0f)
                        path.f0(4.0f)
                        path.W(-2.35f, 2.35f)
                        path.J()
                        // The finished path data, path.y, is attached to the builder with the
                        // black solid fill before builder.b() produces the icon.
                        J0.d_2.a(builder, path.y, fill)
                        refreshIcon = builder.b()
                        // The value is stored before use, so the next invocation skips the whole
                        // path build.
                        k3.a = refreshIcon
                    }
                    // The second argument, strings.refresh, fills the same position that
                    // myLocation, close and live fill in the other icon branches.
                    j0.a(refreshIcon, strings.refresh, null, 0L, composer, 0, 12)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Indexes 1 to 4 differ only in the string shown. All pass 131070 as the final
                    // argument, as does every text branch here.
                    P1_2.b(strings.ordersTab, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    P1_2.b(strings.mapTab, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    P1_2.b(strings.shiftTab, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    P1_2.b(strings.settingsTab, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // T2_2.a() is fetched anew on each drawing of this branch, unlike the cached
                    // refresh icon.
                    j0.a(T2_2.a(), strings.myLocation, null, 0L, composer, 0, 12)
                }
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // U2_2.a() is paired with strings.close here and again at index 10.
                    j0.a(U2_2.a(), strings.close, null, 0L, composer, 0, 12)
                }
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Index 7 is a text branch that shows strings.retry.
                    P1_2.b(strings.retry, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Index 8 pairs the b3_2 icon with strings.live.
                    j0.a(b3_2.a(), strings.live, null, 0L, composer, 0, 12)
                }
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    j0.a(T2_2.a(), strings.myLocation, null, 0L, composer, 0, 12)
                }
            }
            10 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    j0.a(U2_2.a(), strings.close, null, 0L, composer, 0, 12)
                }
            }
            11 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Indexes 11 to 13 and the fallback show the four location prompt strings:
                    // confirm, dismiss, title and text.
                    P1_2.b(strings.locationPromptConfirm, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            12 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    P1_2.b(strings.locationPromptDismiss, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            13 -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    P1_2.b(strings.locationPromptTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Because this is the else branch, an index such as 14 or -1 also shows this
                    // text, rather than failing.
                    P1_2.b(strings.locationPromptText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070)
                }
            }
        }
    }
}
