package app.ui

import app.courier.CourierPrefs
import com.lanmevia.courier.MainActivity

/**
 * runCatching also catches CancellationException, so a cancellation during load is not rethrown
 * here.
 */
suspend fun startupCoroutine(activity: MainActivity) {
  // Failures while loading are ignored.
  runCatching {
    CourierPrefs.load(activity.applicationContext)
  }
}
