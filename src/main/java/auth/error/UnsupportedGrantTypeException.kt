/*
 * An auth error that copies the code and description out of ErrorDetails and records a client
 * error type in its metadata when created. equals, hashCode and toString compare and print just
 * those two fields.
 */
package auth.error

import auth.metadata.ErrorMetadata
import auth.metadata.ErrorType
import auth.model.ErrorDetails

class UnsupportedGrantTypeException(details: ErrorDetails) : AuthException() {
  val error: String? = details.error
  val errorDescription: String? = details.errorDescription

  init {
    errorMetadata.attributes[ErrorMetadata.ErrorTypeKey] = ErrorType.Client
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as UnsupportedGrantTypeException
    if (error != other.error) return false
    if (errorDescription != other.errorDescription) return false
    return true
  }

  override fun hashCode(): Int {
    var result = error?.hashCode() ?: 0
    // A null field contributes 0, so error "e" with no description hashes to 31 * "e".hashCode().
    result = 31 * result + (errorDescription?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = buildString {
    append("UnsupportedGrantTypeException(")
    append("error=$error,")
    append("errorDescription=$errorDescription")
    append(")")
  }
}
