// Stand-in: the SDK's service error with its metadata (retryable flag and error side) under invented names
package events

import metadata.ConnectionSide

class EventMetadata(private val retryable: Boolean, private val side: ConnectionSide?) {
    fun retryable(): Boolean = retryable

    fun side(): ConnectionSide? = side
}

open class ErrorEvent(private val metadata: EventMetadata) : RuntimeException() {
    fun metadata(): EventMetadata = metadata
}
