// Stand-in: an R8-renamed coroutines callback holder (real type unknown): k hands a value to its action
package E8

class i_2(private val action: (Any?) -> Unit) {
    fun k(value: Any?) = action(value)
}
