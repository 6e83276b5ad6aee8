/*
 * Every Context reads the same lazily created Preferences DataStore instance named "push_token".
 */
package app.courier

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private val pushTokenKey =
    preferencesDataStore("push_token")

val Context.pushDataStore by pushTokenKey
