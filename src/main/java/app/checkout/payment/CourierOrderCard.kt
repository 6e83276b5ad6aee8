/*
 * Draws a single courier order card inside a padded column: a header row with order number, age
 * and status, then an optional address, a missing-location warning, notes, a row with courier name
 * and badge, and an items preview. For any status other than "delivered", a wrapping row of action
 * buttons follows. Each layout node is opened with the same sequence of composer calls and closed
 * through ComposeOutlines.endGroups, so opens and closes must stay paired in order. The callbacks
 * and context are never called here; they are wrapped in OrderActionLambda, ContactActionLambda
 * and LaunchIntentAction objects handed to the buttons.
 */
package app.checkout.payment

import R0.c0_2
import Z.Z_2
import Z.a0_2
import Z.b0_2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import java.time.Instant
import kotlin.jvm.internal.Lambda
import l0.P1_2
import l0.R1_2
import l0.T1_2
import n0.w0_2
import outlines.ComposeOutlines
import app.order.ui.OrderScreens
import widgets.Spacers

/**
 * Fields are read only while composing: statusColor goes to OrderScreens.StatusLabel, inRoute
 * becomes the first argument of the route toggle, and context is shared by the contact and phone
 * actions.
 */
class CourierOrderCard(
    val order: CourierOrder,
    val strings: CourierStrings,
    val now: Long,
    val statusColor: Long,
    val inRoute: Boolean,
    val onTake: (CourierOrder) -> Unit,
    val onOpen: (CourierOrder) -> Unit,
    val context: Context,
    val onToggleRoute: (CourierOrder) -> Unit,
) : Lambda<Unit>(3), Function3<ColumnScope, n0.p_2, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: n0.p_2,
        intValue: Int
    ) {
        // When the 0x51 bits of intValue equal 16 and composer.B() returns true, composer.P() is
        // called and nothing below runs.
        if ((intValue and 0x51) == 16 && composer.B()) {
            composer.P()
        } else {
            val modifier = Modifier
            // Only the outer column gets the 12f padding; the rows and the flow below are built
            // from the bare modifier.
            val padded = androidx.compose.foundation.layout.b_2.e(modifier, 12f)
            composer.U(-483455358)
            val columnMeasurePolicy = Z.r_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.U(-1323940314)
            val i1 = composer.P
            val locals = composer.p()
            val constructor = T0.i_2.b
            val columnMaterializer = c0_2.i(padded)
            // Computed once and reused by every node below, so composer.a is checked a single time
            // per card.
            val z = composer.a is Applier<*>
            if (!z) {
                n0.q_2.D()
            }
            composer.X()
            // The composer.O branch chooses between composer.o(constructor) and composer.j0(); the
            // same choice repeats for the header row, the info row and the flow, each time before
            // its policy and locals are set.
            if (composer.O) {
                composer.o(constructor)
            } else {
                composer.j0()
            }
            val setPolicy = T0.i_2.e
            n0.q_2.O(columnMeasurePolicy, composer, setPolicy)
            val setLocals = T0.i_2.d
            n0.q_2.O(locals, composer, setLocals)
            val setKeyHash = T0.i_2.f
            // updateKeyHash runs only when composer.O is true or composer.K() differs from the
            // value read into i1; the row and flow nodes repeat this check with their own values.
            if (composer.O || composer.K() != i1) {
                ComposeOutlines.updateKeyHash(i1, composer, i1, setKeyHash)
            }
            ComposeOutlines.materialize(0, columnMaterializer, w0_2(composer), composer, 2058660585)
            val centerVertically = Alignment.CenterVertically
            composer.U(693286680)
            val rowMeasurePolicy = Z_2.a(Arrangement.Start, centerVertically, composer)
            composer.U(-1323940314)
            val i2 = composer.P
            val rowLocals = composer.p()
            val rowMaterializer = c0_2.i(modifier)
            if (!z) {
                n0.q_2.D()
            }
            composer.X()
            if (composer.O) {
                composer.o(constructor)
            } else {
                composer.j0()
            }
            n0.q_2.O(rowMeasurePolicy, composer, setPolicy)
            n0.q_2.O(rowLocals, composer, setLocals)
            if (composer.O || composer.K() != i2) {
                ComposeOutlines.updateKeyHash(i2, composer, i2, setKeyHash)
            }
            ComposeOutlines.materialize(0, rowMaterializer, w0_2(composer), composer, 2058660585)
            // Kept in a local because it builds the spacers before StatusLabel and OrderBadge,
            // both from modifier and true.
            val a = a0_2.a
            // A null order number renders as "#—".
            val number = "#" + (order.orderNumber ?: "\u2014")
            // The number uses the h field of the value read through composer.m(T1_2.a), while the
            // other text lines use its k or l fields.
            val numberStyle = (composer.m(T1_2.a) as R1_2).h
            P1_2.b(
                number, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                numberStyle, composer, 196608, 0, 65502
            )
            // The 8f value is shared by the header spacer, the gap above the actions, the flow's
            // horizontal arrangement and an argument of Z.F_2, so changing it moves all of them.
            val spacing = 8f
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.i(modifier, spacing))
            val createdAt = order.createdAt
            // Age of the order relative to now: "<1m", "Nm", "Nh" or "Nh Mm"
            val age =
                if (createdAt != null && !createdAt.isBlank()) {
                    // Instant.parse accepts only an ISO-8601 instant after trimming. A parse
                    // failure is caught by runCatching and becomes null, so a malformed createdAt
                    // shows the same placeholder as a missing order number instead of throwing.
                    val elapsed = runCatching {
                        now - Instant.parse(createdAt.trim()).toEpochMilli()
                    }.getOrNull()
                    if (elapsed != null) {
                        // A createdAt later than now gives a negative elapsed value, which also
                        // falls back to the placeholder.
                        if (elapsed >= 0L) {
                            // Integer division drops the seconds: 5_400_000 ms gives 90 minutes,
                            // split into 1 hour and 30 minutes, so "1h 30m"; 7_200_000 ms gives
                            // 120 minutes with rest 0, so "2h"; 45_000 ms gives 0 minutes, so
                            // "<1m".
                            val minutes = elapsed / 60000L
                            if (minutes < 1L) "<1m"
                            else if (minutes >= 60L) {
                                val hours = minutes / 60L
                                val restMinutes = minutes % 60L
                                val sb = StringBuilder()
                                if (restMinutes > 0L) {
                                    sb.append(hours)
                                    sb.append("h ")
                                    sb.append(restMinutes)
                                    sb.append("m")
                                } else {
                                    sb.append(hours)
                                    sb.append("h")
                                }
                                sb.toString()
                            } else "${minutes}m"
                        } else "\u2014"
                    } else "\u2014"
                } else "\u2014"
            val typography = T1_2.a
            val ageStyle = (composer.m(typography) as R1_2).l
            // The age color is built from 0.5f and the q field of the value read through
            // composer.m(l0.F_2.a); the notes and items lines use 0.6f the same way.
            P1_2.b(
                age, null, F0.r_2.b(0.5f, (composer.m(l0.F_2.a) as l0.C_2).q), 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, ageStyle, composer, 0, 0, 65530
            )
            Spacers.spacer(composer, a.a(modifier, true))
            OrderScreens.StatusLabel(strings, order.status, statusColor, composer, 0)
            // Closes the header row opened above; the flags passed here differ from those used to
            // close the flow and the column at the end.
            ComposeOutlines.endGroups(composer, false, true, false, false)
            // Each optional block is wrapped by composer.U with its own key before the if and by
            // composer.t(false) after it, and both calls run whether or not the content is drawn.
            composer.U(-758294484)
            val address = order.address
            if (address != null) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 4f))
                val distanceKm = order.distanceKm
                // A null distanceKm gives an empty suffix. String.format uses the default locale
                // with one decimal, so 3.46 becomes 3.5, or 3,5 in locales with a decimal comma.
                val distanceText = distanceKm?.let {
                    ComposeOutlines.concat("  \u00b7  ", String.format("%.1f", it.toDouble()), " km")
                } ?: ""
                P1_2.b(
                    ComposeOutlines.concat("\ud83d\udccd ", address, distanceText), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, (composer.m(typography) as R1_2).k, composer, 0, 0, 65534
                )
            }
            composer.t(false)
            composer.U(-758285438)
            val hasCoordinates = order.hasCoordinates
            val status = order.status
            // status is compared as exact, case-sensitive text, so only the value "delivered"
            // hides the warning for an order without coordinates.
            if (!hasCoordinates && status != "delivered") {
                val warning = "\u26a0\ufe0f " + strings.missingLocation
                val warningStyle = (composer.m(typography) as R1_2).l
                P1_2.b(
                    warning, null, F0.B_2.b(4290007817L), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, warningStyle, composer, 384, 0, 65530
                )
            }
            composer.t(false)
            // Null and blank notes are dropped and an empty result becomes null, so nothing is
            // drawn when neither note has text; when both are present, delivery notes come first.
            val notes = arrayOf(order.deliveryNotes, order.orderNotes)
                .filterNotNull()
                .filter { !it.isBlank() }
                .takeIf { it.isNotEmpty() }
            composer.U(-758276209)
            if (notes != null) {
                val notesText = "\ud83d\udcac " + notes.joinToString(" \u00b7 ")
                val notesStyle = (composer.m(T1_2.a) as R1_2).l
                P1_2.b(
                    notesText, null, F0.r_2.b(0.6f, (composer.m(l0.F_2.a) as l0.C_2).q), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, notesStyle, composer, 0, 0, 65530
                )
            }
            composer.t(false)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 6f))
            composer.U(693286680)
            val infoRowPolicy = Z_2.a(Arrangement.Start, centerVertically, composer)
            composer.U(-1323940314)
            val i3 = composer.P
            val infoLocals = composer.p()
            val infoConstructor = T0.i_2.b
            val infoMaterializer = c0_2.i(modifier)
            if (!z) {
                n0.q_2.D()
            }
            composer.X()
            if (composer.O) {
                composer.o(infoConstructor)
            } else {
                composer.j0()
            }
            val setInfoPolicy = T0.i_2.e
            n0.q_2.O(infoRowPolicy, composer, setInfoPolicy)
            val setInfoLocals = T0.i_2.d
            n0.q_2.O(infoLocals, composer, setInfoLocals)
            val setInfoKeyHash = T0.i_2.f
            if (composer.O || composer.K() != i3) {
                ComposeOutlines.updateKeyHash(i3, composer, i3, setInfoKeyHash)
            }
            ComposeOutlines.materialize(0, infoMaterializer, w0_2(composer), composer, 2058660585)
            composer.U(561518935)
            val courierName = order.courierName
            // A null courier name leaves only the spacer and the badge in the info row.
            if (courierName != null) {
                val nameStyle = (composer.m(T1_2.a) as R1_2).k
                P1_2.b(
                    courierName, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    nameStyle, composer, 196608, 0, 65502
                )
            }
            composer.t(false)
            Spacers.spacer(composer, a.a(modifier, true))
            OrderScreens.OrderBadge(strings, order, composer, 64)
            ComposeOutlines.endGroups(composer, false, true, false, false)
            composer.U(-758259038)
            val preview = order.itemsPreview
            // Example: a preview of two names with itemsCount 5 passes 3 and a suffix string to
            // Z_2.k; when itemsCount is at most the preview size, the suffix is empty.
            if (!preview.isEmpty()) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 4f))
                val previewText = order.itemsPreview.joinToString(" \u00b7 ")
                val itemsCount = order.itemsCount
                val itemsText = ComposeOutlines.concatPair(
                    previewText,
                    if (itemsCount > preview.size)
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.k(itemsCount - preview.size, " \u2026+")
                    else ""
                )
                val itemsStyle = (composer.m(T1_2.a) as R1_2).l
                P1_2.b(
                    itemsText, null, F0.r_2.b(0.6f, (composer.m(l0.F_2.a) as l0.C_2).q), 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, itemsStyle, composer, 0, 0, 65530
                )
            }
            composer.t(false)
            composer.U(-758243000)
            // Actions are built only when status is not exactly "delivered"; the same status value
            // also controls the location warning above.
            if (status != "delivered") {
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                val horizontalArrangement = Z.f_2(spacing)
                val smallSpacing = 4f
                val verticalArrangement = Z.f_2(smallSpacing)
                composer.U(1098475987)
                composer.U(1479255111)
                // maxItems takes part in the change check below but is not passed to Z.F_2.
                val maxItems = Int.MAX_VALUE
                composer.U(1618982084)
                val z1 = composer.g(horizontalArrangement) or composer.g(verticalArrangement)
                val z2 = composer.g(maxItems) or z1
                val cached = composer.K()
                // The flow measure policy is remembered until one of its inputs changes
                val policy =
                    if (z2 || cached == Composer.Empty) {
                        val created = Z.F_2(
                            Z.M_2.Horizontal,
                            horizontalArrangement,
                            verticalArrangement,
                            spacing,
                            b0_2.Wrap,
                            Alignment.Top,
                            smallSpacing
                        )
                        composer.g0(created)
                        created
                    } else cached
                composer.t(false)
                val flowPolicy = policy as Z.F_2
                composer.t(false)
                composer.U(-1323940314)
                val i4 = composer.P
                val flowLocals = composer.p()
                val flowMaterializer = c0_2.i(modifier)
                if (!z) {
                    n0.q_2.D()
                }
                composer.X()
                if (composer.O) {
                    composer.o(infoConstructor)
                } else {
                    composer.j0()
                }
                n0.q_2.O(flowPolicy, composer, setInfoPolicy)
                n0.q_2.O(flowLocals, composer, setInfoLocals)
                if (composer.O || composer.K() != i4) {
                    ComposeOutlines.updateKeyHash(i4, composer, i4, setInfoKeyHash)
                }
                ComposeOutlines.materialize(0, flowMaterializer, w0_2(composer), composer, 2058660585)
                // Only "delivering" switches the main button from take to open. Each button gets a
                // tag string containing the orderId and its own OrderActionLambda and
                // ButtonLabelLambda kind numbers: 5 with 8, or 6 with 9.
                val delivering = status == "delivering"
                val id = order.orderId
                if (!delivering) {
                    composer.U(228136426)
                    l0.L_2.a(
                        OrderActionLambda(onTake, order, 5), U0.N_2.w(modifier, "courier-take-$id"), false,
                        null, null, null, null, null, null,
                        v0.f_2.b(composer, 1014955480, ButtonLabelLambda(strings, 8)), composer, 805306368, 508
                    )
                    composer.t(false)
                } else {
                    composer.U(228362571)
                    l0.L_2.a(
                        OrderActionLambda(onOpen, order, 6), U0.N_2.w(modifier, "courier-open-$id"), false,
                        null, null, null, null, null, null,
                        v0.f_2.b(composer, -299439711, ButtonLabelLambda(strings, 9)), composer, 805306368, 508
                    )
                    composer.t(false)
                }
                // This contact action is added for every non-delivered order, with or without a
                // phone.
                l0.L_2.i(
                    ContactActionLambda(context, order, 2), null, false, null, null, null, null,
                    v0.f_2.b(composer, 2100523630, ActionLabelLambda(strings, 8)), composer, 12582912
                )
                // A blank phone counts as missing, so both phone actions are left out; otherwise
                // they share the phone and differ only by LaunchIntentAction kind 2 or 3 and label
                // kind 9 or 10.
                val phone = order.phone?.takeUnless { it.isBlank() }
                composer.U(561568834)
                if (phone != null) {
                    l0.L_2.i(
                        LaunchIntentAction(2, context, phone), null, false, null, null, null, null,
                        v0.f_2.b(composer, -1497944754, ActionLabelLambda(strings, 9)), composer, 12582912
                    )
                    l0.L_2.i(
                        LaunchIntentAction(3, context, phone), null, false, null, null, null, null,
                        v0.f_2.b(composer, 1250234679, ActionLabelLambda(strings, 10)), composer, 12582912
                    )
                }
                composer.t(false)
                composer.U(561577976)
                // Add to route is offered only for orders with coordinates, and the inRoute flag is
                // passed through as its first argument.
                if (order.hasCoordinates) {
                    val toggleRouteClick = OrderActionLambda(onToggleRoute, order, 7)
                    val toggleRouteLabel = v0.f_2.b(composer, 103227922, ActionLabelLambda(strings, 7))
                    l0.B_2.a(
                        inRoute, toggleRouteClick, toggleRouteLabel, null, false, null, null, null, null, null, null, null,
                        composer, 384, 0
                    )
                }
                // Closes the flow and then its outer group; the endGroups and t(false) after the
                // if close the column and the group opened at the start, so these four calls must
                // stay in this order.
                ComposeOutlines.endGroups(composer, false, false, true, false)
                composer.t(false)
            }
            ComposeOutlines.endGroups(composer, false, false, true, false)
            composer.t(false)
        }
    }
}
