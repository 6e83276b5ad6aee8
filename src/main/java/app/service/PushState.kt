/*
 * Holds one process-wide muted flag, which starts as false.
 */
package app.service

import java.util.concurrent.atomic.AtomicBoolean

/** Push notification switches shared across the app. */
object PushState {
    val muted = AtomicBoolean(false)
}
