// Stand-in: the SDK's base and configuration exceptions with their error status (retryable, throttling)
package connection

class ErrorStatus {
    var isRetryable: Boolean = false
    var isThrottling: Boolean = false

    fun retryable(): Boolean = isRetryable

    fun throttling(): Boolean = isThrottling
}

open class ConnectionAttempt(message: String? = null) : RuntimeException(message) {
    val status = ErrorStatus()

    fun errorStatus(): ErrorStatus = status
}

class ConfigurationException(message: String? = null) : ConnectionAttempt(message)
