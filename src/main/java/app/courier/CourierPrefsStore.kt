/*
 * Exposes the courier_prefs preferences DataStore as a property on any Context.
 */
package app.courier

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.prefsStore by preferencesDataStore("courier_prefs")
