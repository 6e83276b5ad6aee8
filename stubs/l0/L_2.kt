// Stand-in: adapters for material3 buttons, cards and divider under their merged R8 name (c, e, f, i: R8 fixed their default masks)
package l0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object L_2 {
    /** Button */
    @JvmStatic
    fun a(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: n0.p_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        Button(
            onClick,
            if (defaults.isDefault(1)) Modifier else modifier!!,
            defaults.isDefault(2) || enabled,
            if (defaults.isDefault(3)) ButtonDefaults.shape else shape!!,
            if (defaults.isDefault(4)) ButtonDefaults.buttonColors() else colors!!,
            if (defaults.isDefault(5)) ButtonDefaults.buttonElevation() else elevation,
            border,
            if (defaults.isDefault(7)) ButtonDefaults.ContentPadding else contentPadding!!,
            interactionSource,
            rowSlot(content),
        )
    }

    /** ElevatedCard(modifier, shape, colors, elevation, content) */
    @JvmStatic
    fun c(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any, composer: n0.p_2, changed: Int) =
        compose(composer) {
            ElevatedCard(
                modifier ?: Modifier,
                shape ?: CardDefaults.elevatedShape,
                colors ?: CardDefaults.elevatedCardColors(),
                elevation ?: CardDefaults.elevatedCardElevation(),
                columnSlot(content),
            )
        }

    /** HorizontalDivider with its defaults */
    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Long, composer: n0.p_2, changed: Int) =
        compose(composer) { HorizontalDivider(modifier ?: Modifier) }

    /** IconButton */
    @JvmStatic
    fun f(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: Any, composer: n0.p_2, changed: Int,
    ) = compose(composer) {
        // enabled is ignored here, so this IconButton always stays enabled, unlike material3's
        // IconButton, which stops taking clicks when enabled is false.
        IconButton(
            onClick, modifier ?: Modifier, colors = colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource = interactionSource, content = slot(content),
        )
    }

    /** OutlinedButton */
    @JvmStatic
    fun h(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: n0.p_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        val on = defaults.isDefault(2) || enabled
        OutlinedButton(
            onClick,
            if (defaults.isDefault(1)) Modifier else modifier!!,
            on,
            if (defaults.isDefault(3)) ButtonDefaults.outlinedShape else shape!!,
            if (defaults.isDefault(4)) ButtonDefaults.outlinedButtonColors() else colors!!,
            elevation,
            if (defaults.isDefault(6)) ButtonDefaults.outlinedButtonBorder(on) else border,
            if (defaults.isDefault(7)) ButtonDefaults.ContentPadding else contentPadding!!,
            interactionSource,
            rowSlot(content),
        )
    }

    /** OutlinedIconButton */
    @JvmStatic
    fun i(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: IconButtonColors?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, content: Any, composer: n0.p_2, changed: Int,
    ) = compose(composer) {
        // enabled is ignored and the default border is always outlinedIconButtonBorder(true), so
        // the button always looks and acts enabled, unlike material3's OutlinedIconButton, which
        // honours enabled.
        OutlinedIconButton(
            onClick, modifier ?: Modifier,
            shape = shape ?: IconButtonDefaults.outlinedShape,
            colors = colors ?: IconButtonDefaults.outlinedIconButtonColors(),
            border = border ?: IconButtonDefaults.outlinedIconButtonBorder(true),
            interactionSource = interactionSource, content = slot(content),
        )
    }

    /** TextButton */
    @JvmStatic
    fun k(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: n0.p_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        TextButton(
            onClick,
            if (defaults.isDefault(1)) Modifier else modifier!!,
            defaults.isDefault(2) || enabled,
            if (defaults.isDefault(3)) ButtonDefaults.textShape else shape!!,
            if (defaults.isDefault(4)) ButtonDefaults.textButtonColors() else colors!!,
            elevation, border,
            if (defaults.isDefault(7)) ButtonDefaults.TextButtonContentPadding else contentPadding!!,
            interactionSource,
            rowSlot(content),
        )
    }
}
