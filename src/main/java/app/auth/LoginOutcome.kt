/*
 * Each nested object implements LoginResult, so callers match these outcomes by type or equality.
 */
package app.auth

/** The login-code results that carry no data. */
object LoginOutcome {
    data object PinRequired : LoginResult
    data object PinRejected : LoginResult
    data object Forbidden : LoginResult
    data object NotFound : LoginResult
}
