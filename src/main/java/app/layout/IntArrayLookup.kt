/*
 * Three-argument function returning the entry of values at the Int index taken from its second
 * argument. The third argument must be a Number and the first is unused.
 */
package app.layout

class IntArrayLookup(val values: IntArray, val kind: Int) : (R0.I_2, Any?, Any?) -> Any? {

    override fun invoke(p1: R0.I_2, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            val index = (p2 as Number).toInt()
            p3 as Number
            return values[index]
        }
        val index = (p2 as Number).toInt()
        p3 as Number
        return values[index]
    }
}
