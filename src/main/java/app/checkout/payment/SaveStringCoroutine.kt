/*
 * Records the chosen navigation app. It first assigns CourierPrefs.navApp, then passes
 * context.prefsStore and a NavAppPreferenceWriter holding the same value to u6.h_2.a.
 */
package app.checkout.payment

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import app.courier.CourierPrefs
import app.courier.NavAppPreferenceWriter
import app.courier.prefsStore

class SaveStringCoroutine(
    @JvmField val context: Context,
    @JvmField val value: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CourierPrefs.navApp = value
        u6.h_2.a(
            context.prefsStore,
            NavAppPreferenceWriter(value, null)
        )
    }
}
