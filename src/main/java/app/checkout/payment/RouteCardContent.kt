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
 * Draws one route card whose content depends on route, the place strings and index, the stop count
 * shown in the header.
 */
class RouteCardContent(
    @JvmField val route: CourierUiState,
    @JvmField val place: CourierStrings,
    @JvmField val index: Int,
    onSelect: StateCallback,
    onDismiss: CourierLambdas
) : Lambda<Unit>(3), (ColumnScope, n0.p_2, Int) -> Unit {
    @JvmField
    val onSelect: s8.c_2 = onSelect

    @JvmField
    val onDismiss: () -> Unit = { onDismiss() }

    override fun invoke(scope: ColumnScope, composer: n0.p_2, changed: Int) {
        // 81 is 0b1010001, so the test holds only when bit 4 is set and bits 0 and 6 are clear.
        // For example, 16 passes and 17 does not.
        if ((changed and 81) == 16 && composer.B()) {
            composer.P()
            return
        }
        val stubModifier = Modifier
        val padded = androidx.compose.foundation.layout.b_2.e(stubModifier, 10f)
        composer.U(-483455358)
        val columnMeasurer = Z.r_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.U(-1323940314)
        val densityKey = composer.P
        val densityComposable = composer.p()
        val factoryLambda = T0.i_2.b
        val measuredColumn = c0_2.i(padded)
        // Checked once and reused by all three nested layouts. When it is false, the code throws
        // NullPointerException before that layout is built.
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
        n0.q_2.O(densityComposable, composer, T0.i_2.d)
        val densityOnClick = T0.i_2.f
        if (composer.O || composer.K() != densityKey) {
            TextUtils.updateCompositeKeyHash(densityKey, composer, densityKey, densityOnClick)
        }
        val localSnapshotCache = w0_2(composer)
        TextUtils.materializeContent(0, measuredColumn, localSnapshotCache, composer, 2058660585)
        // Header row: title and stop count
        composer.U(693286680)
        val rowMeasurer = Z_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
        composer.U(-1323940314)
        val rowLayoutParams = composer.P
        val rowAlignmentProvider = composer.p()
        val measuredRow = c0_2.i(stubModifier)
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
        n0.q_2.O(rowAlignmentProvider, composer, T0.i_2.d)
        val rowMaxSize = T0.i_2.f
        if (composer.O || composer.K() != rowLayoutParams) {
            TextUtils.updateCompositeKeyHash(rowLayoutParams, composer, rowLayoutParams, rowMaxSize)
        }
        val localViewModelStoreOwner = w0_2(composer)
        TextUtils.materializeContent(0, measuredRow, localViewModelStoreOwner, composer, 2058660585)
        P1_2.b("\ud83e\udded ${place.routeTitle}", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 196608, 0, 131038)
        O6_2.a(composer, androidx.compose.foundation.layout.c_2.i(stubModifier, 8f))
        // The stop count followed by one space and the label. For example, index 3 and stopsLabel
        // "stops" give "3 stops".
        val destinationKey = index.toString() + ' ' + place.stopsLabel
        val materialTextStyle = (composer.m(T1_2.a) as R1_2).l
        P1_2.b(destinationKey, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            materialTextStyle, composer, 0, 0, 65534)
        TextUtils.endLayout(composer, false, true, false, false)
        O6_2.a(composer, androidx.compose.foundation.layout.c_2.c(stubModifier, 6f))
        // Horizontally scrollable row of action buttons
        val rowModifier = Modifier.fillMaxWidth()
        val shouldRevalidate = u6_2.a(composer)
        val fullscreenHolder = r0_2.b(rowModifier, B0_2(false, false, shouldRevalidate, true, null))
        val alignHorizontal = Z.f_2(8f)
        composer.U(693286680)
        val buttonRowMeasurer = Z_2.a(alignHorizontal, Alignment.CenterVertically, composer)
        composer.U(-1323940314)
        val alignVertical = composer.P
        val alignHorizontalProvider = composer.p()
        val chipAlignment = c0_2.i(fullscreenHolder)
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
        n0.q_2.O(alignHorizontalProvider, composer, T0.i_2.d)
        val alignVerticalProvider = T0.i_2.f
        if (composer.O || composer.K() != alignVertical) {
            TextUtils.updateCompositeKeyHash(alignVertical, composer, alignVertical, alignVerticalProvider)
        }
        val localAdViewModel = w0_2(composer)
        TextUtils.materializeContent(0, chipAlignment, localAdViewModel, composer, 2058660585)
        composer.U(134182414)
        val chipButton = onSelect

        val actionLambda = composer.g(chipButton)
        var stateObjectList = composer.K()
        val composerObject = Composer.Empty
        // The wrapper is rebuilt only when composer.g(chipButton) is true or the slot still holds
        // Composer.Empty. Otherwise the stored wrapper is reused.
        if (actionLambda || stateObjectList === composerObject) {
            // Tag 1 marks the first action. The second button uses tag 2 with the same callback,
            // so the callback can tell them apart.
            stateObjectList = RouteButtonAction(1, chipButton as StateCallback)
            composer.g0(stateObjectList)
        }
        val actionRef = stateObjectList as () -> Unit
        composer.t(false)
        // Disabled while loading and when index is 0, so a card with no stops cannot start this
        // action.
        val enabledState: Boolean = !route.routeLoading && index > 0
        val rowScope: Int = -779028099
        val action = v0.f_2.b(composer, rowScope, BuildRouteLabel(route, 9, place))
        l0.L_2.a(actionRef, null, enabledState, null, null, null, null, null, null, action, composer, 0x30000000, 0x1FA)
        // The second button's conditional sits between this call and composer.t(false). Both must
        // run whether or not the button is shown.
        composer.U(134188392)
        // Shown only from two stops upward. Unlike the first button, it ignores index for enabling
        // and checks only loading.
        if (index >= 2) {
            composer.U(134190509)
            val actionRefForSecond = composer.g(chipButton)
            var secondActionRef = composer.K()
            if (actionRefForSecond || secondActionRef === composerObject) {
                secondActionRef = RouteButtonAction(2, chipButton as StateCallback)
                composer.g0(secondActionRef)
            }
            val secondAction = secondActionRef as () -> Unit
            composer.t(false)
            l0.L_2.h(secondAction, null, !route.routeLoading, null, null, null, null, null, null,
                v0.f_2.b(composer, -1260917824, ButtonLabel(place, 12)), composer, 0x30000000, 0x1FA)
        }
        composer.t(false)
        composer.U(134194518)
        val summary = route.route
        // The dismiss action appears only once a plan exists.
        if (summary != null) {
            val chipIcon = v0.f_2.b(composer, 543784126, ButtonLabel(place, 13))
            l0.L_2.k(onDismiss, null, false, null, null, null, null, null, null, chipIcon, composer, 0x30000000, 0x1FE)
        }
        TextUtils.endLayout(composer, false, false, true, false)
        composer.t(false)
        composer.U(1885707410)
        // The summary and the error are independent checks, so both lines can show at once.
        if (summary != null) {
            val rawTemplate = place.routeSummaryTemplate
            // Formats with the default locale to one decimal. For example, 12.34 becomes "12.3",
            // or "12,3" in locales that use a comma.
            val formattedKm = "%.1f".format(summary.distanceKm)
            // A template without a "{km}" or "{min}" placeholder passes through unchanged. For
            // example, "{km} km, {min} min" with 12.34 and 25 gives "12.3 km, 25 min".
            val instructionEntry = rawTemplate.replace("{km}", formattedKm)
            val stopsEntry = instructionEntry.replace("{min}", summary.durationMin.toString())
            val materialTextStyleForSuccess = (composer.m(T1_2.a) as R1_2).h
            P1_2.b(stopsEntry, null, (composer.m(l0.F_2.a) as l0.C_2).a, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, materialTextStyleForSuccess, composer, 0, 0, 65530)
        }
        composer.t(false)
        composer.U(1885718863)
        val errorCode = route.routeError
        if (errorCode != null) {
            // Only the exact code "needStops" gets its own text. Any other non-null code falls
            // back to routeErrorText.
            val errorText = if (errorCode == "needStops") place.needStopsText else place.routeErrorText
            val errorColor = (composer.m(l0.F_2.a) as l0.C_2).w
            P1_2.b(errorText, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.m(T1_2.a) as R1_2).l, composer, 0, 0, 65530)
        }
        TextUtils.endLayout(composer, false, false, true, false)
        composer.t(false)
    }
}
