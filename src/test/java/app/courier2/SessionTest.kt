/*
 * Builds CourierViewModel against a session saved in the QR DataStore and checks what it shows
 * once loaded. Every test starts from a cleared session. Signing out goes through the lambda with
 * kind 3 and must remove the stored session JSON, empty the tracking disk cache, reset the UI
 * state and stop reconnects.
 */
package app.courier2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import app.auth.qrDataStore
import app.courier.ConnectionState
import app.courier.CourierData
import app.courier.TrackingCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Restoring the saved session at start, and signing out, through the view model. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Clears any session a previous test saved, since the DataStore is shared by all tests in the
     * process.
     */
    @Before
    fun clearSession() = runBlocking { QrSessionRepository(app).clearFederation() }

    @Test
    fun savedSessionIsRestoredAtStart() {
        runBlocking { QrSessionRepository(app).saveSession(qrSession(sub = "c-7", owner = "own-7")) }
        val vm = CourierViewModel(app)
        // The view model loads the session asynchronously, so the test waits on idleUntil until
        // `mySub` is set.
        idleUntil { vm.uiStateFlow.value.mySub != null }
        assertEquals(AuthState.SignedIn, vm.authStateFlow.value)
        assertEquals("c-7", vm.uiStateFlow.value.mySub)
        // A restored session also fills the process-wide CourierData with the owner and courier
        // sub.
        assertEquals("own-7", CourierData.ownerId)
        assertEquals("c-7", CourierData.courierSub)
    }

    @Test
    fun signOutDropsSessionAndCachesAndShowsTheForm() {
        runBlocking { QrSessionRepository(app).saveSession(qrSession()) }
        val vm = CourierViewModel(app)
        // Waits until the session is restored and loading has finished before signing out.
        idleUntil { vm.uiStateFlow.value.run { mySub != null && !loading } }
        val cache = TrackingCache(app.cacheDir, QrSessionRepository(app))
        // An entry that sign-out must remove.
        cache.diskCache.put("some/key", "cached")

        // Kind 3 on the view model signs out.
        CourierLambdas(vm, 3)()
        idleUntil { vm.authStateFlow.value == AuthState.SignedOut }

        // Preferences keys are searched by name because the key object itself isn't in scope here.
        assertNull(runBlocking { app.qrDataStore.data.first() }.asMap().keys.firstOrNull { it.name == "qr_session_json" })
        assertNull(cache.diskCache.get("some/key"))
        // The UI state must equal a freshly built default.
        assertEquals(CourierUiState(), vm.uiStateFlow.value)
        assertFalse(vm.realtime.shouldReconnect)
        assertNotEquals(ConnectionState.Connected, vm.connectionFlow.value)
    }
}
