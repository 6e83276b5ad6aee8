/*
 * Picks a string table from the device language, observes the view model's auth state and shows
 * nothing while loading, a password or QR sign-in form when signed out, or the home screen with a
 * voice session layered on top when signed in. Any t other than 0 wraps the same content in
 * AppTheme by calling itself once with t = 0.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.courier.i18n.CourierStrings2
import app.courier2.AuthState
import app.speech.ui.showSession
import com.lanmevia.courier.MainActivity
import java.util.Locale

@Composable
fun AppContent(activity: MainActivity, t: Int) {
  return when (t) {
    0 -> {
      val native = remember { Locale.getDefault().language }
      val strings = remember {
        // Both "ge" and "ka" select Georgian; any unlisted language code falls back to English.
        when (native.lowercase(Locale.ROOT)) {
          "ge", "ka" -> CourierStrings2.GEORGIAN
          "ru" -> CourierStrings2.RUSSIAN
          else -> CourierStrings2.ENGLISH
        }
      }
      val vm = activity.viewModel
      val authState by vm.authStateFlow.collectAsState()
      val qrMode = remember { mutableStateOf(false) }
      // Restarts on every authState change and hands authEffect the same QR-mode holder the forms
      // read.
      LaunchedEffect(authState) {
        authEffect(authState, qrMode)
      }
      Surface(
        modifier = Modifier
          .fillMaxSize()
          .semantics(false, SemanticsConfigurator),
      ) {
        when (authState) {
          AuthState.Loading -> {}
          AuthState.SignedOut -> {
            if (qrMode.value) {
              QrSignInForm(vm::signInWithQrCode, strings) {
                qrMode.value = false
              }
            } else {
              // This callback flips the flag to open the QR form, while the QR form's callback
              // only clears it, returning to the password form.
              SignInForm(vm::signIn, strings) {
                qrMode.value = !qrMode.value
              }
            }
          }

          AuthState.SignedIn -> {
            Box(
              modifier = Modifier
                .fillMaxSize(),
              contentAlignment = Alignment.Center,
            ) {
              CourierHome(vm, strings)
              // Receives the raw default-locale language, not the lowercased value used to choose
              // strings.
              showSession(vm.voiceController.value, native, Modifier)
            }
          }

          else -> {}
        }
      }
    }

    else -> AppTheme {
      // Recursion ends here because the inner call takes branch 0.
      AppContent(activity, 0)
    }
  }
}
