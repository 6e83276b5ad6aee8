/*
 * Builds two Compose screens for recording proof of delivery, plus small string helpers for
 * configuration text. proofScreen keeps its remembered state across recompositions: a
 * camera-permission flag, photoState, recipientState, leftAtDoorState, pinState and the payment
 * method. It works out the amount still due and passes all of it to a scaffold whose header and
 * body come from HeaderContent and PaymentContent. proofCamera gives one ImageCapture use case and
 * one single-thread executor to both the preview view and the shutter button that sits over it in
 * a box. Each composable registers a restart callback that carries its own arguments, so the
 * runtime can recompose it alone.
 */
@file:OptIn(InternalComposeApi::class)

package app.camera

import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.Config
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.camera.core.impl.K_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import capture.CameraConfigBuilder
import composables.LambdaFactory
import effects.BoxPolicies
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import app.layout.MultiLambda
import functions.Action
import functions.ClickHandler
import interop.AndroidViews
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import launchers.Launchers
import material.Buttons
import material.Scaffolds
import measure.LayoutSupport
import nodes.NodeOps
import runtime.Composer
import runtime.Runtime
import runtime.ViewLambda
import screens.HeaderContent
import screens.PaymentContent
import screens.PaymentScreenRestart
import screens.ScreenLambdas
import shutter.ShutterClickHandler
import text.TextUtils
import ui.StateUpdater
import ui.Tags
import widgets.RecomposeLambda

abstract class CameraScreens {

    companion object {

        @JvmField
        @Volatile
        var instance: CameraSession? = null

        /**
         * Each parameter owns a three-bit slot in changed: strings 0xe, order 0x70, isSubmitting
         * 0x380, onClose 0x1c00 and onConfirm 0xe000. When a slot is zero, the composer is asked,
         * and the slot gets 4, 32, 256, 2048 or 16384 for changed, or 2, 16, 128, 1024 or 8192 for
         * unchanged.
         */
        @JvmStatic
        fun proofScreen(
            strings: CourierStrings,
            order: CourierOrder,
            isSubmitting: Boolean,
            onClose: Action,
            onConfirm: app.checkout.payment.Action,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-689430007)
            var dirty: Int
            // If the caller already filled this slot, its bits are kept as given and the composer
            // is not asked.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(strings)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(order)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedFlag(isSubmitting)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClose)) 2048 else 1024)
            }
            // Nothing changed since the last composition: skip the body.
            if (((if ((changed and 0xe000) == 0) dirty or (if (composer.changedInstance(onConfirm)) 16384 else 8192) else dirty) and 0xb6db) == 9362 &&
                composer.skipping()
            ) {
                // Reached when every slot reads unchanged. For example, with changed = 0 and all
                // five arguments equal to last time, dirty is 2+16+128+1024+8192 = 9362, and 9362
                // and 0xb6db is still 9362.
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceGroup(980431873)
                // rememberedValue returns Composer.Empty only while this slot has never been
                // filled, so the state is created once and reused afterwards; the permission check
                // therefore runs on the first composition only.
                var o = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                val structural = structuralEqualityPolicy<Any?>()
                if (o === empty) {
                    o = mutableStateOf(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED, structural)
                    composer.updateRememberedValue(o)
                }
                val permissionState = o as MutableState<*>
                composer.endReplaceGroup(false)
                val contract = androidx.fragment.app.Z_2(2)
                composer.startReplaceGroup(980439655)
                var o1 = composer.rememberedValue()
                if (o1 === empty) {
                    // The handler is created once and remembered, so the launcher below receives
                    // the same instance on every recomposition.
                    o1 = StateUpdater(permissionState, 12)
                    composer.updateRememberedValue(o1)
                }
                val onResult = o1 as ClickHandler
                composer.endReplaceGroup(false)
                // The launcher is used only by being passed on to PaymentContent, together with
                // permissionState.
                val launcher = Launchers.rememberLauncher(contract, onResult, composer, 56)
                composer.startReplaceGroup(980440990)
                var o2 = composer.rememberedValue()
                if (o2 === empty) {
                    o2 = mutableStateOf(null, structural)
                    composer.updateRememberedValue(o2)
                }
                val photoState = o2 as MutableState<*>
                // Each of the following slots is filled with its initial value only when the read
                // returns the Empty sentinel, using the same pattern as the permission flag.
                var o3 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.i(composer, false, 980443120)
                if (o3 === empty) {
                    o3 = mutableStateOf("", structural)
                    composer.updateRememberedValue(o3)
                }
                val recipientState = o3 as MutableState<*>
                var o4 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.i(composer, false, 980444851)
                if (o4 === empty) {
                    o4 = mutableStateOf(false, structural)
                    composer.updateRememberedValue(o4)
                }
                val leftAtDoorState = o4 as MutableState<*>
                var o6 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.i(composer, false, 980446448)
                if (o6 === empty) {
                    o6 = mutableStateOf("", structural)
                    composer.updateRememberedValue(o6)
                }
                val pinState = o6 as MutableState<*>
                composer.endReplaceGroup(false)
                // paymentMethod may be null; the default method below handles that case.
                val paymentMethod = order.paymentMethod
                // amountDue is the amount still to collect. For example, an order with method "online"
                // and status "paid" gives 0.0 whatever its amount is.
                val amountDue: Double
                // Orders already paid online have nothing left to collect.
                if (paymentMethod == "online" && order.paymentStatus == "paid") {
                    amountDue = 0.0
                } else {
                    amountDue = order.total
                }
                composer.startReplaceGroup(980452084)
                var o7 = composer.rememberedValue()
                if (o7 === empty) {
                    // Example: total 25.0, method null and status unpaid give amountDue 25.0 and
                    // an initial method of "cash". When amountDue is 0.0, the state starts as
                    // null. Because the value is remembered, later changes to order do not reset
                    // it.
                    o7 = mutableStateOf(if (amountDue > 0.0) (if (paymentMethod == null) "cash" else paymentMethod) else null, structural)
                    composer.updateRememberedValue(o7)
                }
                val paymentMethodState = o7 as MutableState<*>
                composer.endReplaceGroup(false)
                // The states are passed as MutableState objects rather than their current values.
                // The header and body lambdas are wrapped by LambdaFactory under fixed keys.
                Scaffolds.layout(
                    null,
                    LambdaFactory.create(composer, 25522381, HeaderContent(strings, order, onClose, 1)),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    LambdaFactory.create(
                        composer,
                        1218017048,
                        PaymentContent(
                            amountDue,
                            strings,
                            order,
                            isSubmitting,
                            onConfirm,
                            photoState,
                            permissionState,
                            launcher,
                            recipientState,
                            leftAtDoorState,
                            pinState,
                            paymentMethodState,
                        ),
                    ),
                    composer,
                    805306416,
                    509,
                )
            }
            // The scope is null when the runtime has no restart scope for this group. Otherwise,
            // PaymentScreenRestart keeps the same arguments and the original changed flags, so
            // this function can be called again on its own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PaymentScreenRestart(strings, order, isSubmitting, onClose, onConfirm, changed))
            }
        }

        /**
         * Uses the same slot scheme as proofScreen: modifier sits in 0xe and onCapture in 0x70.
         */
        @JvmStatic
        fun proofCamera(modifier: Modifier, onCapture: ClickHandler, composer: Composer, changed: Int) {
            composer.startRestartGroup(-784483084)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Nothing changed since the last composition: skip the body.
            if (((if ((changed and 0x70) == 0) dirty or (if (composer.changedInstance(onCapture)) 32 else 16) else dirty) and 0x5b) == 18 &&
                composer.skipping()
            ) {
                // Example: with changed = 0 and both arguments unchanged, dirty is 2+16 = 18, and
                // 18 and 0x5b is 18, so the body is skipped whenever the composer is skipping.
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                composer.startReplaceGroup(-1850187760)
                var o = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (o === empty) {
                    // A single executor is created on first composition and kept; the shutter
                    // handler and the disposable effect both receive it.
                    o = Executors.newSingleThreadExecutor()
                    composer.updateRememberedValue(o)
                }
                val service = o as ExecutorService
                var o1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.i(composer, false, -1850185402)
                if (o1 === empty) {
                    // The use case is built once, with option K_2.y set to 1 before build.
                    val builder = CameraConfigBuilder(1)
                    val option: Config.Option<*> = K_2.y
                    val value: Int? = 1
                    builder.options.o(option, value)
                    o1 = builder.build()
                    composer.updateRememberedValue(o1)
                }
                val useCase = o1 as ImageCapture?
                composer.endReplaceGroup(false)
                // Throws NullPointerException if the remembered use case is null. After this line
                // it is treated as non-null for both the view and the button.
                useCase!!
                // Keyed on Unit, so the key never changes between recompositions; MultiLambda
                // receives the executor.
                Runtime.disposableEffect(Unit, MultiLambda(21, service), composer)
                composer.startReplaceGroup(733328855)
                val policy = BoxPolicies.rememberPolicy(Alignment.TopStart, false, composer)
                composer.startReplaceGroup(-1323940314)
                val hash = composer.compoundKeyHash
                val locals = composer.currentLocalMap()
                val factory = NodeOps.factory
                val materializer = LayoutSupport.materializer(modifier)
                // Composition cannot continue unless the applier is an Applier; in that case a
                // NullPointerException is thrown after invalidApplier.
                if (composer.applier !is Applier<*>) {
                    Runtime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On the first insertion a new layout node is created; on later passes the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.set(policy, composer, NodeOps.setMeasurePolicy)
                Runtime.set(locals, composer, NodeOps.setLocals)
                val setHash = NodeOps.setCompositeHash
                // The compound hash is written only when inserting or when the stored value
                // differs, which avoids a redundant write on each pass.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    TextUtils.setCompositeHash(hash, composer, hash, setHash)
                }
                TextUtils.applyModifier(0, materializer, SkippableUpdater<Any?>(composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                val fill: Modifier = Modifier.fillMaxSize()
                // The preview fills the whole box. As the first child, it is drawn beneath the
                // button. ViewLambda receives the same useCase the shutter uses.
                AndroidViews.show(ViewLambda(lifecycleOwner, 10, useCase), fill, null, composer, 48, 4)
                // ShutterClickHandler shares the use case, the executor, the context and
                // onCapture. The button is aligned BottomCenter in the box and tagged
                // "pod-shutter".
                Buttons.button(
                    ShutterClickHandler(useCase, service, context, onCapture, 1),
                    Tags.tag(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.b_2.e(boxScope.a(Alignment.BottomCenter), 12f),
                            64f,
                        ),
                        "pod-shutter",
                    ),
                    false,
                    null,
                    null,
                    null,
                    ScreenLambdas.shutterContent,
                    composer,
                    1572864,
                )
                TextUtils.closeGroups(composer, false, true, false, false)
            }
            // RecomposeLambda captures modifier, onCapture and the original changed flags, so the
            // runtime can restart this function alone.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RecomposeLambda(modifier, onCapture, changed, 1))
            }
        }

        @JvmStatic
        fun configErrorMessage(message: String, line: Int?): String {
            val location = " on line $line."
            return message + location +
                " See https://docs.aws.amazon.com/cli/latest/userguide/cli-chap-configure.html for file format details."
        }

        @JvmStatic
        fun noCharMatches(s: String): Boolean {
            // Returns false at the first character for which isWhitespace is true, so "a b"
            // returns false at index 1. An empty string returns true.
            for (i in 0 until s.length) {
                if (s[i].isWhitespace()) {
                    return false
                }
            }
            return true
        }

        // Splits "key=value" at the first '=' and trims both sides.
        @JvmStatic
        fun parseKeyValue(s: String): Pair<String, String> {
            // With limit 2, any later '=' stays in the value: " a = b=c " gives ("a", "b=c").
            // Input without '=' yields a one-element list, and list[1] then throws
            // IndexOutOfBoundsException.
            val list = s.split('=', limit = 2)
            val key = list[0].trim()
            val value = list[1].trim()
            return Pair(key, value)
        }

        // Part of the text before the first occurrence of the delimiter.
        @JvmStatic
        fun beforeDelimiter(s: String, delimiter: String): String =
            s.split(delimiter, limit = 2)[0]
    }
}
