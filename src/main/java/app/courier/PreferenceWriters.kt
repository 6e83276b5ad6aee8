package app.courier

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation

/** DataStore edit that stores the chosen navigation app under "nav_app". */
class NavAppPreferenceWriter(private val value: String, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey("nav_app")] = value
    }
}

/** DataStore edit that stores the location-sharing switch under "share_location". */
class ShareLocationPreferenceWriter(private val enabled: Boolean, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[booleanPreferencesKey("share_location")] = enabled
    }
}
