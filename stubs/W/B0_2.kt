// Stand-in: the composed-modifier factory of foundation's Modifier.scroll under its R8 name (real Compose calls it with its Composer)
package W

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class B0_2(
    val isVertical: Boolean,
    val reverseScrolling: Boolean,
    val state: ScrollState,
    val isScrollable: Boolean,
    val flingBehavior: FlingBehavior?,
) : (Modifier, Composer, Int) -> Modifier {
    /**
     * Ignores composer and changed, and just applies the public verticalScroll or
     * horizontalScroll.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        if (isVertical) modifier.verticalScroll(state, isScrollable, flingBehavior, reverseScrolling)
        else modifier.horizontalScroll(state, isScrollable, flingBehavior, reverseScrolling)
}
