// Stand-in: an R8-outlined string concatenation under the name the order card uses
package widgets

object Texts {
    fun concat(a: String, b: String): String = a + b
}
