/*
 * Exposes one shared preferences DataStore file that holds the saved QR session.
 */
package app.auth

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.qrDataStore by preferencesDataStore(name = "qr_session")
