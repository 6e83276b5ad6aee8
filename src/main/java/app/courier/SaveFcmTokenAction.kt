package app.courier

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A DataStore edit block that writes the given token under the registrar's fcmTokenKey when passed
 * to edit.
 */
class SaveFcmTokenAction(
    private val pushTokenRegistrar: PushTokenRegistrar,
    private val token: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(key = pushTokenRegistrar.fcmTokenKey, value = token)
    }

}
