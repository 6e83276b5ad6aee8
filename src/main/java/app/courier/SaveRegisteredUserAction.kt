package app.courier

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A DataStore edit block that stores "userId:token" under registeredUserKey. PushTokenRegistrar
 * compares that exact string to skip uploading an already registered pair.
 */
class SaveRegisteredUserAction(
    private val pushTokenRegistrar: PushTokenRegistrar,
    private val userId: String,
    private val token: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(
            key = pushTokenRegistrar.registeredUserKey,
            value = "$userId:$token",
        )
    }

}
