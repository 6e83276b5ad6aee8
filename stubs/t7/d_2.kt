// Stand-in: logger under its R8 name; R8 stripped the arguments of these calls, so they log nothing
package t7

object d_2 {
    @JvmStatic fun q() {}
    @JvmStatic fun r() {}
    @JvmStatic fun t() {}
    @JvmStatic fun u() {}
}
