/*
 * Records the share-location flag. It first assigns CourierPrefs.shareLocation, then passes
 * context.prefsStore and a ShareLocationPreferenceWriter holding the same flag to u6.h_2.a.
 */
package app.checkout.payment

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import app.courier.CourierPrefs
import app.courier.ShareLocationPreferenceWriter
import app.courier.prefsStore

class SaveBooleanCoroutine(
    @JvmField val context: Context,
    @JvmField val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CourierPrefs.shareLocation = enabled
        u6.h_2.a(
            context.prefsStore,
            ShareLocationPreferenceWriter(enabled, null)
        )
    }
}
