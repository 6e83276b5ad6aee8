/*
 * Turns incoming FCM data messages into order notifications and hands refreshed FCM tokens to a
 * registrar. onMessageReceived takes the title and body from the payload when present and
 * otherwise composes them from the type, order number, address and total. It then builds a
 * notification that opens MainActivity and posts it under an id derived from the order id.
 * onNewToken runs registration on a background coroutine scope.
 */
package com.lanmevia.courier.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lanmevia.courier.MainActivity
import com.lanmevia.courier.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.auth.QrSessionRepository
import app.core.AppInit
import app.courier.PushTokenRegistrar
import app.courier.TrackingCache
import app.service.PushState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Показывает push-уведомления о заказах и регистрирует новый FCM-токен. */
class MeniFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * With SupervisorJob, one failed registration does not cancel the scope or later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        AppInit.ensureInitialized(this)
        val data = message.data

        // A missing type falls to the else branch of defaultTitle, giving the "Доставка" title.
        val type = data["type"] ?: "order:update"
        // Пуши заглушены — уведомление не показываем.
        if (PushState.muted.get()) return

        val orderId = data["orderId"]
        val orderNumber = data["orderNumber"]
        val address = data["address"]
        val total = data["totalAmount"]

        // Only a missing title falls back; an empty title is shown as is. The body also falls back
        // when blank.
        val titleFinal = data["title"] ?: defaultTitle(type, orderNumber)
        val bodyFinal = data["body"]?.takeIf { !it.isBlank() }
            ?: buildBodyFallback(address, total)

        // When the user has turned notifications off for the app, nothing is built.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return
        val notification = buildOrderNotification(
            orderId = orderId,
            title = titleFinal,
            body = bodyFinal,
        )
        postNotification(notification, orderId)
    }

    private fun defaultTitle(type: String, orderNumber: String?): String {
        // Example: type "order:new" with number "1042" gives "Новый заказ · #1042". With no
        // number, the label is "Заказ".
        val label = orderNumber?.let { "#$it" } ?: "Заказ"
        return when (type) {
            "order:new" -> "Новый заказ · $label"
            "order:ready", "order:awaiting_pickup" -> "Готов к выдаче · $label"
            else -> "Доставка · $label"
        }
    }

    /**
     * Example: address "Main St 5" with total "850" gives "Main St 5 · сумма: 850". When both are
     * blank or missing, the result is "Откройте приложение".
     */
    private fun buildBodyFallback(address: String?, total: String?): String {
        val parts = ArrayList<String>()
        address?.takeIf { !it.isBlank() }?.let { parts.add(it) }
        total?.takeIf { !it.isBlank() }?.let { parts.add("сумма: $it") }
        return if (parts.isEmpty()) "Откройте приложение" else parts.joinToString(" · ")
    }

    private fun buildOrderNotification(
        orderId: String?,
        title: String,
        body: String,
    ): Notification {
        val intent = Intent(this, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The order id extra is added only when the payload carries one.
        if (orderId != null) {
            intent.putExtra("extra_order_id", orderId)
        }
        // The request code is the order id's hash, so each order gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT would otherwise overwrite one order's extra with another's. All
        // pushes without an order id share code 0.
        return NotificationCompat.Builder(this, CHANNEL_DELIVERIES)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    orderId?.hashCode() ?: 0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            .build()
    }

    private fun postNotification(
        notification: Notification,
        orderId: String?,
    ) {
        // Kotlin's nullable hashCode gives 0 for null, so those pushes use id 2000. Example: a
        // hash of 0x12345678 keeps 0x5678 (22136), giving id 24136. A later push for the same
        // order replaces the earlier notification.
        val id = (orderId.hashCode() and 0xFFFF) + 2000
        try {
            // On Android 13+ without POST_NOTIFICATIONS, this call can throw SecurityException.
            NotificationManagerCompat.from(this).notify(id, notification)
        } catch (e: SecurityException) {
            // Нет разрешения на уведомления — пропускаем.
        }
    }

    override fun onNewToken(token: String) {
        t7.d_2.r()
        val registrar = PushTokenRegistrar(
            context = applicationContext,
            tracking = TrackingCache(
                baseDir = cacheDir,
                sessionRepository = QrSessionRepository(applicationContext),
            ),
        )
        // Registration is a suspend call, so it runs on the IO scope and onNewToken returns at
        // once.
        scope.launch { registrar.register(token) }
    }

    private companion object {
        const val CHANNEL_DELIVERIES = "deliveries"
    }
}
