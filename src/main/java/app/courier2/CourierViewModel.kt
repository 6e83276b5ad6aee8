/*
 * Holds the courier's session, order list and shift state for the UI, exposing read-only flows
 * over private mutable ones. Password or QR sign-in ends in loadSession. It fills the sub, name
 * and owner id in uiState and in the shared CourierData object, then starts realtime refresh and
 * an order load. Order changes pass through showFeed or updateOrder, which regroup the orders into
 * sections and call publishOrders, so CourierData's active stops follow the courier's active
 * orders while online. startTracking and stopTracking flip the online flag and start or stop the
 * location service, and onCleared tears down realtime and any voice controller that was built.
 */
package app.courier2

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.QrSessionRepository
import app.auth.AuthClient
import app.auth.LoginResult
import app.auth.SuccessResult
import app.courier.CourierOrder
import app.courier.CourierSections
import app.courier.OrderFeed
import app.courier.OrderRepository
import app.courier.PushTokenRegistrar
import app.courier.RealtimeConnection
import app.courier.RouteClient
import app.courier.SectionsRefreshJob
import app.courier.TrackingCache
import app.keyboard.KeyInputHandler
import app.local.LocalOrderSource
import logging.Logs as AppLogger
import app.courier.CourierData
import app.courier.CourierOrderMapper
import app.core.AppInit
import app.tracking.RouteStop
import app.voice.VoiceController
import com.amplifyframework.kotlin.core.Amplify
import com.lanmevia.courier.service.CourierLocationService
import com.lanmevia.courier.data.EmployeeRepository
import com.lanmevia.courier.data.OrderRepository as RemoteOrderSource
import com.lanmevia.courier.data.TrackUploader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.CancellationException

/**
 * Most collaborators share the one objectStorage instance, which is itself given authService;
 * loginRepository and realtime take authService directly, and routeClient takes neither.
 */
class CourierViewModel(
    app: Application,
) : AndroidViewModel(app) {
    internal val authService = QrSessionRepository(app)
    internal val objectStorage = TrackingCache(app.cacheDir, authService)
    private val profileRepository = EmployeeRepository(objectStorage)
    internal val orderRepository = OrderRepository(
        RemoteOrderSource(objectStorage),
        LocalOrderSource(objectStorage),
    )
    internal val syncManager: KeyInputHandler = KeyInputHandler(objectStorage)
    internal val trackUploader = TrackUploader(objectStorage)
    internal val pushTokenRegistrar = PushTokenRegistrar(app, objectStorage)
    private val loginRepository = AuthClient(authService)
    internal val routeClient = RouteClient()
    internal val realtime = RealtimeConnection(authService)

    /**
     * Starts at Loading; within this class only loadSession moves it, to SignedIn.
     */
    internal val authState = MutableStateFlow(AuthState.Loading)
    val authStateFlow: StateFlow<AuthState> = authState.asStateFlow()

    internal val uiState = MutableStateFlow(CourierUiState())
    val uiStateFlow: StateFlow<CourierUiState> = uiState.asStateFlow()

    /**
     * These are the realtime connection's and CourierData's own flows, passed through rather than
     * held here.
     */
    val connectionFlow = realtime.stateFlow
    val lastLocationFlow = CourierData.lastLocation
    val lastFixMillisFlow = CourierData.lastFixMillis

    /** Set when the shift switch is turned on without a location permission: the home explains, then asks. */
    val locationPrompt = MutableStateFlow(false)

    init {
        // Runs before either coroutine is launched, and both coroutines live in viewModelScope, so
        // they stop when the view model is cleared.
        AppInit.ensureInitialized(app)
        viewModelScope.launch { SessionObserver(this@CourierViewModel).observe() }
        viewModelScope.launch { CollectUpdates(this@CourierViewModel).run() }
    }

    /**
     * Lazy, so onCleared can check isInitialized and skip building a controller only to shut it
     * down.
     */
    val voiceController: Lazy<VoiceController> = lazy { CourierLambdas(this, 0).invoke() as VoiceController }

    internal fun currentTimestamp(): String = OffsetDateTime.now(ZoneOffset.UTC).toString()

    /**
     * Realtime is disconnected first. Each voice release that may throw is wrapped in runCatching,
     * so one failure does not skip the later steps, and every reference is nulled afterwards
     * either way.
     */
    override fun onCleared() {
        realtime.disconnect()
        if (voiceController.isInitialized()) {
            val r = voiceController.value
            val recognizer = r.recognizer
            // The speech recognizer is only torn down on the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                recognizer.stopListening()
                runCatching { recognizer.speechRecognizer?.destroy() }
                recognizer.speechRecognizer = null
            } else {
                // Off the main looper, the release is posted to the recognizer's own handler
                // instead.
                recognizer.handler.post { recognizer.release() }
            }
            val speaker = r.speaker
            runCatching {
                speaker.textToSpeech?.stop()
                speaker.textToSpeech?.shutdown()
            }
            speaker.textToSpeech = null
            speaker.pendingUtterances.clear()
            val tones = r.tonePlayer
            runCatching { tones.toneGenerator?.release() }
            tones.toneGenerator = null
            r.vibratorHelper.stop()
        }
    }

    /**
     * With keepLoading true the loading flag keeps its current value; with false it is cleared.
     * Any error is always cleared, and sections are grouped against the mySub of the same
     * snapshot.
     */
    fun showFeed(feed: OrderFeed, keepLoading: Boolean) {
        val s = uiState.value
        val sections = CourierOrderMapper.groupByStatus(feed.orders, s.mySub)
        uiState.value = s.copy(
            loading = if (keepLoading) s.loading else false,
            error = null,
            orders = feed.orders,
            sections = sections,
            locations = feed.locations,
        )
        publishOrders(sections)
    }

    /**
     * Orders with another id are kept as they are. An unknown id leaves the list unchanged but
     * still regroups and republishes; if ids repeat, every match is transformed.
     */
    fun updateOrder(orderId: String, transform: (CourierOrder) -> CourierOrder) {
        val s = uiState.value
        val updated = s.orders.map { o -> if (o.orderId == orderId) transform(o) else o }
        val sections = CourierOrderMapper.groupByStatus(updated, uiState.value.mySub)
        uiState.value = uiState.value.copy(orders = updated, sections = sections)
        publishOrders(uiState.value.sections)
    }

    fun stopTracking() {
        // The early return keeps a repeat call from sending another track point or stopping the
        // service again.
        if (!uiState.value.online) return
        uiState.value = uiState.value.copy(online = false)
        val last = CourierData.lastLocation.value
        val ownerId = CourierData.ownerId
        val sub = CourierData.courierSub
        // The last location is uploaded only when there is a fix and both the owner id and the sub are
        // non-blank. Otherwise the upload is skipped.
        if (last != null && ownerId.isNotBlank() && sub.isNotBlank()) {
            viewModelScope.launch { SendTrackPoint(this@CourierViewModel, ownerId, sub, last).run() }
        }
        // Stops are cleared directly here, since publishOrders is not called on the way offline.
        CourierData.activeStops = emptyList()
        val ctx = getApplication<Application>()
        ctx.stopService(Intent(ctx, CourierLocationService::class.java))
    }

    fun startTracking() {
        // The distance is reset to 0.0 on every switch from offline to online.
        if (uiState.value.online) return
        uiState.value = uiState.value.copy(online = true)
        CourierData.shiftDistanceKm.value = 0.0
        val ctx = getApplication<Application>()
        ctx.startForegroundService(Intent(ctx, CourierLocationService::class.java))
        // Called after online is set to true, because publishOrders clears the stops while
        // offline.
        publishOrders(uiState.value.sections)
    }

    suspend fun loadSession() {
        // The signed-in state is set before the sub and profile lookups. Either lookup may fail,
        // and a failure leaves a null sub and a blank name.
        authState.value = AuthState.SignedIn
        val sub = runCatching { authService.getUserSub() }.getOrNull()
        var name = runCatching { authService.getEmail() }.getOrNull().orEmpty()
        if (sub != null) {
            // If the email lookup failed or was blank, "me" is passed as the fallback name.
            name = profileRepository.findEmployeeName(sub, name.ifBlank { "me" })
        }
        // mySub holds the courier's sub. While it is null, acceptOrder does nothing.
        uiState.value = uiState.value.copy(mySub = sub, myName = name)
        CourierData.employeeName = name
        CourierData.courierSub = sub.orEmpty()
        CourierData.ownerId = runCatching { authService.getOwnerId() }.getOrNull().orEmpty()
        // Both the ready task and the sections refresh job are launched without waiting, and
        // realtime is allowed to reconnect before its refresh job starts.
        viewModelScope.launch { AwaitReadyTask(this@CourierViewModel).run() }
        realtime.shouldReconnect = true
        realtime.scope.launch { SectionsRefreshJob(realtime).run() }
        // The order load is launched here, and loadSession returns without waiting for it.
        refreshOrders()
    }

    fun refreshOrders() {
        viewModelScope.launch { OrderLoader(this@CourierViewModel)() }
    }

    /** Realtime messages carry no order data: each one reloads the orders. */
    internal fun handleSyncUpdate(previous: Any?, update: Any?) = refreshOrders()

    fun removeFromRoute(orderId: String) {
        // This only removes the order from routeSelection and never adds it. The chosen route is
        // also cleared.
        uiState.value = uiState.value.copy(
            routeSelection = uiState.value.routeSelection - orderId,
            route = null,
        )
    }

    /**
     * Returns null on success and a message otherwise. The email is trimmed but the password is
     * not.
     */
    suspend fun signIn(email: String, password: String): String? {
        return try {
            // Any previous session is dropped before signing in again.
            runCatching { Amplify.Auth.signOut() }
            val result = Amplify.Auth.signIn(email.trim(), password)
            if (result.isSignedIn) {
                loadSession()
                null
            } else {
                "Sign-in incomplete"
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.instance.error()
            "Invalid email or password"
        }
    }

    suspend fun signInWithQrCode(code: String, pin: String?): LoginResult {
        // The code login runs on the IO dispatcher; loadSession then runs on the caller's context,
        // and only for SuccessResult.
        val loginResult = withContext(Dispatchers.IO) { loginRepository.loginWithCode(code, pin) }
        if (loginResult is SuccessResult) {
            loadSession()
        }
        // The result is returned whatever its type, so the caller can show a failure.
        return loginResult
    }

    fun runOrderAction(action: suspend () -> Boolean) {
        // The action's Boolean result goes to ActionDelayTask, not to the caller.
        viewModelScope.launch { ActionDelayTask(this@CourierViewModel, action)() }
    }

    fun publishOrders(sections: CourierSections) {
        // Route stops are only shared while the courier is online.
        if (!uiState.value.online) {
            CourierData.activeStops = emptyList()
            return
        }
        // Only the myActive section becomes stops, each pairing the order's domain and id, in
        // section order.
        val stops = sections.myActive.map { RouteStop(it.domain, it.orderId) }
        CourierData.activeStops = stops
    }

    fun acceptOrder(order: CourierOrder) {
        // Without a sub the order is not accepted at all.
        val sub = uiState.value.mySub ?: return
        // Going online first means the publishOrders inside updateOrder already shares the new
        // stop.
        if (!uiState.value.online) startTracking()
        val orderId = order.orderId
        // The local copy is changed before the server is told, so the UI shows the order as
        // delivering right away.
        updateOrder(orderId) { it.copy(status = "delivering", courierSub = sub, courierName = uiState.value.myName, takenAt = currentTimestamp()) }
        // Checked first so that the id is not added twice.
        if (!uiState.value.routeSelection.contains(orderId)) {
            uiState.value = uiState.value.copy(routeSelection = uiState.value.routeSelection + orderId)
        }
        runOrderAction { DeliveringSender(this, order, sub)() }
    }

    /** Hands the order back: the local copy first, then the server. */
    fun returnOrder(order: CourierOrder) {
        // AwaitingPickupUpdate is passed as the transform that updateOrder applies.
        updateOrder(order.orderId, AwaitingPickupUpdate)
        runOrderAction { AwaitingPickupSender(this, order)() }
    }

    fun toggleOnline(online: Boolean) {
        // Both paths return early if the flag already matches, so repeating a toggle has no
        // effect.
        if (online) startTracking() else stopTracking()
    }
}
