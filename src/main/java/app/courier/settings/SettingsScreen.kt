/*
 * Builds the settings tab, which SettingsScreen runs inside the composer it is given. Settings
 * holds the navigation-app and location-sharing choices in remembered states seeded from
 * CourierPrefs. It passes each state, with the shared coroutine scope and context, to
 * NaviAppPickerContent. The version line and the sign-out button follow in a padded, scrolling
 * column.
 */
package app.courier.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout.payment.NaviAppPickerContent
import app.compose.composer
import app.compose.content
import app.courier.CourierPrefs
import app.courier.i18n.CourierStrings

/** Settings tab, called with an explicit composer. */
fun SettingsScreen(s: CourierStrings, onSignOut: () -> Any, composer: Composer, changed: Int) =
    composer.content { Settings(s) { onSignOut() } }

/** Navigation app, location sharing, version and sign out. */
@Composable
fun Settings(s: CourierStrings, onSignOut: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The state is seeded from CourierPrefs only when first remembered, not on later
    // recompositions. The picker below receives the state object itself, not its value.
    val navApp = remember { mutableStateOf<Any?>(CourierPrefs.navApp) }
    val shareLocation = remember { mutableStateOf<Any?>(CourierPrefs.shareLocation) }
    // The version is looked up once. A failed lookup or a null versionName leaves an empty string,
    // so the version line then shows only its label.
    val version = remember {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(s.settingsTitle, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        // Both cards use the same picker content. Only the state passed in and the last argument,
        // 0 or 1, tell them apart.
        ElevatedCard(Modifier.fillMaxWidth()) { NaviAppPickerContent(s, navApp, scope, context, 0)(this, composer(), 0) }
        ElevatedCard(Modifier.fillMaxWidth()) { NaviAppPickerContent(s, shareLocation, scope, context, 1)(this, composer(), 0) }
        Text("${s.version} $version", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        // The test tag lets UI tests find the button. A tap calls onSignOut directly.
        OutlinedButton(onSignOut, Modifier.fillMaxWidth().testTag("sign-out")) { Text(s.signOut) }
    }
}
