/*
 * Login failure with a message, printed under the name Error.
 */
package app.auth

data class ErrorResult(val message: String) : LoginResult {
    override fun toString(): String = "Error(message=$message)"
}
