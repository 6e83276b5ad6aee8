/*
 * Drives the app through MainActivity under Robolectric and checks its Compose screens against the
 * orders that StandInRule's server holds. Most tests store a session through QrSessionRepository,
 * launch the activity, wait for tagged nodes, then read order JSON back from the server's orders
 * bucket to confirm that a UI action reached it. The compose rule is empty because
 * ActivityScenario supplies the activity. The scenario field lets the @After hook close whichever
 * activity a test launched.
 */
package app.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import org.osmdroid.views.MapView
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import standin.StandInRule
import app.auth.QrSessionRepository
import app.courier.CourierPrefs
import app.courier.prefsStore
import com.lanmevia.courier.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Seed
import standin.StandInServer

/** The signed-in screens through MainActivity, against the seeded stand-in (ord-1001 ready, ord-1002 cooking). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val rule = StandInRule()
    /**
     * A getter, so each access reads rule.server as it is during the test rather than at
     * construction, before the rule has been applied.
     */
    private val standIn get() = rule.server

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until a test launches an activity, so close() has nothing to do for tests that
     * never launch.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun seed() = runBlocking {
        // Every test starts from the same navigation-app preference, which
        // settingsTabStoresTheNavigationApp changes and cardButtonsStartNavigationCallAndWhatsApp
        // overrides.
        CourierPrefs.setNavApp(app, "google")
    }

    @After
    fun close() {
        scenario?.close()
    }

    /** Saves a session the stand-in signed, as a login does, then starts the app. */
    private fun startSignedIn() {
        runBlocking {
            // Saved before launch so the activity finds it on start;
            // startWithoutSessionShowsTheSignInForm shows what the activity does otherwise.
            QrSessionRepository(app).saveSession(rule.courierSession())
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Polls for up to 15 seconds for any node with the tag, since orders appear only after they
     * load following launch.
     */
    private fun waitFor(tag: String) = compose.waitUntilAtLeastOneExists(hasTestTag(tag), 15_000)

    /**
     * Parses the stored order and returns its status string, or null when the field is absent; the
     * !! fails the test if the key is missing.
     */
    private fun serverStatus(id: String) = Json.parseToJsonElement(
        standIn.get(StandInServer.ORDERS_BUCKET, Seed.orderKey(id))!!,
    ).jsonObject["status"]?.jsonPrimitive?.content

    @Test
    fun ordersTabListsTheOrdersInTheirSections() {
        startSignedIn()
        waitFor("courier-order-ord-1001")
        waitFor("courier-order-ord-1002")
        // Each section header carries its count in parentheses, which must be 1 because each
        // seeded order falls in a different section.
        compose.waitUntilAtLeastOneExists(hasText("\u2705 Ready for pickup (1)"), 15_000)
        compose.waitUntilAtLeastOneExists(hasText("\u23f3 Being prepared (1)"), 15_000)
        compose.onNodeWithTag("courier-empty").assertDoesNotExist()
    }

    @Test
    fun takeMovesTheOrderOnTheWay() {
        startSignedIn()
        waitFor("courier-take-ord-1001")
        compose.onNodeWithTag("courier-take-ord-1001").performClick()
        // Taking ord-1001 moves it into the on-the-way section, so the ready header with count 1
        // must disappear.
        compose.waitUntilAtLeastOneExists(hasText("\uD83D\uDEF5 On the way (1)"), 15_000)
        compose.onNodeWithText("\u2705 Ready for pickup (1)").assertDoesNotExist()
        // The server status is polled separately, because the list changing does not prove the
        // write landed.
        compose.waitUntil(15_000) { serverStatus("ord-1001") == "delivering" }
    }

    @Test
    fun proofScreenConfirmsTheDelivery() {
        startSignedIn()
        waitFor("courier-take-ord-1001")
        compose.onNodeWithTag("courier-take-ord-1001").performClick()
        waitFor("courier-open-ord-1001")
        compose.onNodeWithTag("courier-open-ord-1001").performClick()
        waitFor("flow-picked-up")
        // performScrollTo brings each flow button into view before the click.
        compose.onNodeWithTag("flow-picked-up").performScrollTo().performClick()
        waitFor("flow-complete")
        compose.onNodeWithTag("flow-complete").performScrollTo().performClick()
        waitFor("pod-confirm")
        compose.onNodeWithTag("pod-confirm").performScrollTo().performClick()
        // This wait is 20 seconds, longer than elsewhere, because it follows the whole picked-up,
        // complete and confirm chain.
        compose.waitUntil(20_000) { serverStatus("ord-1001") == "delivered" }
        val order = Json.parseToJsonElement(standIn.get(StandInServer.ORDERS_BUCKET, Seed.orderKey("ord-1001"))!!).jsonObject
        assertEquals("cash", order["paymentMethod"]?.jsonPrimitive?.content)
        // Back on the list, the order counts as delivered today.
        compose.waitUntilAtLeastOneExists(hasText("Delivered today (1)"), 15_000)
    }

    @Test
    fun orderNotificationIntentOpensThatOrder() {
        // Saves the session inline instead of calling startSignedIn, because this launch needs a
        // custom intent.
        runBlocking { QrSessionRepository(app).saveSession(rule.courierSession()) }
        // The extra_order_id extra makes the activity open that order's flow directly, so the tab
        // bar must not appear.
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_order_id", "ord-1002")
        scenario = ActivityScenario.launch(intent)
        waitFor("flow-take")
        compose.onNodeWithText("Chavchavadze Ave 37", substring = true).assertExists()
        compose.onNodeWithTag("tab-orders").assertDoesNotExist()
    }

    @Test
    fun addToRouteChipsSelectTheOrdersAndTheMapCardBuildsTheRoute() {
        startSignedIn()
        waitFor("courier-order-ord-1001")
        waitFor("courier-order-ord-1002")
        for (id in listOf("ord-1002", "ord-1001")) {
            // Every card has its own Add to route chip, so the chip is matched only inside the
            // card of the current order.
            val chip = compose.onNode(hasText("Add to route") and hasAnyAncestor(hasTestTag("courier-order-$id")))
            chip.performScrollTo().performClick()
            chip.assertIsSelected()
        }
        // The map tab is activated through its semantic click action, the same way as the settings
        // tab further down.
        compose.onNodeWithTag("tab-map").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("2 stops", substring = true), 10_000)
        compose.onNodeWithText("Build route").performClick()
        // After Build route, the test waits for the distance and time summary to appear on the map
        // card.
        compose.waitUntilAtLeastOneExists(hasText("9.0 km \u00b7 21 min", substring = true), 15_000)
    }

    @Test
    fun shiftSwitchWithoutPermissionExplainsThenAsks() {
        startSignedIn()
        waitFor("shift-toggle")
        // No location permission is granted here, so toggling the shift shows the explanation
        // dialog instead of requesting the permission at once.
        compose.onNodeWithTag("shift-toggle").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Allow location"), 5_000)
        compose.onNodeWithText("Confirm").performClick()
        // Only after Confirm does the activity request fine and then coarse location, which the
        // shadow records in that order.
        scenario!!.onActivity {
            val asked = shadowOf(it).lastRequestedPermission.requestedPermissions.toList()
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked)
        }
        compose.onNodeWithText("Allow location").assertDoesNotExist()
    }

    @Test
    fun settingsTabStoresTheNavigationApp() {
        startSignedIn()
        waitFor("tab-settings")
        // The voice button overlays the bar's end, so the tab is selected through its click action.
        compose.onNodeWithTag("tab-settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Waze").performClick()
        // The in-memory value is set first, then the store is written.
        compose.waitUntil(10_000) { runBlocking { app.prefsStore.data.first()[stringPreferencesKey("nav_app")] } == "waze" }
        // CourierPrefs.navApp is the in-memory copy, and it must agree with the stored preference.
        assertEquals("waze", CourierPrefs.navApp)
    }

    @Test
    fun emptyListShowsTheEmptyState() {
        // Both seeded orders are cancelled on the server before launch, leaving no active order,
        // so the list itself must not render.
        for (id in listOf("ord-1001", "ord-1002")) {
            val order = Json.parseToJsonElement(standIn.get(StandInServer.ORDERS_BUCKET, Seed.orderKey(id))!!).jsonObject
            standIn.put(
                StandInServer.ORDERS_BUCKET, Seed.orderKey(id),
                kotlinx.serialization.json.JsonObject(order + ("status" to JsonPrimitive("cancelled"))).toString(),
            )
        }
        startSignedIn()
        waitFor("courier-empty")
        compose.onNodeWithText("No active deliveries").assertExists()
        compose.onNodeWithTag("orders-list").assertDoesNotExist()
    }

    @Test
    fun startWithoutSessionShowsTheSignInForm() {
        // clearFederation removes the stored session, so the launch falls back to the sign-in
        // form.
        runBlocking { QrSessionRepository(app).clearFederation() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("signin-submit")
        compose.onNodeWithText("Sign in with QR").assertExists()
        compose.onNodeWithTag("tab-orders").assertDoesNotExist()
    }

    @Test
    fun cardButtonsStartNavigationCallAndWhatsApp() {
        // Moves the preference off the value set in seed, so the navigate intent's URI scheme
        // shows which app was chosen.
        runBlocking { CourierPrefs.setNavApp(app, "waze") }
        startSignedIn()
        waitFor("courier-order-ord-1001")
        val onCard = hasAnyAncestor(hasTestTag("courier-order-ord-1001"))
        // The buttons are clicked in the order Navigate, Call, WhatsApp, each matched only within
        // ord-1001's card.
        for (label in listOf("Navigate", "Call", "WhatsApp")) compose.onNode(hasText(label) and onCard).performClick()
        // Robolectric hands the started intents back newest first.
        val (whatsApp, call, navigate) = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals("waze", navigate.data?.scheme)
        // Call opens the dialer with ACTION_DIAL rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("wa.me", whatsApp.data?.host)
    }

    @Test
    fun mapTabDrawsTheOsmdroidMapAndShiftTabSumsTheShift() {
        startSignedIn()
        waitFor("courier-order-ord-1001")
        compose.onNodeWithTag("tab-map").performSemanticsAction(SemanticsActions.OnClick)
        // The map is a classic Android view, outside the semantics tree, so the view hierarchy is
        // searched inside onActivity on each poll.
        compose.waitUntil(10_000) {
            var found = false
            scenario!!.onActivity { found = hasMapView(it.window.decorView) }
            found
        }
        compose.onNodeWithTag("tab-shift").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("shift-list")
        compose.onNodeWithText("Cash to settle", substring = true).assertExists()
    }

    /**
     * Depth-first search of the view tree that is true as soon as any descendant is a MapView.
     */
    private fun hasMapView(view: View): Boolean =
        view is MapView || (view is ViewGroup && (0 until view.childCount).any { hasMapView(view.getChildAt(it)) })
}
