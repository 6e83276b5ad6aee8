// Stand-in: adapter for material3 Text(String, ...) under its R8 name
package l0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object P1_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: n0.p_2, changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        // An overflow value other than Clip, Ellipsis or Visible makes pick throw
        // NoSuchElementException, where the real Text would take the raw value unchecked.
        Text(
            text,
            if (defaults.isDefault(1)) Modifier else modifier!!,
            if (defaults.isDefault(2)) Color.Unspecified else color(color),
            if (defaults.isDefault(3)) TextUnit.Unspecified else textUnit(fontSize),
            fontStyle, fontWeight, fontFamily,
            if (defaults.isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing),
            textDecoration, textAlign,
            if (defaults.isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight),
            if (defaults.isDefault(11)) TextOverflow.Clip else TextOverflow.run { pick(overflow, listOf(Clip, Ellipsis, Visible)) },
            defaults.isDefault(12) || softWrap,
            if (defaults.isDefault(13)) Int.MAX_VALUE else maxLines,
            if (defaults.isDefault(14)) 1 else minLines,
            onTextLayout,
            if (defaults.isDefault(16)) LocalTextStyle.current else style!!,
        )
    }
}
