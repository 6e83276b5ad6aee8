// Stand-in: Compose's internal color-space transfer function (DoubleFunction), one value in, one out
package colors

fun interface TransferFunction {
    fun transfer(d: Double): Double
}
