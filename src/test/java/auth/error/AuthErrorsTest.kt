/*
 * Checks the OAuth error exceptions built from ErrorDetails: each one is tagged as a client error,
 * prints both of its fields, and compares equal only to the same class with the same error code
 * and description.
 */
package auth.error

import auth.metadata.ErrorMetadata
import auth.metadata.ErrorType
import auth.model.ErrorDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AuthErrorsTest {
    @Test
    fun oauthErrorCarriesItsFieldsClientSideAndText() {
        val e = SlowDownException(ErrorDetails("slow_down", "retry later"))
        assertEquals(ErrorType.Client, e.errorMetadata.attributes[ErrorMetadata.ErrorTypeKey])
        // toString names the class and both fields, separated by a comma with no spaces.
        assertEquals("SlowDownException(error=slow_down,errorDescription=retry later)", e.toString())
        assertEquals(e, SlowDownException(ErrorDetails("slow_down", "retry later")))
        assertEquals(e.hashCode(), SlowDownException(ErrorDetails("slow_down", "retry later")).hashCode())
    }

    @Test
    fun equalityNeedsTheSameClassAndBothFields() {
        val details = ErrorDetails("unauthorized_client", "no")
        // The same details wrapped in different exception classes are not equal.
        assertNotEquals(UnauthorizedClientException(details), UnsupportedGrantTypeException(details))
        assertNotEquals(UnauthorizedClientException(details), UnauthorizedClientException(ErrorDetails("unauthorized_client", "other")))
    }
}
