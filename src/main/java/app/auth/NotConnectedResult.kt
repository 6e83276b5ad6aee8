/*
 * Result for a 409 reply, holding the code in uppercase.
 */
package app.auth

data class NotConnectedResult(val code: String) : LoginResult {
    override fun toString(): String = "NotConnected(code=$code)"
}
