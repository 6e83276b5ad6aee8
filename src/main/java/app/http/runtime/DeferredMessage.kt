/*
 * Computes a value only when invoked, picking the computation by kind and casting the held message
 * to the type that kind expects. Most kinds build a message string from one field of the wrapped
 * object. Kind 3 renders an IPv6 address as text, kinds 5 and 9 configure an ImdsSettingsBuilder
 * through a SettingsAction and build an ImdsClient, kind 0 casts to EngineSource, and kind 12
 * returns the message unchanged. Nothing is cached, so each invoke recomputes its result from kind
 * and message.
 */
package app.http.runtime

import cache.CachedValue
import clock.ClockSkew
import creds.BasicCredentials
import credentials.InstanceMetadataProvider
import credentials.InstanceRegionProvider
import credentials.SsoTokenProvider
import endpoints.Endpoint
import imds.ImdsClient
import imds.ImdsException
import imds.ImdsSettingsBuilder
import ip.Ipv4Address
import ip.Ipv6Address
import ip.ZeroRun
import profiles.ProfileSource
import regions.RegionProvider
import responses.ResponseBuilder
import roles.RoleLink
import setup.SettingsAction
import signing.CanonicalRequest
import time.TimestampFormat

class DeferredMessage(
    val kind: Int,
    val message: Any?,
) : () -> Any? {

    /**
     * A message whose type does not match its kind throws ClassCastException here at invoke time,
     * not when the object is constructed.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> message as EngineSource

        1 -> {
            "resolved endpoint: " + (message as Endpoint)
        }

        2 -> {
            "failed to resolve region from " + (message as RegionProvider)
        }

        3 -> {
            val y = message as Ipv6Address
            val prefix = Ipv6Address.IPV4_MAPPED_PREFIX
            val a = y.octets
            // addresses that start with the IPv4-mapped prefix are printed with a dotted IPv4 tail
            var mapped = true
            for (i in prefix.indices) {
                if (a[i] != prefix[i]) {
                    mapped = false
                    break
                }
            }
            // Holds the octets left after the prefix when every prefix octet matches, otherwise
            // null; the address must have at least as many octets as the prefix.
            val ipv4: Ipv4Address? =
                if (mapped) Ipv4Address(a.sliceArray(prefix.size until a.size)) else null
            // The special cases are tested in order (loopback, unspecified, then IPv4-mapped), and
            // zero compression is used only when none of them applies.
            val s = if (y == Ipv6Address.LOOPBACK) {
                "::1"
            } else if (y == Ipv6Address.UNSPECIFIED) {
                "::"
            } else if (ipv4 != null) {
                "::ffff:" + ipv4
            } else {
                val sb = StringBuilder()
                // the longest run of zero groups is shortened to "::"
                var run = ZeroRun()
                // After longest = run both names refer to the same ZeroRun, so later increments of
                // run also lengthen longest until a nonzero segment gives run a fresh object.
                var longest = ZeroRun()
                var pos = 0
                for (s1 in y.segments) {
                    val next = pos + 1
                    if (s1 == 0.toUShort()) {
                        if (run.length == 0) {
                            run.start = pos
                        }
                        run.length++
                        if (run.length > longest.length) {
                            // The strictly-greater test keeps the first of two equal runs: for
                            // segments 1,0,0,2,0,0,3,4 the run starting at index 1 with length 2
                            // is the one compressed.
                            longest = run
                        }
                    } else {
                        run = ZeroRun()
                    }
                    pos = next
                }
                // A lone zero segment is never compressed, and with no zero segment at all
                // longest.length stays 0, so every segment is appended.
                if (longest.length > 1) {
                    // A run at the very start or end leaves an empty range on that side, so the
                    // output begins or ends with "::".
                    y.appendSegments(sb, 0 until longest.start)
                    sb.append("::")
                    y.appendSegments(sb, longest.start + longest.length until y.segments.size)
                } else {
                    y.appendSegments(sb, y.segments.indices)
                }
                sb.toString()
            }
            val scopeId = y.scopeId
            // When present, the scope id is appended after '%' to whichever form was chosen above.
            if (scopeId != null) {
                s + '%' + scopeId
            } else {
                s
            }
        }

        4 -> {
            "Asynchronous refresh for " + (message as CachedValue).name + " failed."
        }

        5 -> {
            val y = message as InstanceMetadataProvider
            // The settings action is applied to the builder before ImdsClient reads it. Kind 11
            // below does the same for the region provider.
            val action = SettingsAction(10, y)
            val builder = ImdsSettingsBuilder()
            action.invoke(builder)
            // A new ImdsClient is built on every invoke.
            ImdsClient(builder)
        }

        // With a null expiration the safe call yields null and the message ends with the text
        // null.
        6 -> {
            "obtained credentials from container metadata service; expiration=" +
                    (message as BasicCredentials).expiration?.format(TimestampFormat.ISO_8601)
        }

        7 -> {
            "Loading credentials from profile `" + (message as ProfileSource).profile().name + '`'
        }

        8 -> {
            "Assuming role `" + (message as RoleLink).roleArn + '`'
        }

        9 -> {
            val y = message as InstanceRegionProvider
            val action = SettingsAction(11, y)
            val builder = ImdsSettingsBuilder()
            action.invoke(builder)
            ImdsClient(builder)
        }

        10 -> {
            "Attempting to load token using token provider for sso-session: `" +
                    (message as SsoTokenProvider).ssoSessionName + '`'
        }

        // The raw Expires header is read back from the builder; a missing header prints as null
        // inside the quotes.
        11 -> {
            "Failed to parse `expires`=\"" +
                    ((message as ResponseBuilder).headers.get("Expires") as String?) +
                    "\" as a timestamp, setting it to `null`. The unparsed value is available in `expiresString`."
        }

        // Returns the held value as is, including null.
        12 -> message

        13 -> {
            "Canonical request:\n" + (message as CanonicalRequest).requestString
        }

        14 -> {
            "applying clock skew " + (message as ClockSkew) + " to client"
        }

        else -> {
            // Every kind not matched above, including negative values, is treated as an
            // ImdsException.
            val y = message as ImdsException
            "Non retryable IMDS error: statusCode=" + y.statusCode + "; " + y.message
        }
    }
}
