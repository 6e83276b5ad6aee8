/*
 * Checks the text that DeferredMessage builds for IPv6 addresses and IMDS errors, the fixed direct
 * proxy choice of ServiceRegistrar kind 0, and the key lookup of CallContextElement.
 */
package app.http.runtime

import imds.ImdsException
import ip.Ipv6Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import url.Url
import kotlin.coroutines.EmptyCoroutineContext

class HttpRuntimeTest {
    /**
     * Turns eight 16-bit segments into 16 bytes, high byte first: 0x2001 gives 0x20 then 0x01.
     */
    private fun ipv6(vararg segments: Int, scopeId: String? = null) =
        Ipv6Address(ByteArray(16) { i -> (segments[i / 2] shr (if (i % 2 == 0) 8 else 0)).toByte() }, scopeId)

    /**
     * Kind 3 renders an Ipv6Address as text.
     */
    private fun text(address: Ipv6Address) = DeferredMessage(3, address).invoke()

    @Test
    fun ipv6TextShortensTheFirstLongestZeroRun() {
        // Runs of two and three zeros: only the three-zero run becomes "::". Two runs of two: the
        // first one is shortened. A single zero segment is never shortened.
        assertEquals("1:0:0:2::3", text(ipv6(1, 0, 0, 2, 0, 0, 0, 3)))
        assertEquals("1::2:0:0:3:4", text(ipv6(1, 0, 0, 2, 0, 0, 3, 4)))
        assertEquals("2001:db8:0:1:1:1:1:1", text(ipv6(0x2001, 0xdb8, 0, 1, 1, 1, 1, 1)))
    }

    @Test
    fun ipv6TextFixedFormsAndScope() {
        assertEquals("::1", text(Ipv6Address.LOOPBACK))
        assertEquals("::", text(Ipv6Address.UNSPECIFIED))
        // An IPv4-mapped address prints its last 32 bits in dotted form.
        assertEquals("::ffff:192.168.0.1", text(ipv6(0, 0, 0, 0, 0, 0xffff, 0xc0a8, 0x0001)))
        // A scope id is appended after "%".
        assertEquals("fe80::1%eth0", text(ipv6(0xfe80, 0, 0, 0, 0, 0, 0, 1, scopeId = "eth0")))
    }

    @Test
    fun unknownKindIsAnImdsErrorText() {
        // An unknown kind such as 99 formats an ImdsException with its status code and message.
        assertEquals("Non retryable IMDS error: statusCode=401; denied", DeferredMessage(99, ImdsException(401, "denied")).invoke())
    }

    @Test
    fun proxySelectionIsAlwaysDirect() {
        val url = Url("https", "example.com:8443", "/a", "/a/", false)
        // Kind 0 returns the shared NoProxy for any URL.
        assertSame(NoProxy, ServiceRegistrar(0).select(url))
        assertEquals("Http(url=$url)", HttpProxyUrl(url).toString())
        assertEquals(HttpProxyUrl(url), HttpProxyUrl(url.copy()))
        // The port takes part in equality, so a null port and port 80 differ.
        assertNotEquals(NonProxyHost("example.com", null), NonProxyHost("example.com", 80))
    }

    @Test
    fun callContextElementIsFoundByItsKey() {
        val element = CallContextElement(EmptyCoroutineContext)
        assertSame(element, (EmptyCoroutineContext + element)[CallContextElement])
    }
}
