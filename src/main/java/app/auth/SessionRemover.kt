/*
 * Edit action for preferences that deletes the session JSON stored under the repository's key.
 */
package app.auth

import androidx.datastore.preferences.core.MutablePreferences

class SessionRemover(private val store: QrSessionRepository) : suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(preferences: MutablePreferences) {
    val key = store.sessionJsonKey
    preferences.remove(key)
  }
}
