// Stand-in: R8-outlined Kotlin text helpers (split with a limit, trim) used by the AWS profile parser
package strings

object StringUtils {
    /** split(*delimiters, limit = limit); mask is the outlined default-argument mask. */
    @JvmStatic
    fun splitChars(s: CharSequence, delimiters: CharArray, limit: Int, mask: Int): List<String> =
        s.split(*delimiters, limit = limit)

    @JvmStatic
    fun splitStrings(s: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        s.split(*delimiters, limit = limit)

    @JvmStatic
    fun trim(s: CharSequence): CharSequence = s.trim()
}
