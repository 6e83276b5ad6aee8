// Stand-in: kotlin.Result's failure path as R8 outlined it (the failure is kept as a Result and dropped)
package app.util

object ResultHelper {
    fun handleError(error: Throwable): Result<Nothing> = Result.failure(error)
}
