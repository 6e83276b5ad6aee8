/*
 * An auth error built from ErrorDetails that keeps its error code and description and tags its
 * metadata with the client error type during init. Value semantics rest only on those two nullable
 * fields, ignoring message, cause and stack trace.
 */
package auth.error

import auth.metadata.ErrorMetadata
import auth.metadata.ErrorType
import auth.model.ErrorDetails

class UnauthorizedClientException(details: ErrorDetails) : AuthException() {
  val error: String? = details.error
  val errorDescription: String? = details.errorDescription

  init {
    errorMetadata.attributes[ErrorMetadata.ErrorTypeKey] = ErrorType.Client
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class comparison keeps it from equalling other auth exceptions that carry the same
    // fields.
    if (javaClass != other?.javaClass) return false
    other as UnauthorizedClientException
    if (error != other.error) return false
    if (errorDescription != other.errorDescription) return false
    return true
  }

  override fun hashCode(): Int {
    var result = error?.hashCode() ?: 0
    result = 31 * result + (errorDescription?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = buildString {
    append("UnauthorizedClientException(")
    append("error=$error,")
    append("errorDescription=$errorDescription")
    append(")")
  }
}
