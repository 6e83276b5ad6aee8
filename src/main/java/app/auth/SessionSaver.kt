/*
 * Edit action for preferences that encodes the session to JSON with the repository's serializer.
 */
package app.auth

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.encodeToString

class SessionSaver(private val store: QrSessionRepository, private val session: QrSession) : suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(preferences: MutablePreferences) {
    val key = store.sessionJsonKey
    val jsonString = store.json.encodeToString(session)
    // Replaces any session already stored under this key.
    preferences[key] = jsonString
  }
}
