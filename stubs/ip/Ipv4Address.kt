// Stand-in: the SDK's IPv4 address value (IpV4Addr); its text is the dotted form
package ip

class Ipv4Address(val octets: ByteArray) {
    override fun toString(): String = octets.joinToString(".") { (it.toInt() and 0xff).toString() }
}
