// Stand-in: the SDK's error callback (a Throwable consumer) under an invented name
package reporting

fun interface ErrorReporter {
    fun onError(error: Throwable)
}
