/*
 * Helpers shared by the courier tests. They build a login-code session around an unsigned JWT, and
 * pump the Robolectric main looper until a condition holds or a value appears.
 */
package app.courier2

import android.os.Looper
import android.util.Base64
import app.auth.QrSession
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** An unsigned JWT whose payload holds [claims] (the app only reads the payload). */
fun jwt(vararg claims: Pair<String, String>): String {
    // Claims are written as JSON strings without escaping, so keys and values must not contain
    // quotes or backslashes.
    val payload = claims.joinToString(",", "{", "}") { (k, v) -> "\"$k\":\"$v\"" }
    // Base64url with no padding and no line breaks, the encoding JWT segments use.
    val enc = Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    // The first and last segments are fixed; only the middle payload segment varies.
    return "eyJhbGciOiJub25lIn0.$enc.sig"
}

/** A saved login-code session for courier [sub] of owner [owner]. */
fun qrSession(sub: String = "courier-1", owner: String = "owner-1", email: String = "courier@example.com") = QrSession(
    idToken = jwt("sub" to sub, "custom:ownerId" to owner, "iss" to "https://cognito-idp/pool_1"),
    accessToken = "access",
    refreshToken = null,
    userPoolId = "pool_1",
    clientId = "client",
    email = email,
    sub = sub,
)

/**
 * Runs the main looper, its clock moving along with real time (for delays on the main thread), until [done] holds;
 * work on other threads posts back to it.
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass advances the looper clock 20 ms and runs the tasks that are due, then checks
        // the condition. It sleeps 10 ms so that other threads can post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        // The timeout is measured in wall-clock time, so a condition that is never met fails with
        // an IllegalStateException after timeoutMs.
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Idles as [idleUntil] does until [read] gives a value, and returns it. */
fun <T> awaitValue(read: () -> T?): T {
    var value: T? = null
    // The non-null value is kept when the condition first holds, so read is not called again
    // afterwards. This wait is shorter, at 5 s.
    idleUntil(5_000) { read()?.also { value = it } != null }
    return value!!
}
