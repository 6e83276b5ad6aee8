/*
 * Checks that each StatusDecoders function turns a response body into its typed status, reading
 * the message and tagging which side of the connection the error is logged against. All decoders
 * take the same header values and call objects, which each test instance builds once and never
 * inspects.
 */
package app.status.decoder

import errors.InvalidArgumentStatus
import faults.AuthStatus
import headers.HeaderValues
import kotlinx.serialization.SerializationException
import metadata.ConnectionSide
import metadata.ErrorMetadataKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import rpc.RpcCall

class StatusDecodersTest {
    private val context = HeaderValues()
    private val call = RpcCall()

    @Test
    fun cognitoErrorBodyGivesTypedStatusWithLastMessageAndClientSide() {
        // The body repeats the message key; the assertion below shows the decoder keeps the later
        // value rather than failing on the duplicate.
        val body = """{"__type":"NotAuthorizedException","message":"first","message":"Incorrect username or password."}"""
        val status: AuthStatus = StatusDecoders.decodeAuthError(context, call, body.toByteArray())
        assertEquals("Incorrect username or password.", status.message)
        assertEquals(ConnectionSide.Client, status.metadata.log[ErrorMetadataKeys.errorSide])
    }

    @Test
    fun serverFailureAndTimeoutAreTaggedServerSide() {
        val body = """{"message":"boom"}""".toByteArray()
        assertEquals(ConnectionSide.Server, StatusDecoders.decodeServerFailure(context, call, body).metadata.log[ErrorMetadataKeys.errorSide])
        assertEquals(ConnectionSide.Server, StatusDecoders.decodeTimeoutError(context, call, body).metadata.log[ErrorMetadataKeys.errorSide])
        // A timeout is tagged as a server error but a deadline as a client error, even though both
        // decoders read the same body.
        assertEquals(ConnectionSide.Client, StatusDecoders.decodeDeadlineError(context, call, body).metadata.log[ErrorMetadataKeys.errorSide])
    }

    @Test
    fun reasonStatusReadsMessageAndReasonCodeWithoutSide() {
        val body = """{"reasonCode":"INVALID_PHONE","message":"bad phone"}""".toByteArray()
        val status = StatusDecoders.decodeReasonStatus(context, call, body)
        assertEquals("bad phone", status.message)
        assertEquals("INVALID_PHONE", status.reasonCode)
        assertNull(status.metadata.log[ErrorMetadataKeys.errorSide])
        // A body without reasonCode still decodes, and the code comes back null.
        assertNull(StatusDecoders.decodeReasonStatus(context, call, """{"message":"m"}""".toByteArray()).reasonCode)
    }

    @Test
    fun nullPayloadGivesNullMessageButKeepsTheSide() {
        // A null body is not an error: the message is null while the side tag is still written.
        val status: InvalidArgumentStatus = StatusDecoders.decodeInvalidArgument(context, call, null)
        assertNull(status.message)
        assertEquals(ConnectionSide.Client, status.metadata.log[ErrorMetadataKeys.errorSide])
    }

    @Test
    fun malformedPayloadThrowsToTheCaller() {
        assertThrows(SerializationException::class.java) {
            // Unlike a null body, a truncated one is not absorbed, and the serialization exception
            // reaches the caller.
            StatusDecoders.decodeNotFoundError(context, call, "{\"message\":".toByteArray())
        }
    }
}
