// Stand-in: the SDK's IPv6 address value (IpV6Addr): 16 octets, their eight 16-bit segments and an optional scope id
package ip

class Ipv6Address(val octets: ByteArray, val scopeId: String? = null) {
    val segments: List<UShort> = List(8) { i ->
        (((octets[2 * i].toInt() and 0xff) shl 8) or (octets[2 * i + 1].toInt() and 0xff)).toUShort()
    }

    /** Writes the segments in [range] as lower-case hex groups joined by ':'. */
    fun appendSegments(sb: StringBuilder, range: IntRange) {
        range.joinTo(sb, ":") { segments[it].toString(16) }
    }

    override fun equals(other: Any?): Boolean =
        other is Ipv6Address && octets.contentEquals(other.octets) && scopeId == other.scopeId

    override fun hashCode(): Int = 31 * octets.contentHashCode() + (scopeId?.hashCode() ?: 0)

    companion object {
        @JvmField
        val IPV4_MAPPED_PREFIX = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1)

        @JvmField
        val LOOPBACK = Ipv6Address(ByteArray(16).also { it[15] = 1 })

        @JvmField
        val UNSPECIFIED = Ipv6Address(ByteArray(16))
    }
}
