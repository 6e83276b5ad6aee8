// Stand-in: activity-compose's rememberLauncherForActivityResult called with an explicit composer
package launchers

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.compose.value

object Launchers {
    fun <I, O> rememberLauncher(
        contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: n0.p_2, changed: Int,
    ): ManagedActivityResultLauncher<I, O> = composer.value { rememberLauncherForActivityResult(contract, onResult) }
}
