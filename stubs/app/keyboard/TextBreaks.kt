// Stand-in: Compose foundation's findFollowingBreak / findPrecedingBreak (character breaks through java.text.BreakIterator)
package app.keyboard

import java.text.BreakIterator

/**
 * Uses BreakIterator only; Compose's Android version asks EmojiCompat first when loaded.
 */
object TextBreaks {
    @JvmStatic
    fun followingBreak(index: Int, text: String): Int {
        val breaks = BreakIterator.getCharacterInstance()
        breaks.setText(text)
        return breaks.following(index)
    }

    @JvmStatic
    fun precedingBreak(index: Int, text: String): Int {
        val breaks = BreakIterator.getCharacterInstance()
        breaks.setText(text)
        return breaks.preceding(index)
    }
}
