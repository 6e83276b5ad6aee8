// Stand-in: Kotlin's coerceIn for Int and Float under its R8-merged name
package t6

object g0_2 {
    @JvmStatic
    fun e(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun d(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
