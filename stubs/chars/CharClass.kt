// Stand-in: an R8-outlined character test (Kotlin's Char.isWhitespace) used by the AWS profile parser
package chars

object CharClass {
    @JvmStatic
    fun matches(c: Char): Boolean = c.isWhitespace()
}
