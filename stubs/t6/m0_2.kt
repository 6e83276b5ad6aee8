// Stand-in: Compose's Offset(x, y) as its packed Long (x in the high 32 bits, y in the low) under its R8-merged name
package t6

object m0_2 {
    @JvmStatic
    fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
