/*
 * Runs the real CourierViewModel under Robolectric against the servers of StandInRule, and reaches
 * each state by pumping the main looper through idleUntil. Every test starts from a reset:
 * federation is cleared, any Amplify session is signed out and the shared last location is
 * emptied, so nothing from an earlier test leaks in. signedIn saves a session signed by the rule's
 * server and waits for the two seeded orders. Tests then act on those orders and check both the
 * view model state and the order JSON stored on the server.
 */
package app.courier2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginOutcome
import app.auth.NotConnectedResult
import app.auth.QrSessionRepository
import app.courier.ConnectionState
import app.courier.CourierData
import app.courier.LatLng
import app.courier.PushTokenRegistrar
import app.courier.TrackingCache
import app.auth.SuccessResult
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Seed
import standin.StandInRule
import standin.StandInServer

/** The view model's jobs against the stand-in servers (sign-in, orders, order actions, route, live updates, push). */
@RunWith(RobolectricTestRunner::class)
class CourierFlowTest {
    /**
     * The rule supplies a fresh server for each test, which standIn reads through.
     */
    @get:Rule val rule = StandInRule()
    private val standIn get() = rule.server
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Ids of the two seeded orders. The first loads into the ready section and the second into
     * preparing.
     */
    private val ready = "ord-1001"
    private val cooking = "ord-1002"

    @Before
    fun reset() = runBlocking {
        QrSessionRepository(app).clearFederation()
        // Any failure of signOut is discarded, so the reset itself never fails a test.
        runCatching { Amplify.Auth.signOut() }
        CourierData.lastLocation.value = null
    }

    /** A view model started with a saved session the stand-in signed, its orders loaded. */
    private fun signedIn(): CourierViewModel {
        runBlocking { QrSessionRepository(app).saveSession(rule.courierSession()) }
        val vm = CourierViewModel(app)
        // Waits until loading is false and both orders are listed, so callers see the state of a
        // finished load.
        idleUntil { vm.uiStateFlow.value.run { !loading && orders.size == 2 } }
        return vm
    }

    /**
     * Reads the order JSON straight from the orders bucket, so checks see what the server stored
     * rather than what the view model shows.
     */
    private fun serverOrder(id: String) =
        Json.parseToJsonElement(standIn.get(StandInServer.ORDERS_BUCKET, Seed.orderKey(id))!!).jsonObject

    /**
     * Throws if the id is not among the loaded orders.
     */
    private fun order(vm: CourierViewModel, id: String) = vm.uiStateFlow.value.orders.first { it.orderId == id }

    @Test
    fun signInWithEmailLoadsTheProfile() = runBlocking {
        val vm = CourierViewModel(app)
        idleUntil { vm.authStateFlow.value == AuthState.SignedOut }
        // A wrong password returns the error text. The padded email then signs in and returns
        // null, so signIn trims the address.
        assertEquals("Invalid email or password", vm.signIn(Seed.COURIER_EMAIL, "wrong"))
        assertNull(vm.signIn(" ${Seed.COURIER_EMAIL} ", Seed.COURIER_PASSWORD))
        // The profile arrives after signIn returns, so the name has to be waited for.
        idleUntil { vm.uiStateFlow.value.myName == Seed.COURIER_NAME }
        assertEquals(AuthState.SignedIn, vm.authStateFlow.value)
        assertEquals(Seed.COURIER_SUB, vm.uiStateFlow.value.mySub)
    }

    @Test
    fun loginCodeResults() = runBlocking {
        val vm = CourierViewModel(app)
        idleUntil { vm.authStateFlow.value == AuthState.SignedOut }
        // Without a PIN the code asks for one, and a wrong PIN is rejected. An expired code is
        // forbidden and an unknown one is not found.
        assertEquals(LoginOutcome.PinRequired, vm.signInWithQrCode(Seed.PIN_CODE, null))
        assertEquals(LoginOutcome.PinRejected, vm.signInWithQrCode(Seed.PIN_CODE, "0000"))
        assertEquals(LoginOutcome.Forbidden, vm.signInWithQrCode(Seed.EXPIRED_CODE, null))
        assertEquals(LoginOutcome.NotFound, vm.signInWithQrCode("NOSUCH", null))
        // The unlinked code is passed in lower case, yet the result carries the seeded code.
        assertEquals(NotConnectedResult(Seed.UNLINKED_CODE), vm.signInWithQrCode(Seed.UNLINKED_CODE.lowercase(), null))
        // None of the failed attempts changed the auth state.
        assertEquals(AuthState.SignedOut, vm.authStateFlow.value)
        // A valid code given in lower case still signs in, and the courier's sub then appears in
        // the UI state.
        assertTrue(vm.signInWithQrCode(Seed.CODE.lowercase(), null) is SuccessResult)
        idleUntil { vm.uiStateFlow.value.mySub == Seed.COURIER_SUB }
    }

    @Test
    fun afterSignInProfileSharedDataAndRealtime() {
        val vm = signedIn()
        // The shared data is checked only after the realtime connection is up.
        idleUntil { vm.connectionFlow.value == ConnectionState.Connected }
        assertEquals(Seed.COURIER_NAME, vm.uiStateFlow.value.myName)
        // Sign-in also fills the global CourierData fields from the profile and the session.
        assertEquals(Seed.COURIER_NAME, CourierData.employeeName)
        assertEquals(Seed.OWNER_ID, CourierData.ownerId)
        assertEquals(Seed.COURIER_SUB, CourierData.courierSub)
    }

    @Test
    fun ordersLoadIntoSections() {
        val s = signedIn().uiStateFlow.value
        assertNull(s.error)
        assertEquals(listOf(ready), s.sections.ready.map { it.orderId })
        assertEquals(listOf(cooking), s.sections.preparing.map { it.orderId })
        // The total and domain come from the seeded order file and its location.
        assertEquals(27.5, s.sections.ready.single().total, 0.0)
        assertEquals("DEMO-KITCHEN", s.sections.ready.single().domain)
    }

    @Test
    fun takeOrderGoesOnlineAndClaimsIt() {
        val vm = signedIn()
        // acceptOrder updates local state at once. The courier goes online and the order moves to
        // myActive before any wait.
        vm.acceptOrder(order(vm, ready))
        assertTrue(vm.uiStateFlow.value.online)
        assertEquals(listOf(ready), vm.uiStateFlow.value.sections.myActive.map { it.orderId })
        // The server write lands later, setting status delivering and the courier sub.
        idleUntil { serverOrder(ready)["status"]?.jsonPrimitive?.content == "delivering" }
        assertEquals(Seed.COURIER_SUB, serverOrder(ready)["courier"]!!.jsonObject["sub"]!!.jsonPrimitive.content)
        // Waits for the reload after the write, so the refreshed order carries this courier's sub
        // and no error was set.
        idleUntil { order(vm, ready).courierSub == Seed.COURIER_SUB && !vm.uiStateFlow.value.loading }
        assertNull(vm.uiStateFlow.value.error)
    }

    @Test
    fun returnOrderHandsItBack() {
        val vm = signedIn()
        vm.acceptOrder(order(vm, ready))
        idleUntil { serverOrder(ready)["status"]?.jsonPrimitive?.content == "delivering" }
        // StateCallback with kind 4 returns the order. Locally it is back in ready at once, and on
        // the server the status reverts to awaiting_pickup with an empty courier sub.
        StateCallback(4, vm)(order(vm, ready))
        assertEquals(listOf(ready), vm.uiStateFlow.value.sections.ready.map { it.orderId })
        idleUntil { serverOrder(ready)["status"]?.jsonPrimitive?.content == "awaiting_pickup" }
        assertEquals("", serverOrder(ready)["courier"]!!.jsonObject["sub"]!!.jsonPrimitive.content)
    }

    @Test
    fun markPickedUpStampsTheOrder() {
        val vm = signedIn()
        // Kind 5 stamps pickedUpAt locally at once, and the server copy gets it later.
        StateCallback(5, vm)(order(vm, ready))
        assertNotNull(order(vm, ready).pickedUpAt)
        idleUntil { serverOrder(ready)["courier"]?.jsonObject?.get("pickedUpAt") != null }
    }

    @Test
    fun routeBuildsAndOptimizesTheSelection() {
        val vm = signedIn()
        // Building a route through kind 3 with nothing selected fails with routeError needStops.
        StateCallback(3, vm)(false)
        idleUntil { vm.uiStateFlow.value.routeError == "needStops" }
        // Kind 2 adds ids to the selection in call order, cooking then ready, which the plain
        // route keeps.
        StateCallback(2, vm)(cooking)
        StateCallback(2, vm)(ready)
        StateCallback(3, vm)(false)
        idleUntil { vm.uiStateFlow.value.route != null }
        val plain = vm.uiStateFlow.value.route!!
        assertEquals(2, plain.stops)
        assertEquals(listOf(cooking, ready), vm.uiStateFlow.value.routeSelection)
        // With true the selection is reordered to ready, cooking, and the distance drops below
        // that of the plain route.
        StateCallback(3, vm)(true)
        idleUntil { vm.uiStateFlow.value.routeSelection == listOf(ready, cooking) }
        assertTrue(vm.uiStateFlow.value.route!!.distanceKm < plain.distanceKm)
        // CourierLambdas with kind 2 clears the route.
        CourierLambdas(vm, 2)()
        assertNull(vm.uiStateFlow.value.route)
    }

    @Test
    fun realtimeMessageRefreshesTheOrders() {
        val vm = signedIn()
        idleUntil { vm.connectionFlow.value == ConnectionState.Connected }
        // Only the status changes in the stored copy. The realtime connection must then deliver
        // the change, and the reload moves cooking into ready.
        val changed = serverOrder(cooking).toMutableMap().apply {
            put("status", kotlinx.serialization.json.JsonPrimitive("awaiting_pickup"))
        }
        standIn.put(StandInServer.ORDERS_BUCKET, Seed.orderKey(cooking), kotlinx.serialization.json.JsonObject(changed).toString())
        idleUntil { vm.uiStateFlow.value.sections.ready.any { it.orderId == cooking } }
    }

    @Test
    fun pushTokenIsRegisteredOncePerUserAndToken() = runBlocking {
        val session = QrSessionRepository(app).apply { saveSession(rule.courierSession()) }
        // The registrar writes through a cache built on the saved session, whose owner id names
        // the record key.
        val registrar = PushTokenRegistrar(app, TrackingCache(app.cacheDir, session))
        val key = "push-tokens/${Seed.OWNER_ID}/tok-1.json"
        registrar.register("tok-1")
        val record = Json.parseToJsonElement(standIn.get(StandInServer.DATA_BUCKET, key)!!).jsonObject
        assertEquals("courier", record["role"]!!.jsonPrimitive.content)
        // The record is deleted on the server, so the next assertion shows that the second
        // register call skipped the upload for the same user and token.
        standIn.objects.remove("${StandInServer.DATA_BUCKET}/$key")
        registrar.register("tok-1")
        assertNull(standIn.get(StandInServer.DATA_BUCKET, key))
    }

    @Test
    fun goingOffShiftUploadsALastOfflinePoint() {
        val vm = signedIn()
        // Going online and then offline after a location is known uploads one point, marked
        // offline, at that location.
        vm.toggleOnline(true)
        CourierData.lastLocation.value = LatLng(41.7, 44.8)
        vm.toggleOnline(false)
        val key = "couriers/${Seed.OWNER_ID}/${Seed.COURIER_SUB}.track.json"
        idleUntil { standIn.get(StandInServer.TRACKS_BUCKET, key) != null }
        val point = Json.parseToJsonElement(standIn.get(StandInServer.TRACKS_BUCKET, key)!!).jsonObject
        // The JSON boolean's content reads as the text "false".
        assertEquals("false", point["online"]!!.jsonPrimitive.content)
        assertEquals(41.7, point["lat"]!!.jsonPrimitive.content.toDouble(), 0.0)
    }
}
