/*
 * Renders one of two settings blocks, chosen by variant. Variant 0 builds a column with a title
 * and one row for each entry of a fixed three-item id/label list. For each row it works out
 * whether selectedApp equals that row's id and gives the row a NavAppRowClick built from the id,
 * coroutineScope, selectedApp and context. Any other variant builds a single row with
 * strings.shareLocationLabel and reads selectedApp as a Boolean; its callback is a BooleanCallback
 * over the same scope, state and context. Each layout opens with the same composer sequence and is
 * closed through TextUtils.endLayout.
 */
package app.checkout.payment

import R0.c0_2

import Z.Z_2

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda

import l0.P1_2
import l0.T0_2
import l0.y1_2

import n0.w0_2

import app.speech.ui.O6_2
import app.speech.ui.r0_2

import app.courier.i18n.CourierStrings
import kotlinx.coroutines.CoroutineScope
import uikit.TextUtils

/**
 * The type of selectedApp's value depends on variant. It must hold a String for variant 0 and a
 * Boolean for any other variant, because invoke casts it to that type, and the cast throws on null
 * or on the other type.
 */
class NaviAppPickerContent(
    @JvmField val strings: CourierStrings,
    @JvmField val selectedApp: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val variant: Int
) : Lambda<Unit>(3), (ColumnScope, n0.p_2, Int) -> Unit {
    /**
     * Passed unchanged to NavAppRowClick in variant 0 and to BooleanCallback otherwise, so both
     * kinds of callback receive this one scope.
     */
    @JvmField
    val coroutineScope: CoroutineScope = coroutineScope

    /**
     * Both branches start with the same early exit. When changed masked with 81 equals 16 and
     * composer.B() is true, composer.P() runs and nothing is laid out. For example, changed 16
     * passes the mask test, while 17 or 80 do not.
     */
    override fun invoke(scope: ColumnScope, composer: n0.p_2, changed: Int) {
        // Only 0 selects the picker column; every other value, negatives included, goes to the
        // else branch.
        when (variant) {
            0 -> {
                // Navigation app picker: a column of radio rows
                if ((changed and 81) == 16 && composer.B()) {
                    composer.P()
                    return
                }
                val emptyModifier = Modifier
                val layoutWrapper = androidx.compose.foundation.layout.b_2.e(emptyModifier, 12f)
                composer.U(-483455358)
                val rowLayoutBuilder = Z.r_2.a(Arrangement.Top, Alignment.Start, composer)
                composer.U(-1323940314)
                val previousComposeSize = composer.P
                val sizeIndex = composer.p()
                val composeMeasureInterceptor = T0.i_2.b
                val col = c0_2.i(layoutWrapper)
                // Checked once and reused for every row in the loop below. If composer.a is not an
                // Applier, n0.q_2.D() runs and a NullPointerException is thrown.
                val hasApplier = composer.a is Applier
                if (!hasApplier) {
                    n0.q_2.D()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(composeMeasureInterceptor)
                } else {
                    composer.j0()
                }
                n0.q_2.O(rowLayoutBuilder, composer, T0.i_2.e)
                n0.q_2.O(sizeIndex, composer, T0.i_2.d)
                val indexMeasurer = T0.i_2.f
                // The key-hash update runs when composer.O is true, or when composer.K() no longer
                // equals the composer.P value read before composer.X().
                if (composer.O || composer.K() != previousComposeSize) {
                    TextUtils.updateCompositeKeyHash(previousComposeSize, composer, previousComposeSize, indexMeasurer)
                }
                TextUtils.materializeContent(0, col, w0_2(composer), composer, 2058660585)
                P1_2.b(
                    strings.navAppTitle,
                    null,
                    0L,
                    0L,
                    null,
                    FontWeight.SemiBold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196608,
                    0,
                    131038
                )
                O6_2.a(composer, androidx.compose.foundation.layout.c_2.c(emptyModifier, 4f))
                composer.U(1035853477)
                // Ids are compared against selectedApp and labels are only displayed. The list
                // order is the row order. A stored id that matches no entry gives false for every
                // row.
                val navigationAppLabel = listOf(
                    Pair("google", "Google Maps"),
                    Pair("waze", "Waze"),
                    Pair("yandex", "Yandex Navi")
                )
                for (entry in navigationAppLabel) {
                    val id = entry.first
                    val buttonText = entry.second
                    val fillWidth = Modifier.fillMaxWidth()
                    val state: MutableState<Any?> = selectedApp
                    val currentSelected = (state.value as String) == id
                    // A fresh NavAppRowClick is built for each row on every run of invoke. It is
                    // not cached in the composer the way RouteCardContent caches its button
                    // actions.
                    val onClick = NavAppRowClick(id, coroutineScope, state, context, 2)
                    val rowModifier = androidx.compose.foundation.layout.b_2.g(
                        r0_2.b(fillWidth, d0.b_2(currentSelected, true, null, onClick)), 0.0f, 6f, 1
                    )
                    composer.U(693286680)
                    val rowMeasurer = Z_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
                    composer.U(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.p()
                    val rowFactory = T0.i_2.b
                    val content = c0_2.i(rowModifier)
                    if (!hasApplier) {
                        n0.q_2.D()
                        throw NullPointerException()
                    }
                    composer.X()
                    if (composer.O) {
                        composer.o(rowFactory)
                    } else {
                        composer.j0()
                    }
                    n0.q_2.O(rowMeasurer, composer, T0.i_2.e)
                    n0.q_2.O(rowLocals, composer, T0.i_2.d)
                    val param = T0.i_2.f
                    if (composer.O || composer.K() != rowKeyHash) {
                        TextUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, param)
                    }
                    TextUtils.materializeContent(0, content, w0_2(composer), composer, 2058660585)
                    // Reads state.value again instead of reusing currentSelected, so the value is
                    // cast to String a second time for each row.
                    T0_2.a((state.value as String) == id, null, null, false, null, null, composer, 48)
                    O6_2.a(composer, androidx.compose.foundation.layout.c_2.i(emptyModifier, 8f))
                    P1_2.b(buttonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // Each row closes with endLayout(false, true, false, false), and the column
                    // after the loop closes with (false, false, true, false). RouteCardContent
                    // uses the same two patterns for its rows and its column.
                    TextUtils.endLayout(composer, false, true, false, false)
                }
                TextUtils.endLayout(composer, false, false, true, false)
                composer.t(false)
            }
            else -> {
                // Labelled switch row
                if ((changed and 81) == 16 && composer.B()) {
                    composer.P()
                    return
                }
                val layoutWrapper = androidx.compose.foundation.layout.b_2.e(Modifier, 12f)
                composer.U(693286680)
                val rowMeasurer = Z_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
                composer.U(-1323940314)
                val rowKeyHash = composer.P
                val rowLocals = composer.p()
                val rowFactory = T0.i_2.b
                val content = c0_2.i(layoutWrapper)
                // The Applier check is inline here; on failure it throws the same
                // NullPointerException as variant 0.
                if (composer.a !is Applier) {
                    n0.q_2.D()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(rowFactory)
                } else {
                    composer.j0()
                }
                n0.q_2.O(rowMeasurer, composer, T0.i_2.e)
                n0.q_2.O(rowLocals, composer, T0.i_2.d)
                val param = T0.i_2.f
                if (composer.O || composer.K() != rowKeyHash) {
                    TextUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, param)
                }
                TextUtils.materializeContent(0, content, w0_2(composer), composer, 2058660585)
                val label = strings.shareLocationLabel
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                P1_2.b(label, Z.a0_2.a.a(Modifier, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131068)
                val checkedState: State<Any?> = selectedApp
                // selectedApp is read through its State view and cast to Boolean. The
                // BooleanCallback receives this same state together with coroutineScope, context
                // and 18.
                val checked = checkedState.value as Boolean
                y1_2.a(checked, BooleanCallback(coroutineScope, checkedState, context, 18), null, null, false, null, null, composer, 0,
                    124)
                TextUtils.endLayout(composer, false, true, false, false)
            }
        }
    }
}
