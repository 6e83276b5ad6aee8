/*
 * Keeps a courier's shift running as a foreground location service. onCreate builds the fused
 * location client and a TrackUploader over a TrackingCache tied to the courier's QR session.
 * onStartCommand posts the ongoing notification first, then either stops for lack of permission or
 * registers one long-lived callback for periodic high-accuracy fixes. onDestroy unregisters that
 * same callback.
 */
package com.lanmevia.courier.service

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.lanmevia.courier.MainActivity
import com.lanmevia.courier.R
import com.lanmevia.courier.data.TrackUploader
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import app.auth.QrSessionRepository
import app.core.AppInit
import app.courier.TrackingCache
import app.service.CourierLocationCallback

import kotlinx.coroutines.launch

/**
 * Foreground-service смены курьера: запрашивает fused-локацию каждые ~12 sec.
 */
class CourierLocationService : LifecycleService() {

    private lateinit var fused: FusedLocationProviderClient
    /**
     * This is public and assigned only in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackUploader: TrackUploader
    /**
     * There is one instance per service, because removeLocationUpdates in onDestroy must receive
     * the same object that was registered.
     */
    private val locationListener = CourierLocationCallback(this)
    var lastFixMillis: Long = 0L

    override fun onCreate() {
        super.onCreate()
        AppInit.ensureInitialized(this)
        fused = LocationServices.getFusedLocationProviderClient(this)
        val sessionRepository = QrSessionRepository(applicationContext)
        trackUploader = TrackUploader(
            TrackingCache(
                baseDir = cacheDir,
                sessionRepository = sessionRepository,
            ),
        )
        // A repository made here starts empty; the saved session gives it the courier's identity.
        lifecycleScope.launch { sessionRepository.restoreSession() }
    }

    override fun onDestroy() {
        // A failure while unregistering is swallowed so that super.onDestroy still runs.
        runCatching { fused.removeLocationUpdates(locationListener) }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // This runs before any early return, so the foreground notification is posted even when
        // the service stops right away. Android 14+ refuses a location-type start without location
        // permission (SecurityException); the check below then stops the service.
        try {
            startForegroundCompat()
        } catch (e: SecurityException) {
            // Not granted: stopped below.
        }
        if (!hasLocationPermission()) {
            t7.d_2.t()
            stopSelf()
            return START_NOT_STICKY
        }

        if (hasLocationPermission()) {
            // The target is one fix per 12,000 ms. Fixes from other clients can arrive no faster
            // than every 10,000 ms, and only after the device has moved at least 15 m.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, fixIntervalMs)
                .setMinUpdateIntervalMillis(10_000L)
                .setMinUpdateDistanceMeters(fixMinDistanceMeters)
                .build()
            try {
                // With mainLooper, the callback runs on the main thread.
                fused.requestLocationUpdates(
                    /* request = */ request,
                    /* callback = */ locationListener,
                    /* looper = */ mainLooper,
                )
            } catch (se: SecurityException) {
                t7.d_2.u()
                stopSelf()
            }
        }
        // With START_STICKY, the system recreates a killed service and calls onStartCommand again
        // with a null intent. Nothing here reads the intent.
        return START_STICKY
    }

    /**
     * Either fine or coarse is enough. With coarse only, high-accuracy requests still return
     * approximate positions.
     */
    private fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        return fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED
    }

    private fun startForegroundCompat() {
        // Tapping the notification brings MainActivity forward, reusing an existing instance.
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Shift Tracker")
            .setContentText("Смена активна")
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(
                PendingIntent.getActivity(
                    /* context = */ this,
                    /* requestCode = */ 0,
                    /* intent = */ Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            .build()
        // The typed overload exists only from Q onward; on Q and later it declares this start as a
        // location service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        private const val CHANNEL_ID = "courier_shift"

        /**
         * This is fixed, so repeated starts update a single notification. Order pushes use ids
         * 2000 to 67535, which never collide with it.
         */
        private const val NOTIFICATION_ID = 1001

        /** Интервал между fix'ами, мс. */
        private const val fixIntervalMs = 12_000L

        /** Минимум 15 м между двумя следующими fix'ами. */
        private const val fixMinDistanceMeters = 15f
    }
}
