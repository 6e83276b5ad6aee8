/*
 * Runs CourierLocationService under Robolectric against the seeded server, with a proxy in place
 * of its fused location client. createService builds and creates the service, then writes the
 * proxy into its private fused field, so every later location call lands in callbacks. A test
 * pushes a fix by calling the registered callback directly, then reads the uploaded point back
 * from the server. CourierData's owner and courier ids are set before the service starts and are
 * cleared after each test.
 */
package com.lanmevia.courier.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import app.courier.CourierData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
class CourierLocationServiceTest {
    @get:Rule val standIn = StandInRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Play services' fused location as a device gives it (Robolectric has no Play services): the callbacks the service registers get the test's fixes. */
    private val callbacks = mutableListOf<LocationCallback>()
    /**
     * Every interface method comes here. A LocationCallback argument is added on
     * requestLocationUpdates and removed on removeLocationUpdates, and any call that returns a
     * Task gets an already completed Task with a null result.
     */
    private val deviceLocation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
        val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
        if (callback != null && method.name == "requestLocationUpdates") callbacks += callback
        if (callback != null && method.name == "removeLocationUpdates") callbacks -= callback
        if (method.returnType == Task::class.java) Tasks.forResult(null) else null
    }

    private fun createService() = Robolectric.buildService(CourierLocationService::class.java).create().also {
        // The field is replaced after onCreate, so only calls made from startCommand on reach the
        // proxy; a service without a field named fused makes getDeclaredField throw.
        CourierLocationService::class.java.getDeclaredField("fused").apply { isAccessible = true }.set(it.get(), deviceLocation)
    }

    @After
    fun reset() {
        CourierData.ownerId = ""
        CourierData.courierSub = ""
    }

    @Test
    fun grantedShiftPostsOngoingNotificationAndUploadsEachFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // What the view model's loadSession sets before it starts the service.
        CourierData.ownerId = Seed.OWNER_ID
        CourierData.courierSub = Seed.COURIER_SUB

        // Flags 0 and start id 1, delivered to onStartCommand.
        val service = createService().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId))
        val fix = Location("fused").apply { latitude = 41.7010; longitude = 44.7930 }
        // single() fails unless the service registered exactly one callback.
        callbacks.single().onLocationResult(LocationResult.create(listOf(fix)))

        // With the seed, this is couriers/<owner id>/<courier sub>.track.json in the
        // o.storage.example bucket.
        val key = "couriers/${Seed.OWNER_ID}/${Seed.COURIER_SUB}.track.json"
        val point = Json.parseToJsonElement(awaitValue { standIn.server.get("o.storage.example", key) }).jsonObject
        assertEquals(41.7010, point.getValue("lat").jsonPrimitive.double, 1e-9)
        // The value is compared as text, so either a JSON true or the string "true" passes.
        assertEquals("true", point.getValue("online").jsonPrimitive.content)
    }

    @Test
    fun withoutLocationPermissionItStopsItself() {
        val controller = createService()
        // What Android 14+ does with a location-type foreground start when location is not granted.
        shadowOf(controller.get()).setThrowInStartForeground(SecurityException("location permission required"))

        val service = controller.startCommand(0, 1).get()

        assertTrue(shadowOf(service).isStoppedBySelf)
        // No callback is left: none was registered, or each one was removed again.
        assertTrue(callbacks.isEmpty())
    }
}
