/*
 * Registers a courier's push token with the backend. It first needs a user id, then takes a token
 * from the argument, from Firebase, or from the last stored value, in that order. It stores that
 * token in the push DataStore, then uploads a JSON record for the pair. After a successful upload
 * it records the user/token pair so a later identical call returns early. Both DataStore writes go
 * through the two action classes, which read this class's key fields, and a missing user id or
 * token ends the call after a warning.
 */
package app.courier

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logs

class PushTokenRegistrar(
    private val context: Context,
    private val tracking: TrackingCache
) {

    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * fcmTokenKey holds the last chosen token, and registeredUserKey holds "userId:token" from the
     * last successful upload; both are public because the action classes read them.
     */
    val fcmTokenKey = stringPreferencesKey("fcm_token")
    val registeredUserKey = stringPreferencesKey("registered_for_user")

    suspend fun loadFcmToken(): String? = context.pushDataStore.data.first()[fcmTokenKey]

    // Asks Firebase for the current token; yields null when the request fails
    private suspend fun fetchFcmToken(): String? = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resume(null) }
    }

    /** Registers the token Firebase has just handed over. */
    suspend fun register(token: String) = registerToken(token)

    suspend fun registerToken(newToken: String? = null) {
        // Any exception from fetchUserId is treated the same as no user, so registration stops
        // without throwing.
        val userId = runCatching { tracking.backend.fetchUserId() }.getOrNull() ?: run {
            Logs.warn()
            return
        }

        // Fall back to the last stored token when Firebase gives none
        val token = newToken ?: fetchFcmToken() ?: loadFcmToken() ?: run {
            Logs.warn()
            return
        }

        // The token is saved before the duplicate check, so even a skipped or failed upload leaves
        // it as the fallback for later calls.
        context.pushDataStore.edit(SaveFcmTokenAction(this, token))

        // Skip the upload when this user/token pair was already registered
        if (context.pushDataStore.data.first()[registeredUserKey] == "$userId:$token") return

        val body = buildJsonObject {
            put("token", token)
            put("userId", userId)
            put("platform", "android")
            put("role", "courier")
            put("appId", "YOUR_FIREBASE_APP_ID")
            put(
                "updatedAt",
                java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString()
            )
        }
        // One object per user and token, e.g. user 42 with token abc gives
        // push-tokens/42/abc.json.
        val path = "push-tokens/$userId/$token.json"

        // Upload errors are only logged; since the marker is written only on success, the next
        // call with the same pair uploads again.
        runCatching {
            tracking.uploadAndCache(
                bucket = "data.meni",
                key = path,
                body = json.encodeToString(JsonObject.serializer(), body),
            )
        }.onSuccess {
            context.pushDataStore.edit(SaveRegisteredUserAction(this, userId, token))
            Logs.info()
        }.onFailure {
            Logs.error()
        }
    }

}
