// Stand-in: Compose's Modifier and the camera screen's two alignments, under readable names
package modifiers

import androidx.compose.ui.Alignment

typealias UiModifier = androidx.compose.ui.Modifier

object Alignments {
    /** The preview box's content alignment (Box default). */
    @JvmField val BOX_ALIGNMENT: Alignment = Alignment.TopStart

    /** The shutter sits at the bottom centre. */
    @JvmField val SHUTTER_ALIGNMENT: Alignment = Alignment.BottomCenter
}
