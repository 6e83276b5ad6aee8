package app.courier2

/**
 * Восстанавливает сессию; если вход не выполнен — переводит экран в SignedOut.
 */
class SessionObserver(private val viewModel: CourierViewModel) {

    /**
     * The session is restored first, so the sign-in check sees any restored session.
     */
    suspend fun observe() {
        // пытаемся восстановить токен, и если входа нет — на авторизацию
        viewModel.authService.restoreSession()
        if (viewModel.authService.isSignedIn()) {
            viewModel.loadSession()
        } else {
            viewModel.authState.value = AuthState.SignedOut
        }
    }
}
