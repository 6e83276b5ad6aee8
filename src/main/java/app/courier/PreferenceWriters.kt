/*
 * Each class captures one value. When DataStore runs it inside an edit, it writes that value under
 * its CourierPrefs key and replaces any stored value. Keys it does not touch keep their values.
 */
package app.courier

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** DataStore edit that stores the chosen navigation app under CourierPrefs.navAppKey. */
class NavAppPreferenceWriter(private val value: String, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[CourierPrefs.navAppKey] = value
    }
}

/** DataStore edit that stores the location-sharing switch under CourierPrefs.shareLocationKey. */
class ShareLocationPreferenceWriter(private val enabled: Boolean, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[CourierPrefs.shareLocationKey] = enabled
    }
}
