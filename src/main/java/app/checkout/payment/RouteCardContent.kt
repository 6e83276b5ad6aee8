/*
 * Lays out a route card as a column with four parts: a header row with an escaped-character title
 * prefix and the stop count, a horizontally scrolling row of action buttons, an optional summary
 * line and an optional error line. onRouteAction is wrapped in RouteButtonAction instances that
 * are stored through the composer. They are rebuilt only when composer.g reports true or the
 * stored value is Composer.Empty. onClearRoute goes to the clear button directly. The summary and
 * the error are checked separately, so both can appear at once.
 */
package app.checkout.payment

import R0.c0_2

import W.B0_2

import Z.Z_2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda

import l0.P1_2
import l0.R1_2
import l0.T1_2

import n0.w0_2

import app.speech.ui.O6_2
import app.speech.ui.r0_2
import app.speech.ui.u6_2

import app.courier.i18n.CourierStrings
import app.courier2.CourierLambdas
import app.courier2.CourierUiState
import app.courier2.StateCallback
import uikit.TextUtils

/**
 * Draws one route card whose content depends on state, the strings and stopCount, the stop count
 * shown in the header.
 */
class RouteCardContent(
    @JvmField val state: CourierUiState,
    @JvmField val strings: CourierStrings,
    @JvmField val stopCount: Int,
    onRouteAction: StateCallback,
    onClearRoute: CourierLambdas
) : Lambda<Unit>(3), (ColumnScope, n0.p_2, Int) -> Unit {
    /**
     * Holds the StateCallback from the constructor under a function type. invoke casts it back to
     * StateCallback before wrapping it in RouteButtonAction.
     */
    @JvmField
    val onRouteAction: (Any?) -> Any? = onRouteAction

    /**
     * A lambda that calls onClearRoute each time it runs. The clear button receives this field,
     * not the constructor argument.
     */
    @JvmField
    val onClearRoute: () -> Unit = { onClearRoute() }

    /**
     * Exits early through composer.P() under the same changed-and-81 test used in
     * NaviAppPickerContent.
     */
    override fun invoke(scope: ColumnScope, composer: n0.p_2, changed: Int) {
        if ((changed and 81) == 16 && composer.B()) {
            composer.P()
            return
        }
        val padded = androidx.compose.foundation.layout.b_2.e(Modifier, 10f)
        composer.U(-483455358)
        val columnMeasurer = Z.r_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.U(-1323940314)
        val keyHash = composer.P
        val localMap = composer.p()
        val factoryLambda = T0.i_2.b
        val measuredColumn = c0_2.i(padded)
        // Computed once and reused by the header row and the button row. Each of those rows
        // repeats the check before its own layout.
        val hasApplier = composer.a is Applier
        if (!hasApplier) {
            n0.q_2.D()
            throw NullPointerException()
        }
        composer.X()
        if (composer.O) {
            composer.o(factoryLambda)
        } else {
            composer.j0()
        }
        n0.q_2.O(columnMeasurer, composer, T0.i_2.e)
        n0.q_2.O(localMap, composer, T0.i_2.d)
        val setKeyHash = T0.i_2.f
        if (composer.O || composer.K() != keyHash) {
            TextUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val updater = w0_2(composer)
        TextUtils.materializeContent(0, measuredColumn, updater, composer, 2058660585)
        // Header row: title and stop count
        composer.U(693286680)
        val rowMeasurer = Z_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
        composer.U(-1323940314)
        val rowKeyHash = composer.P
        val rowLocalMap = composer.p()
        // The header row is built from the bare Modifier and reuses factoryLambda from the column
        // rather than reading T0.i_2.b again.
        val measuredRow = c0_2.i(Modifier)
        if (!hasApplier) {
            n0.q_2.D()
            throw NullPointerException()
        }
        composer.X()
        if (composer.O) {
            composer.o(factoryLambda)
        } else {
            composer.j0()
        }
        n0.q_2.O(rowMeasurer, composer, T0.i_2.e)
        n0.q_2.O(rowLocalMap, composer, T0.i_2.d)
        val rowSetKeyHash = T0.i_2.f
        if (composer.O || composer.K() != rowKeyHash) {
            TextUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
        }
        val rowUpdater = w0_2(composer)
        TextUtils.materializeContent(0, measuredRow, rowUpdater, composer, 2058660585)
        P1_2.b("\ud83e\udded ${strings.routeTitle}", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 196608, 0, 131038)
        O6_2.a(composer, androidx.compose.foundation.layout.c_2.i(Modifier, 8f))
        // The stop count followed by one space and the label. For example, stopCount 3 and stopsLabel
        // "stops" give "3 stops".
        val stopCountText = stopCount.toString() + ' ' + strings.stopsLabel
        val materialTextStyle = (composer.m(T1_2.a) as R1_2).l
        P1_2.b(stopCountText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            materialTextStyle, composer, 0, 0, 65534)
        TextUtils.endLayout(composer, false, true, false, false)
        O6_2.a(composer, androidx.compose.foundation.layout.c_2.c(Modifier, 6f))
        // Horizontally scrollable row of action buttons
        val rowModifier = Modifier.fillMaxWidth()
        val scrollState = u6_2.a(composer)
        val scrollingRow = r0_2.b(rowModifier, B0_2(false, false, scrollState, true, null))
        val chipSpacing = Z.f_2(8f)
        composer.U(693286680)
        val buttonRowMeasurer = Z_2.a(chipSpacing, Alignment.CenterVertically, composer)
        composer.U(-1323940314)
        val chipRowKeyHash = composer.P
        val chipRowLocalMap = composer.p()
        val chipRowContent = c0_2.i(scrollingRow)
        if (!hasApplier) {
            n0.q_2.D()
            throw NullPointerException()
        }
        composer.X()
        if (composer.O) {
            composer.o(factoryLambda)
        } else {
            composer.j0()
        }
        n0.q_2.O(buttonRowMeasurer, composer, T0.i_2.e)
        n0.q_2.O(chipRowLocalMap, composer, T0.i_2.d)
        val chipRowSetKeyHash = T0.i_2.f
        if (composer.O || composer.K() != chipRowKeyHash) {
            TextUtils.updateCompositeKeyHash(chipRowKeyHash, composer, chipRowKeyHash, chipRowSetKeyHash)
        }
        val chipRowUpdater = w0_2(composer)
        TextUtils.materializeContent(0, chipRowContent, chipRowUpdater, composer, 2058660585)
        composer.U(134182414)
        val chipButton = onRouteAction

        val actionLambda = composer.g(chipButton)
        var firstActionRef = composer.K()
        val composerObject = Composer.Empty
        // The wrapper is rebuilt only when composer.g(chipButton) is true or the slot still holds
        // Composer.Empty. Otherwise the stored wrapper is reused.
        if (actionLambda || firstActionRef === composerObject) {
            firstActionRef = RouteButtonAction(1, chipButton as StateCallback)
            composer.g0(firstActionRef)
        }
        val actionRef = firstActionRef as () -> Unit
        composer.t(false)
        // Disabled while loading and when stopCount is 0, so a card with no stops cannot start this
        // action.
        val enabledState: Boolean = !state.routeLoading && stopCount > 0
        val buildLabelKey: Int = -779028099
        // Each button gets its own label object and key: BuildRouteLabel with 9 here, and
        // ButtonLabel with 12 and 13 for the buttons below.
        val action = v0.f_2.b(composer, buildLabelKey, BuildRouteLabel(state, 9, strings))
        l0.L_2.a(actionRef, null, enabledState, null, null, null, null, null, null, action, composer, 0x30000000, 0x1FA)
        composer.U(134188392)
        // Shown only from two stops upward. Unlike the first button, it ignores stopCount for enabling
        // and checks only loading.
        if (stopCount >= 2) {
            composer.U(134190509)
            val actionRefForSecond = composer.g(chipButton)
            var secondActionRef = composer.K()
            // Keeps its own stored wrapper, built with 2 instead of 1 from the same onRouteAction.
            // Both wrappers are therefore rebuilt together whenever composer.g reports true for
            // that callback.
            if (actionRefForSecond || secondActionRef === composerObject) {
                secondActionRef = RouteButtonAction(2, chipButton as StateCallback)
                composer.g0(secondActionRef)
            }
            val secondAction = secondActionRef as () -> Unit
            composer.t(false)
            l0.L_2.h(secondAction, null, !state.routeLoading, null, null, null, null, null, null,
                v0.f_2.b(composer, -1260917824, ButtonLabel(strings, 12)), composer, 0x30000000, 0x1FA)
        }
        composer.t(false)
        composer.U(134194518)
        // state.route is read once and used for both the clear button and the summary text, so
        // within one run of invoke they appear or are absent together.
        val summary = state.route
        // The dismiss action appears only once a plan exists.
        if (summary != null) {
            val chipIcon = v0.f_2.b(composer, 543784126, ButtonLabel(strings, 13))
            // The clear button receives the onClearRoute field rather than a stored wrapper, and
            // its label comes from ButtonLabel with 13.
            l0.L_2.k(onClearRoute, null, false, null, null, null, null, null, null, chipIcon, composer, 0x30000000, 0x1FE)
        }
        TextUtils.endLayout(composer, false, false, true, false)
        composer.t(false)
        composer.U(1885707410)
        if (summary != null) {
            val rawTemplate = strings.routeSummaryTemplate
            // Formats with one decimal in the default locale. For example, 12.345 becomes "12.3",
            // or "12,3" in a locale that uses a decimal comma.
            val formattedKm = "%.1f".format(summary.distanceKm)
            val withKm = rawTemplate.replace("{km}", formattedKm)
            // Each placeholder is replaced everywhere it occurs and is left alone when absent. For
            // example, the template "{km} km, {min} min" with distanceKm 12.345 and durationMin 27
            // gives "12.3 km, 27 min".
            val summaryText = withKm.replace("{min}", summary.durationMin.toString())
            val materialTextStyleForSuccess = (composer.m(T1_2.a) as R1_2).h
            P1_2.b(summaryText, null, (composer.m(l0.F_2.a) as l0.C_2).a, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, materialTextStyleForSuccess, composer, 0, 0, 65530)
        }
        composer.t(false)
        composer.U(1885718863)
        // Checked separately from route, so an error line can appear below a summary.
        val errorCode = state.routeError
        if (errorCode != null) {
            // Only the exact code "needStops" selects needStopsText; every other non-null code
            // shows routeErrorText.
            val errorText = if (errorCode == "needStops") strings.needStopsText else strings.routeErrorText
            val errorColor = (composer.m(l0.F_2.a) as l0.C_2).w
            P1_2.b(errorText, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.m(T1_2.a) as R1_2).l, composer, 0, 0, 65530)
        }
        TextUtils.endLayout(composer, false, false, true, false)
        composer.t(false)
    }
}
