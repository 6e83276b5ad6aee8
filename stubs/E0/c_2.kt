// Stand-in: Compose's Offset under its R8 name (a = the packed value; b = Zero, d = Unspecified, d(packed) = x)
package E0

class c_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is c_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    /**
     * Unlike Compose's Offset, prints unrounded floats and never Offset.Unspecified.
     */
    override fun toString(): String = "Offset(${d(a)}, ${Float.fromBits(a.toInt())})"

    companion object {
        @JvmField val b: Long = 0L

        @JvmField val d: Long = 0x7fc000007fc00000L

        @JvmStatic
        fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    }
}
