/*
 * Draws a form in a padded column that fills the space, reading six MutableState holders and
 * giving its controls callbacks built from five of them. Most callbacks are created once and kept
 * by the composer. The photo bitmap, its painter and the confirm action are rebuilt only when
 * their own input changes. The photo area picks a preview, a live camera or a prompt from photo
 * and cameraGranted, and the payment block depends on amountDue. The confirm button stays disabled
 * while isSubmitting is true.
 */
package app.checkout.payment

import R0.c0_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import l0.J0_2
import l0.P1_2
import l0.T0_2
import l0.y1_2
import n0.w0_2
import app.courier2.Money
import screens.CameraCapture
import state.MutationState
import app.speech.ui.O6_2
import app.speech.ui.t6_2
import app.speech.ui.u6_2
import u6.H3_2

/**
 * Content lambda of the payment section, called with padding and a composer. It lays out a column
 * spaced by 12: the photo area, a recipient field, a left-at-door checkbox row, a pin field, either
 * the amount due with a cash or card choice or an already-paid line, and then the confirm button.
 */
class PaymentSectionContent(
    val amountDue: Double,
    val strings: CourierStrings,
    val order: CourierOrder,
    val isSubmitting: Boolean,
    val onConfirm: Action,
    val photo: MutableState<ByteArray?>,
    val cameraGranted: MutableState<Boolean>,
    val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    val recipient: MutableState<String>,
    val leftAtDoor: MutableState<Boolean>,
    val pin: MutableState<String>,
    val paymentMethod: MutableState<String>
) : Lambda<Unit>(3), Function3<PaddingValues, n0.p_2, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: n0.p_2, changed: Int) {
        var dirty = changed
        // Only the bits in 14 describe padding, and when none are set, composer.g(padding) decides
        // between adding 4 (true) and 2 (false). Example: changed 0 with composer.g false gives 2,
        // and 2 and 91 is 2, not 18, so the form is drawn. Changed 16 gives 18, which matches and
        // skips the body when composer.B() is true.
        if ((dirty and 14) == 0) {
            dirty = dirty or (if (composer.g(padding)) 4 else 2)
        }
        // Nothing to redraw when the padding is unchanged and the composer allows skipping.
        if ((dirty and 91) == 18 && composer.B()) {
            composer.P()
        } else {
            val modifierCompanion = Modifier
            // The caller's padding is applied first, then fillMaxSize, then u6_2.b with a value
            // taken from the composer, and b_2.e adds 16 last. Each step wraps the previous
            // result, so reordering changes what the 16 applies to.
            val columnModifier = androidx.compose.foundation.layout.b_2.e(
                u6_2.b(
                    androidx.compose.foundation.layout.b_2.d(modifierCompanion, padding)
                        .e(Modifier.fillMaxSize()),
                    u6_2.a(composer)
                ),
                16f
            )
            // This value is the gap between column children and is reused as the cash label's
            // spacing before the card control.
            val spacing = 12f
            val columnArrangement = Z.f_2(spacing)
            composer.U(-483455358)
            val columnPolicy: MeasurePolicy = Z.r_2.a(columnArrangement, Alignment.Start, composer)
            composer.U(-1323940314)
            val columnKeyHash = composer.P
            val columnLocals: CompositionLocalMap = composer.p()
            val nodeFactory: () -> Any = T0.i_2.b
            val columnContent: ComposableLambda = c0_2.i(columnModifier)
            // The Applier check runs once here and is reused by both rows below. When composer.a
            // is not an Applier, n0.q_2.D() is called and a NullPointerException ends the pass.
            val hasApplier = composer.a is Applier
            if (!hasApplier) {
                n0.q_2.D()
                throw NullPointerException()
            }
            composer.X()
            // composer.O chooses between handing nodeFactory to composer.o and calling
            // composer.j0. Both rows repeat the same choice with the same factory.
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy: (Any, Any?) -> Unit = T0.i_2.e
            n0.q_2.O(columnPolicy, composer, setMeasurePolicy)
            val setLocals: (Any, Any?) -> Unit = T0.i_2.d
            n0.q_2.O(columnLocals, composer, setLocals)
            val setKeyHash: (Any, Any?) -> Unit = T0.i_2.f
            // The key hash is passed on only when composer.O is true or the value from
            // composer.K() differs from it. On passes where both are false, the D2.d_2.r call is
            // skipped.
            if (composer.O || composer.K() != columnKeyHash) {
                D2.d_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            D2.d_2.s(0, columnContent, w0_2(composer), composer, 2058660585)

            val bytes = photo.value
            composer.U(975105055)
            val bytesChanged = composer.g(bytes)
            var rememberedBitmap = composer.K()
            val empty: Any = Composer.Empty
            // Decoding runs on the first pass, when the value read back is Composer.Empty, and
            // again whenever composer.g(bytes) reports a new array. Null bytes store null, and
            // BitmapFactory.decodeByteArray also returns null for data it cannot decode.
            if (bytesChanged || rememberedBitmap === empty) {
                val currentBytes = photo.value
                rememberedBitmap = if (currentBytes != null) {
                    BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.size)
                } else {
                    null
                }
                composer.g0(rememberedBitmap)
            }
            // A stored null is a valid result, so the cast keeps it nullable and the branch below
            // falls through on it.
            val bitmap = rememberedBitmap as Bitmap?
            composer.t(false)

            // Branch order matters. A decoded bitmap wins even when cameraGranted is true, the
            // camera appears only when there is no bitmap, and the prompt card appears only when
            // neither holds. Undecodable bytes therefore fall through to the camera or the prompt.
            if (bitmap != null) {
                composer.U(163599901)
                val image = F0.e_2(bitmap)
                val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
                // The preview is 220 tall across the full width, cropped and centered, while the
                // live camera below uses 260.
                val imageModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, 220f)
                val contentScale: ContentScale = ContentScale.Crop
                composer.U(-1396260732)
                val alignment: Alignment = Alignment.Center
                composer.U(1157296644)
                val imageChanged = composer.g(image)
                var painter = composer.K()
                // The painter is keyed on image, so it follows each new bitmap. Its size comes
                // from the bitmap's own width and height, so a 640 by 480 bitmap yields
                // H3_2.a(640, 480).
                if (imageChanged || painter === empty) {
                    val offset = IntOffset.Zero
                    val size = H3_2.a(bitmap.width, bitmap.height)
                    val bitmapPainter = I0.a_2(image, offset, size)
                    painter = bitmapPainter
                    bitmapPainter.h = 1
                    composer.g0(painter)
                }
                composer.t(false)
                t6_2.a(painter as I0.a_2, imageModifier, alignment, contentScale, 1.0f, null, composer, 25016)
                // This callback is created only when the value returned is Composer.Empty, so the
                // button keeps the MutationState built from the photo holder of the first pass.
                var imageButtonClick = Z_2.i(composer, false, 975113823)
                if (imageButtonClick === empty) {
                    imageButtonClick = MutationState(photo, 10)
                    composer.g0(imageButtonClick)
                }
                val imageButtonCallback = imageButtonClick as () -> Unit
                composer.t(false)
                val buttonContent: ComposableLambda = v0.f_2.b(composer, 1485442677, ButtonLabelContent(strings, 10))
                // The button reuses the image's fillMaxWidth modifier and shows ButtonLabelContent
                // built from strings.
                l0.L_2.h(
                    imageButtonCallback, fillMaxWidth, false, null, null, null, null, null, null, buttonContent,
                    composer, 805306422, 508
                )
                composer.t(false)
            } else if (cameraGranted.value) {
                composer.U(163866811)
                val captureModifier = androidx.compose.foundation.layout.c_2.c(
                    Modifier.fillMaxWidth(),
                    260f
                )
                composer.U(975121565)
                var onCaptured = composer.K()
                // This callback is built once from photo and given to CameraCapture. As with the
                // other once-built setters, a later pass with a different photo holder keeps the
                // first one.
                if (onCaptured === empty) {
                    onCaptured = StateSetter(photo, 8)
                    composer.g0(onCaptured)
                }
                val captureCallback = onCaptured as Function1<*, *>
                composer.t(false)
                CameraCapture(captureModifier, captureCallback, composer, 54)
                composer.t(false)
            } else {
                composer.U(164064157)
                // The prompt card is the only branch that receives cameraLauncher, and its content
                // is CapturePromptContent with strings.
                l0.L_2.c(
                    Modifier.fillMaxWidth(), null, null, null,
                    v0.f_2.b(composer, 1960752675, CapturePromptContent(cameraLauncher, 8, strings)), composer, 24582
                )
                composer.t(false)
            }

            val titleValue = recipient.value
            val fullWidth: Modifier = Modifier.fillMaxWidth()
            composer.U(975141505)
            // The recipient field's callback is built once from recipient. The field shows
            // recipient.value, takes the full width and uses FieldLabel(strings, 11) as its label
            // content.
            var onTitleChange = composer.K()
            if (onTitleChange === empty) {
                onTitleChange = StateSetter(recipient, 9)
                composer.g0(onTitleChange)
            }
            val titleCallback = onTitleChange as Function1<*, *>
            composer.t(false)
            J0_2.a(
                titleValue, titleCallback, fullWidth, false, false, null,
                v0.f_2.b(composer, 2059416200, FieldLabel(strings, 11)), null, null, null, null,
                null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                8257464
            )

            val centerVertically: Alignment.Vertical = Alignment.CenterVertically
            composer.U(693286680)
            val rowArrangement: Arrangement.Horizontal = Arrangement.Start
            // A start-aligned, vertically centered row holds the left-at-door control and its
            // label. Its setup repeats the column's steps with rowPolicy and no extra modifier.
            val rowPolicy: MeasurePolicy = Z.Z_2.a(rowArrangement, centerVertically, composer)
            composer.U(-1323940314)
            val rowKeyHash = composer.P
            val rowLocals: CompositionLocalMap = composer.p()
            val rowContent: ComposableLambda = c0_2.i(modifierCompanion)
            if (!hasApplier) {
                n0.q_2.D()
                throw NullPointerException()
            }
            composer.X()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.j0()
            }
            n0.q_2.O(rowPolicy, composer, setMeasurePolicy)
            n0.q_2.O(rowLocals, composer, setLocals)
            if (composer.O || composer.K() != rowKeyHash) {
                D2.d_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            D2.d_2.s(0, rowContent, w0_2(composer), composer, 2058660585)
            // The control shows leftAtDoor.value and gets a StateSetter built once from
            // leftAtDoor.
            val checkedValue = leftAtDoor.value
            composer.U(-1290746975)
            var onCheckedChange = composer.K()
            if (onCheckedChange === empty) {
                onCheckedChange = StateSetter(leftAtDoor, 10)
                composer.g0(onCheckedChange)
            }
            val checkedCallback = onCheckedChange as Function1<*, *>
            composer.t(false)
            y1_2.a(checkedValue, checkedCallback, null, null, false, null, null, composer, 48, 124)
            val gap = 8f
            // An 8 gap from c_2.i separates the control from strings.leftAtDoorLabel. The same 8
            // later spaces the payment block from the confirm button through c_2.c.
            O6_2.a(composer, androidx.compose.foundation.layout.c_2.i(modifierCompanion, gap))
            P1_2.b(
                strings.leftAtDoorLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
            D2.d_2.A(composer, false, true, false, false)

            val subtitleValue = pin.value
            composer.U(975157755)
            var onSubtitleChange = composer.K()
            if (onSubtitleChange === empty) {
                onSubtitleChange = StateSetter(pin, 11)
                composer.g0(onSubtitleChange)
            }
            val subtitleCallback = onSubtitleChange as Function1<*, *>
            composer.t(false)
            // The pin field is built like the recipient field: its callback is created once from
            // pin, and FieldLabel(strings, 12) is its label content.
            J0_2.a(
                subtitleValue, subtitleCallback, fullWidth, false, false, null,
                v0.f_2.b(composer, 2019142001, FieldLabel(strings, 12)), null, null, null,
                null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                8257464
            )
            l0.L_2.e(null, 0.0f, 0L, composer, 0)

            // An amountDue not above zero takes the already-paid branch, hiding the payment method
            // choice. That includes 0.0, a negative value and NaN.
            if (amountDue > 0.0) {
                composer.U(165391608)
                // Money.formatPrice gets the order's currency and amountDue, and the result
                // follows strings.amountDue and a colon in semi-bold text.
                val formattedFee = Money.formatPrice(order.currency, amountDue)
                P1_2.b(
                    "${strings.amountDue}: $formattedFee", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 196608, 0, 131038
                )
                composer.U(693286680)
                val methodRowPolicy: MeasurePolicy = Z.Z_2.a(rowArrangement, centerVertically, composer)
                composer.U(-1323940314)
                val methodRowKeyHash = composer.P
                val methodRowLocals: CompositionLocalMap = composer.p()
                val methodRowContent: ComposableLambda = c0_2.i(modifierCompanion)
                if (!hasApplier) {
                    n0.q_2.D()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.j0()
                }
                n0.q_2.O(methodRowPolicy, composer, setMeasurePolicy)
                n0.q_2.O(methodRowLocals, composer, setLocals)
                if (composer.O || composer.K() != methodRowKeyHash) {
                    D2.d_2.r(methodRowKeyHash, composer, methodRowKeyHash, setKeyHash)
                }
                D2.d_2.s(0, methodRowContent, w0_2(composer), composer, 2058660585)
                // Each control is selected only when paymentMethod.value equals its string
                // exactly, so "cash" selects the first and "card-on-delivery" the second. Any
                // other value leaves both unselected.
                val cashSelected = paymentMethod.value == "cash"
                composer.U(-1290723448)
                var onCashClick = composer.K()
                if (onCashClick === empty) {
                    // Both click callbacks are MutationState objects built once from
                    // paymentMethod, with 11 for cash and 12 for card.
                    onCashClick = MutationState(paymentMethod, 11)
                    composer.g0(onCashClick)
                }
                val cashCallback = onCashClick as () -> Unit
                composer.t(false)
                T0_2.a(cashSelected, cashCallback, null, false, null, null, composer, 48)
                // The cash label carries the 12 spacing through b_2.h, with the other three values
                // at 0, which sets it apart from the card control.
                val cashLabelModifier = androidx.compose.foundation.layout.b_2.h(
                    modifierCompanion, 0.0f, 0.0f, spacing, 0.0f, 11
                )
                P1_2.b(
                    strings.cash, cashLabelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 48, 0, 131068
                )
                val cardSelected = paymentMethod.value == "card-on-delivery"
                composer.U(-1290717388)
                var onCardClick = composer.K()
                if (onCardClick === empty) {
                    onCardClick = MutationState(paymentMethod, 12)
                    composer.g0(onCardClick)
                }
                val cardCallback = onCardClick as () -> Unit
                composer.t(false)
                T0_2.a(cardSelected, cardCallback, null, false, null, null, composer, 48)
                P1_2.b(
                    strings.cardOnDelivery, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070
                )
                D2.d_2.A(composer, false, true, false, false)
                composer.t(false)
            } else {
                composer.U(165949825)
                // This line is shown with a fixed color from F0.B_2.b and a check mark before
                // strings.alreadyPaid, and no payment method control is drawn.
                P1_2.b(
                    "✓ ${strings.alreadyPaid}", null, F0.B_2.b(4279673674L), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 384, 0, 131066
                )
                composer.t(false)
            }

            O6_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap))
            val submitting = isSubmitting
            // The button is disabled while submitting, and SubmitButtonContent gets the same flag
            // for its label.
            val enabled = !submitting
            // The button is 52 tall across the full width, with the string "pod-confirm" attached
            // by U0.N_2.w.
            val confirmModifier = U0.N_2.w(androidx.compose.foundation.layout.c_2.c(fullWidth, 52f), "pod-confirm")
            composer.U(975191022)
            val confirmHandler = onConfirm
            val handlerChanged = composer.g(confirmHandler)
            var onConfirmClick = composer.K()
            // The action is rebuilt only when composer.g reports a different onConfirm. The five
            // state holders are not part of this check, so a change to them alone does not build a
            // new DeferredAction.
            if (handlerChanged || onConfirmClick === empty) {
                onConfirmClick = DeferredAction(0, confirmHandler, photo, recipient, leftAtDoor, pin, paymentMethod)
                composer.g0(onConfirmClick)
            }
            val confirmCallback = onConfirmClick as () -> Unit
            composer.t(false)
            l0.L_2.a(
                confirmCallback, confirmModifier, enabled, null, null, null, null, null, null,
                v0.f_2.b(composer, -1792341518, SubmitButtonContent(submitting, strings)),
                composer, 805306416, 504
            )
            // A 24 gap below the button ends the column's content.
            O6_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 24f))
            // New column children belong above these four composer.t calls, which come after the
            // last child and follow the column setup made before the first one.
            composer.t(false)
            composer.t(true)
            composer.t(false)
            composer.t(false)
        }
    }
}
