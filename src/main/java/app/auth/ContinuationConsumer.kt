package app.auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.result.FederateToIdentityPoolResult
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** mode 1 resumes on a federation result; any other mode fails with the received AuthException. */
class ContinuationConsumer(
  private val continuation: Continuation<Unit>,
  private val mode: Int
) : Consumer<Any> {
  override fun accept(value: Any) {
    // In other modes a non-AuthException value also throws instead of resuming.
    when (mode) {
      1 -> {
        // A value of any other type throws ClassCastException here, so the continuation is never
        // resumed.
        value as FederateToIdentityPoolResult
        continuation.resume(Unit)
      }
      else -> continuation.resumeWithException(value as AuthException)
    }
  }
}
