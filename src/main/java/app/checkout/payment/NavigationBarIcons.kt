/*
 * Holds one composable lambda per bottom-bar tab, in the order TopBarTitle numbers them. Every
 * icon passes a null content description. The List icon is auto-mirrored, so it flips in
 * right-to-left layouts.
 */
package app.checkout.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of the four bottom-bar tabs. */
object NavigationBarIcons {
    val ordersIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.List, null) }
    val mapIcon: @Composable () -> Unit = { Icon(Icons.Filled.LocationOn, null) }
    val shiftIcon: @Composable () -> Unit = { Icon(Icons.Filled.DateRange, null) }
    val settingsIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, null) }
}
