package app.courier

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** Courier-scoped preferences, cached in memory for synchronous reads. */
object CourierPrefs {
    internal val navAppKey = stringPreferencesKey("nav_app")
    internal val shareLocationKey = booleanPreferencesKey("share_location")

    /** Selected navigation app; refreshed from DataStore by [load] and kept in
     *  sync by the setters below. */
    @Volatile var navApp: String = "google"
        internal set

    /** Whether location sharing is enabled. */
    @Volatile var shareLocation: Boolean = true
        internal set

    /** Load all preference values from the DataStore into the in-memory cache. */
    suspend fun load(context: Context) {
        // Reads one snapshot of the store; values written elsewhere reach the cache only on the
        // next load.
        val prefs = context.prefsStore.data.first()
        // Missing keys fall back to the same defaults as the field initialisers, so a fresh
        // install keeps "google" and sharing on.
        navApp = prefs[navAppKey] ?: "google"
        shareLocation = prefs[shareLocationKey] ?: true
    }

    /**
     * Writes to DataStore first and updates the cache only after the edit succeeds, so a failed
     * write leaves the cache unchanged.
     */
    suspend fun setNavApp(context: Context, value: String) {
        context.prefsStore.edit { it[navAppKey] = value }
        navApp = value
    }

    suspend fun setShareLocation(context: Context, enabled: Boolean) {
        context.prefsStore.edit { it[shareLocationKey] = enabled }
        shareLocation = enabled
    }

}
