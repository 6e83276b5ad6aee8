package app.courier2

/** Which screen the app shows: nothing yet, the sign-in form, or the signed-in home. */
enum class AuthState { Loading, SignedOut, SignedIn }
