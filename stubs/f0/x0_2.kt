// Stand-in: Compose foundation's LegacyTextFieldState under its R8 name (u = IME action handler, a = text delegate, d = layout result)
package f0

import androidx.compose.ui.text.TextLayoutResult

class x0_2(@JvmField val u: (h1.l_2) -> Unit) {
    @JvmField var a: Delegate? = null
    var layoutResult: LayoutProxy? = null

    fun d(): LayoutProxy? = layoutResult

    /** TextDelegate: a = its text. */
    class Delegate(@JvmField val a: Text)

    /** AnnotatedString: x = the plain text. */
    class Text(@JvmField val x: String)

    /** TextLayoutResultProxy: a = the layout; d maps a decoration-box offset to the inner box (the same box here). */
    class LayoutProxy(@JvmField val a: Layout) {
        fun d(position: Long): Long = position
    }

    /** TextLayoutResult lines: f = line for offset, h/i = left/right, k/d = top/bottom. */
    class Layout(val result: TextLayoutResult) {
        fun f(offset: Int): Int = result.getLineForOffset(offset)

        fun h(line: Int): Float = result.getLineLeft(line)

        fun i(line: Int): Float = result.getLineRight(line)

        fun k(line: Int): Float = result.getLineTop(line)

        fun d(line: Int): Float = result.getLineBottom(line)
    }
}
