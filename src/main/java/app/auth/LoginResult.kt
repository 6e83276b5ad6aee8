package app.auth

/** Result of a login-code sign-in. */
sealed interface LoginResult
