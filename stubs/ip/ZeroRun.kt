// Stand-in: the SDK's mutable run of zero segments used while writing an IPv6 address
package ip

class ZeroRun {
    var start: Int = -1
    var length: Int = 0
}
