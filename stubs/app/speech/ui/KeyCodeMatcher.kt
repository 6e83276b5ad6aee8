// Stand-in: Compose's KeyEventType equality (equals-impl0) under its R8-merged name
package app.speech.ui

object KeyCodeMatcher {
    @JvmStatic
    fun matches(type: Int, expected: Int): Boolean = type == expected
}
