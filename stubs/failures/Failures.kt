// Stand-in: the SDK's retry classification (RetryErrorType, ErrorType result, error classifier) under invented names
package failures

enum class FailureKind { ServerSide, ClientSide, Throttling, Transient }

data class ModeResult(val kind: FailureKind)

fun interface ReportHandler {
    fun classify(error: Throwable): ModeResult?
}
