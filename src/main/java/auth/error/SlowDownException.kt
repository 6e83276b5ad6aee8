/*
 * An auth error that holds the error code and description taken from ErrorDetails and marks itself
 * as a client error in its metadata at construction. Equality, hashing and toString use only those
 * two fields, so separately thrown instances with equal fields compare equal.
 */
package auth.error

import auth.metadata.ErrorMetadata
import auth.metadata.ErrorType
import auth.model.ErrorDetails

class SlowDownException(details: ErrorDetails) : AuthException() {
  val error: String? = details.error
  val errorDescription: String? = details.errorDescription

  init {
    errorMetadata.attributes[ErrorMetadata.ErrorTypeKey] = ErrorType.Client
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as SlowDownException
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
    append("SlowDownException(")
    append("error=$error,")
    append("errorDescription=$errorDescription")
    append(")")
  }
}
