/*
 * Successful login; toString embeds the session's own toString text.
 */
package app.auth

data class SuccessResult(val session: QrSession) : LoginResult {
    override fun toString(): String = "Success(session=$session)"
}
