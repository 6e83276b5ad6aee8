/*
 * Stores the id in the shared state first, so the picker shows the new choice at once, and then
 * launches the preference write in the given scope.
 */
package app.checkout.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Row click of the navigation app picker: selects the row's app id and saves it to the preferences.
class NavAppRowClick(
    val id: String,
    val scope: CoroutineScope,
    val state: MutableState<Any?>,
    val context: Context,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = id
        scope.launch { SaveStringCoroutine(context, id)(this) }
    }
}
