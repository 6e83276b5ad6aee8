/*
 * Feeds MeniFirebaseMessagingService a data message and new push tokens under Robolectric, then
 * checks the posted notification and the token record on the seeded server; the session saved by
 * the token test is cleared after every test.
 */
package com.lanmevia.courier.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import com.google.firebase.messaging.RemoteMessage
import com.lanmevia.courier.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import app.courier2.awaitValue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Seed
import standin.StandInRule

@RunWith(RobolectricTestRunner::class)
class MeniFirebaseMessagingServiceTest {
    @get:Rule val standIn = StandInRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built and created anew for each test, since JUnit makes a fresh instance per test method.
     */
    private val service = Robolectric.buildService(MeniFirebaseMessagingService::class.java).create().get()

    @After
    fun signOut() = runBlocking { QrSessionRepository(app).clearFederation() }

    @Test
    fun orderMessagePostsNotificationThatOpensMainActivityWithTheOrder() {
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "order:new")
            putString("orderId", "ord-1001")
            putString("orderNumber", "1001")
            putString("address", "Rustaveli Ave 12")
            putString("totalAmount", "27.50")
        }))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("deliveries", notification.channelId)
        // Title and text are joined with " · ": the order number follows "#" and the amount
        // follows the fixed label, both exactly as given in the message.
        assertEquals("Новый заказ · #1001", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Rustaveli Ave 12 · сумма: 27.50", notification.extras.getString(Notification.EXTRA_TEXT))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The intent carries orderId, not the display number orderNumber.
        assertEquals("ord-1001", intent.getStringExtra("extra_order_id"))
    }

    @Test
    fun newTokenWritesThePushTokenRecordOncePerUserAndToken() {
        runBlocking { QrSessionRepository(app).saveSession(standIn.courierSession()) }
        // Keyed by the owner id and by the token itself.
        val key = "push-tokens/${Seed.OWNER_ID}/fcm-token-1.json"

        service.onNewToken("fcm-token-1")
        val record = Json.parseToJsonElement(awaitValue { standIn.server.get("data.meni", key) }).jsonObject
        assertEquals(Seed.OWNER_ID, record.getValue("userId").jsonPrimitive.content)
        assertEquals("courier", record.getValue("role").jsonPrimitive.content)

        // With the first record deleted, a repeat of the same token for the same user must write
        // nothing; the one-second sleep only proves that no write happened within that time.
        standIn.server.objects.remove("data.meni/$key")
        service.onNewToken("fcm-token-1")
        Thread.sleep(1_000)
        assertNull(standIn.server.get("data.meni", key))
    }
}
