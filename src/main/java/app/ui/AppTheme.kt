/*
 * Supplies the app's Material theme, which follows the system dark-mode setting. It also provides
 * an effect that resets QR sign-in mode once auth leaves the signed-out state.
 */
package app.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.courier2.AuthState
import androidx.compose.runtime.MutableState

@Composable
fun AppTheme(content: @Composable () -> Unit) {
  // Only the colour scheme switches; typography and shapes keep the Material defaults.
  MaterialTheme(
    colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
    content = content,
  )
}

/** Leaving the signed-out state drops the QR mode, so a later sign-out shows the email form. */
suspend fun authEffect(state: AuthState, qrMode: MutableState<Boolean>) {
  // Loading and SignedIn both reset the flag, while SignedOut keeps the user's choice.
  if (state != AuthState.SignedOut) qrMode.value = false
}
