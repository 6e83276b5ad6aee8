/*
 * Signs the courier out. It stops tracking and realtime, clears auth, federation and disk cache,
 * then resets the UI and auth state.
 */
package app.courier2

import com.amplifyframework.kotlin.core.Amplify

class SignOutTask(private val viewModel: CourierViewModel) {
    suspend operator fun invoke() {
        viewModel.stopTracking()
        viewModel.realtime.disconnect()

        // Each failure is ignored, so the later steps and the state reset still run.
        runCatching { Amplify.Auth.signOut() }
        runCatching { viewModel.authService.clearFederation() }
        runCatching { viewModel.objectStorage.diskCache.clear() }
        viewModel.uiState.value = CourierUiState()
        viewModel.authState.value = AuthState.SignedOut
    }
}
