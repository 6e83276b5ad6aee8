// Top-bar title (the selected tab's title, then Live or Offline from the realtime state)
package app.checkout.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.courier.ConnectionState
import app.courier.i18n.CourierStrings

class TopBarTitle(val strings: CourierStrings, val selectedTab: State<Any?>, val connection: State<Any?>, val kind: Int) : (n0.p_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n0.p_2, changed: Int) {
        // Example: changed = 2 gives 2 and 0xb = 2, so if composer.B() is true nothing below runs
        // and only composer.P() is called.
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.P()
            return
        }
        // selectedTab must hold a Number; 0 to 2 name their tabs, and 3 or any other value shows
        // the settings title.
        val tab = when ((selectedTab.value as Number).toInt()) {
            0 -> strings.ordersTab
            1 -> strings.mapTab
            2 -> strings.shiftTab
            else -> strings.settingsTab
        }
        // Only Connected counts as live; Connecting and AuthFailed both show offline.
        val live = if (connection.value == ConnectionState.Connected) strings.live else strings.offline
        val title: @Composable () -> Unit = { Text("$tab \u00b7 $live") }
        (title as (Composer, Int) -> Unit)(composer.composer, 0)
    }
}
