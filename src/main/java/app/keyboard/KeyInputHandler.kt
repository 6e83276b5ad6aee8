/*
 * Adapts one stored delegate object to several unrelated callback interfaces. Each method casts
 * the delegate to the type it needs, so only the methods that match the constructor that built the
 * instance can run without a ClassCastException. Keyboard events map to edit commands, and any key
 * with no shortcut goes to a wrapped mapper. Voice intents pick an order from the view model's UI
 * state and act on it, and an order patch is uploaded to a tracking cache under a path built from
 * tenant and market. Other methods read from a buffered source, track scopes on a deque, send a
 * parcelable request over a binder, handle camera session results, clamp zoom and pick an auth
 * scheme.
 */
package app.keyboard

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Parcelable
import android.view.KeyEvent
import android.widget.TextView
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.core.CameraState.StateError
import androidx.camera.core.impl.F_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.compose.ui.input.key.Key
import androidx.lifecycle.viewModelScope
import app.auth.AuthSchemeHandler
import app.auth.AuthSchemeLookup
import app.auth.id.SchemeIds
import app.auth.none.NoAuthScheme
import app.aws.ClientConfig
import app.calls.RemoteCall
import app.camera.CameraImpl
import app.camera.CameraState
import app.camera.SurfaceClosedNotifier
import app.camera.ZoomStrategy
import app.camera.quirks.CaptureSessionQuirk
import app.camera.quirks.PreviewQuirk
import app.camera.quirks.QuirkRegistry
import app.compat.Api28Impl
import app.compat.legacy.LegacyImpl
import app.core.ObjectCallback
import app.courier.CourierOrder
import app.courier.RequestIds
import app.courier.SignalResult
import app.courier.TrackingCache
import app.courier2.CourierUiState
import app.courier2.CourierViewModel
import app.courier2.DeliveryAttempt
import app.courier2.StateCallback
import app.io.channel.ReadChannel
import app.io.channel.ReadContext
import app.listeners.CallbackHolder
import app.listeners.CallbackKey
import app.listeners.ListenerCallback
import app.listeners.ResultListener
import logging.Logs as Logger
import app.playservices.BinderCallback
import app.playservices.Parcels
import app.playservices.ServiceApi
import app.playservices.ServiceClient
import app.playservices.ServiceStub
import app.registration.CallbackClient
import app.registration.CallbackRegistration
import app.results.CallbackResult
import app.text.TextViewHelper
import app.voice.Done
import app.voice.Failed
import app.voice.Ignored
import app.voice.Navigated
import app.voice.VoiceCommand
import app.voice.VoiceResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.buffer

/**
 * Handler backed by a single [delegate]; the constructor used decides what the delegate
 * holds and which of the callbacks below apply to it.
 */
class KeyInputHandler(@JvmField val delegate: Any?) :
    KeyCommandMapper,
    ReadChannel,
    AuthSchemeLookup,
    ResultListener,
    ObjectCallback,
    RemoteCall,
    ListenerCallback,
    FutureCallback<Any?>,
    ZoomStrategy {

    /**
     * Only the request is kept, and accept later casts the delegate back to Parcelable; the api
     * argument is not stored.
     */
    constructor(api: ServiceApi, request: Parcelable) : this(request as Any?)

    /**
     * schemeFor reads the sigV4 scheme from this config.
     */
    constructor(config: ClientConfig) : this(config as Any?)

    // Picks the delegate that belongs to the given kind.
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 11 yields the deque that checkDataItemCompleted, expectScope and currentScope
            // read. Kinds 19 and 20 store the registry's quirk, which may be null. Any unlisted
            // kind stores an Api28Impl or a LegacyImpl, chosen by the running SDK level.
            7 -> ArrayList<Any?>()
            11 -> ArrayDeque<Any?>(16)
            19 -> QuirkRegistry.quirks.get(PreviewQuirk::class.java) as PreviewQuirk?
            20 -> QuirkRegistry.quirks.get(CaptureSessionQuirk::class.java) as CaptureSessionQuirk?
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Impl(14) else LegacyImpl(14)
        }
    )

    /**
     * handleVoiceCommand reads orders from this view model and acts through it.
     */
    constructor(viewModel: CourierViewModel) : this(viewModel as Any?)

    /**
     * The source is wrapped in a buffer so that readInto and isClosedForRead can use it as a
     * BufferedSource.
     */
    constructor(input: Source) : this(input.buffer() as Any?)

    /**
     * A null view fails the check before TextViewHelper is built.
     */
    constructor(view: TextView) : this(
        TextViewHelper(view.also { androidx.core.util.Preconditions.checkNotNull(it, "textView cannot be null") }) as Any?
    )

    override fun onCaptureResult(result: TotalCaptureResult) {}

    /**
     * Builds the binder call. A BinderCallback wrapping the task source is written first, then the
     * stored request, and the parcel is sent with transaction code 3. A null request makes
     * Preconditions.checkNotNull throw before anything is written to the parcel.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val serviceClient = client as ServiceClient
        val source = taskSource as TaskCompletionSource<Any?>
        val callback = BinderCallback(2, source)
        val service = serviceClient.q() as ServiceStub
        val request = delegate as Parcelable
        Preconditions.checkNotNull(request)
        val parcel = service.obtainParcel()
        parcel.writeStrongBinder(callback)
        Parcels.writeParcelable(parcel, request)
        service.transact(parcel, 3)
    }

    /**
     * Returns at least 1.0. A missing maximum, or one below 1.0, is replaced by 1.0, so together
     * with minZoom the range is never empty; for example, 0.5 becomes 1.0 and 4.0 stays 4.0.
     */
    override fun maxZoom(): Float {
        val maxDigitalZoom = (delegate as CameraCharacteristicsCompat)
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxDigitalZoom == null) {
            return 1.0f
        }
        if (maxDigitalZoom < 1.0f) {
            return 1.0f
        }
        return maxDigitalZoom
    }

    override fun addRequestOptions(builder: Camera2ImplConfig.Builder) {}

    override fun minZoom(): Float {
        return 1.0f
    }

    /**
     * context is unused; the result is whatever BufferedSource.read returns.
     */
    override fun readInto(sink: Buffer, limit: Long, context: ReadContext): Any {
        val read = (delegate as BufferedSource).read(sink, limit)
        return read
    }

    /**
     * Clears the pending flag and reads the holder's key while holding the state's lock, then
     * releases the key outside the lock. When no key is set, only the flag changes.
     */
    override fun onResult(result: Any?) {
        result as CallbackResult
        val state = (delegate as CallbackRegistration).state
        val key = synchronized(state) {
            state.pending = false
            (state.holder as CallbackHolder).key as CallbackKey?
        }
        if (key != null) {
            (state.client as CallbackClient).release(key, 2441)
        }
    }

    override fun resetZoom() {}

    /**
     * Modifier branches are tested in the order Shift+Ctrl, Ctrl, Shift, Alt, and only the first
     * branch that matches the held modifiers is searched. Ctrl+Shift+Left gives SELECT_LEFT_WORD,
     * but Ctrl+Shift+Backspace matches nothing in the Shift+Ctrl branch and goes to the delegate
     * rather than to DELETE_PREV_WORD. Alt shortcuts apply only when neither Ctrl nor Shift is
     * held.
     */
    override fun mapKey(event: KeyEvent): EditCommand? {
        val shiftPressed = event.isShiftPressed
        var command: EditCommand? = null
        if (shiftPressed && event.isCtrlPressed) {
            val key = Key(event.keyCode)
            if (key == ShortcutKeys.arrowLeft) {
                command = EditCommand.SELECT_LEFT_WORD
            } else if (key == ShortcutKeys.arrowRight) {
                command = EditCommand.SELECT_RIGHT_WORD
            } else if (key == ShortcutKeys.arrowUp) {
                command = EditCommand.SELECT_PREV_PARAGRAPH
            } else if (key == ShortcutKeys.arrowDown) {
                command = EditCommand.SELECT_NEXT_PARAGRAPH
            }
        } else if (event.isCtrlPressed) {
            val key = Key(event.keyCode)
            if (key == ShortcutKeys.arrowLeft) {
                command = EditCommand.LEFT_WORD
            } else if (key == ShortcutKeys.arrowRight) {
                command = EditCommand.RIGHT_WORD
            } else if (key == ShortcutKeys.arrowUp) {
                command = EditCommand.PREV_PARAGRAPH
            } else if (key == ShortcutKeys.arrowDown) {
                command = EditCommand.NEXT_PARAGRAPH
            } else if (key == ShortcutKeys.deletePrevCharKey) {
                command = EditCommand.DELETE_PREV_CHAR
            } else if (key == ShortcutKeys.forwardDelete) {
                // With Ctrl held, forward delete and backspace remove whole words rather than
                // characters.
                command = EditCommand.DELETE_NEXT_WORD
            } else if (key == ShortcutKeys.backspace) {
                command = EditCommand.DELETE_PREV_WORD
            } else if (key == ShortcutKeys.deselectKey) {
                command = EditCommand.DESELECT
            }
        } else if (event.isShiftPressed) {
            val key = Key(event.keyCode)
            if (key == ShortcutKeys.lineStart) {
                command = EditCommand.SELECT_LINE_LEFT
            } else if (key == ShortcutKeys.lineEnd) {
                command = EditCommand.SELECT_LINE_RIGHT
            }
        } else if (event.isAltPressed) {
            val key = Key(event.keyCode)
            if (key == ShortcutKeys.backspace) {
                command = EditCommand.DELETE_FROM_LINE_START
            } else if (key == ShortcutKeys.forwardDelete) {
                command = EditCommand.DELETE_TO_LINE_END
            }
        }
        // Fall back to the wrapped mapper when no shortcut matched.
        return command ?: (delegate as KeyCommandMapper).mapKey(event)
    }

    /**
     * Only commands whose action is app_intent are handled. Any other action returns Ignored, and
     * a missing intent name returns Failed.
     */
    fun handleVoiceCommand(command: VoiceCommand): VoiceResult {
        val isAppIntent = command.action == "app_intent"
        var result: VoiceResult = Ignored
        if (!isAppIntent) {
            return result
        }
        val intentName = command.intent ?: return Failed("")
        val viewModel = delegate as CourierViewModel
        val orders = (viewModel.uiStateFlow.value as CourierUiState).orders
        // Picks the target order. A null, blank or current target picks the first delivering
        // order, and next picks the first order that is not delivering; both fall back to the
        // first order. Any other unrecognised target also takes the first order.
        val order: CourierOrder? = if (orders.isEmpty()) {
            null
        } else {
            val target = command.target
            if (target == null || target.isBlank() || target == "current") {
                orders.firstOrNull { it.status == "delivering" } ?: orders.first()
            } else if (target == "next") {
                orders.firstOrNull { it.status != "delivering" } ?: orders.first()
            } else if (target.startsWith("order:")) {
                // The prefix, surrounding spaces and one leading # are stripped, and the rest is
                // compared with orderNumber as text, so order: #42 matches order number 42. When
                // nothing matches, the order stays null and the intent fails.
                val orderNum = target
                    .removePrefix("order:")
                    .trim()
                    .removePrefix("#")
                orders.firstOrNull {
                    it.orderNumber?.toString() == orderNum
                }
            } else {
                orders.first()
            }
        }
        // Intent names other than the four below leave the result as Ignored. The next intent
        // navigates whether or not an order was found.
        when (intentName) {
            "start_route" -> {
                result = if (order != null) {
                    // Marks the order picked up: the local pickedUpAt first, then the server patch.
                    StateCallback(5, viewModel).invoke(order)
                    Done()
                } else {
                    Failed("")
                }
            }

            "accept" -> {
                result = if (order != null) {
                    viewModel.acceptOrder(order)
                    Done()
                } else {
                    Failed("")
                }
            }

            "delivered" -> {
                result = if (order != null) {
                    val method: (Boolean) -> Unit = {}
                    // The delivery attempt runs in the view model's scope, so Done is returned
                    // before the attempt finishes and its outcome does not affect the result.
                    viewModel.viewModelScope.launch {
                        DeliveryAttempt(viewModel, order, method, null, null, false, null, null).run()
                    }
                    Done()
                } else {
                    Failed("")
                }
            }

            "next" -> result = Navigated()
        }
        return result
    }

    override fun isClosedForRead(): Boolean {
        return (delegate as BufferedSource).exhausted()
    }

    suspend fun postOrderUpdate(
        tenantId: String,
        marketId: String,
        patchPayload: JsonObject,
    ): SignalResult {
        // For tenant ab and market us, the raw path is AB/US.order.json, the file part becomes
        // US.order.update.json, and the signal path is AB/<messageId>.US.order.update.json.
        val normalizedTenant = tenantId.uppercase()
        val normalizedMarket = marketId.uppercase()
        val rawPath = "$normalizedTenant/$normalizedMarket.order.json"

        // Split directory and file, then transform the file part
        val slash = rawPath.lastIndexOf('/')
        // The split is at the last slash, so a slash inside marketId moves part of the market into
        // the directory.
        val dir = if (slash >= 0) rawPath.substring(0, slash) else ""
        val file = if (slash >= 0) rawPath.substring(slash + 1) else rawPath

        // Only a trailing .json is replaced; the anchored regex leaves any earlier .json in the
        // name alone.
        val updatedFile = file.replace(Regex("""\.json$"""), ".update.json")
        // One id names the file and goes into the body as chainId.
        val messageId = RequestIds.messageId
        val signalSuffix = "$messageId.$updatedFile"
        val signalPath = if (dir.isNotEmpty()) "$dir/$signalSuffix" else signalSuffix
        // Inject chainId into the payload
        val correlatedPayload = JsonObject(patchPayload + ("chainId" to JsonPrimitive(messageId)))
        val encodedPayload = RequestIds.json.encodeToString(JsonObject.serializer(), correlatedPayload)

        // Any throwable from the upload becomes a failed result that carries its message. Both
        // outcomes report the signal path.
        return runCatching {
            (delegate as TrackingCache).uploadAndCache(
                "o.orders.example",
                signalPath,
                encodedPayload,
            )
        }.fold(
            onSuccess = { SignalResult(true, "success", signalPath, null) },
            onFailure = { SignalResult(false, "failed", signalPath, it.message) }
        )
    }

    @Throws(IOException::class)
    fun checkDataItemCompleted() {
        // Throws while any scope is still open on the deque, naming the depth and the top scope.
        val stack = delegate as ArrayDeque<*>
        if (!stack.isEmpty()) {
            throw IOException("data item not completed, stackSize: ${stack.size} scope: ${currentScope()}")
        }
    }

    // Only the string (-1) and non-string (-2) scopes are reported as a mismatch.
    @Throws(IOException::class)
    fun expectScope(expected: Long) {
        // A mismatch with any scope other than -1 or -2 returns silently. For example, with
        // expected 5 and current -1, the message names -1.
        var current = currentScope()
        if (current != expected) {
            if (current != -1L) {
                if (current != -2L) {
                    return
                }
                current = -2L
            }
            throw IOException("expected non-string scope or scope $expected but found $current")
        }
    }

    /**
     * The head of the deque is the current scope, and an empty deque reports 0. An element that is
     * not a Long fails the cast.
     */
    fun currentScope(): Long {
        val stack = delegate as ArrayDeque<*>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek() as Long
    }

    /**
     * An F_2 failure is handled on its own: the attached session config whose b() contains the
     * error's x value is found, and its first error listener is run on the main thread with that
     * config. Cancellation is only logged. Any other error first sets an OPENED camera to OPENED
     * with an error built from code 4, then logs access and timeout errors.
     */
    override fun onFailure(error: Throwable) {
        if (error is F_2) {
            val camera = delegate as CameraImpl
            val surface = error.x
            var sessionConfig: h0_2? = null
            for (config in camera.useCaseAttachState.attachedSessionConfigs() as Collection<h0_2>) {
                if (config.b().contains(surface)) {
                    sessionConfig = config
                    break
                }
            }
            if (sessionConfig != null) {
                val owner = delegate as CameraImpl
                val executor = CameraXExecutors.mainThreadExecutor()
                val errorListeners = sessionConfig.e
                // Only the first listener is notified, and a config with no listeners is skipped.
                if (!errorListeners.isEmpty()) {
                    val listener = errorListeners[0] as SessionConfig.ErrorListener
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(SurfaceClosedNotifier(listener, sessionConfig))
                }
            }
            return
        }
        if (error is CancellationException) {
            (delegate as CameraImpl).debugLog("Unable to configure camera cancelled", null)
            return
        }
        val state = (delegate as CameraImpl).state
        val opened = CameraState.OPENED
        if (state == opened) {
            (delegate as CameraImpl).setState(opened, StateError.create(4, error), true)
        }
        if (error is CameraAccessException) {
            (delegate as CameraImpl).debugLog("Unable to configure camera due to " + error.message, null)
        } else if (error is TimeoutException) {
            Logger.warn(
                "Camera2CameraImpl",
                "Unable to configure camera " + (delegate as CameraImpl).cameraInfo.cameraId + ", timeout!"
            )
        }
    }

    /**
     * Moves the camera to CONFIGURED only while it is OPENED and the coordinator's operating mode
     * is 2; otherwise the state is left as it is.
     */
    override fun onSuccess(result: Any?) {
        result as Void?
        val camera = delegate as CameraImpl
        if (camera.cameraCoordinator.operatingMode == 2 && camera.state == CameraState.OPENED) {
            (delegate as CameraImpl).setState(CameraState.CONFIGURED)
        }
    }

    /**
     * Only the sigv4 and noAuth ids resolve. Sigv4 comes from the stored client config and noAuth
     * is a shared instance; any other id throws IllegalStateException showing its display form.
     */
    override fun schemeFor(schemeId: String): AuthSchemeHandler {
        val scheme: AuthSchemeHandler
        if (schemeId == "aws.auth#sigv4") {
            scheme = (delegate as ClientConfig).sigV4AuthScheme
        } else {
            if (schemeId != "smithy.api#noAuth") {
                throw IllegalStateException(
                    "auth scheme " + SchemeIds.toDisplayString(schemeId) + " not configured for client"
                )
            }
            scheme = NoAuthScheme.INSTANCE
        }
        return scheme
    }

    companion object {
        @JvmStatic
        fun nowUtcString(): String {
            return OffsetDateTime.now(ZoneOffset.UTC).toString()
        }
    }
}
