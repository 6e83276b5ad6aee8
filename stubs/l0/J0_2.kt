// Stand-in: adapter for material3 OutlinedTextField(String, ...) under its R8 name
package l0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

object J0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
        colors: TextFieldColors?, composer: n0.p_2, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = compose(composer) {
        val single = !defaults.isDefault(17) && singleLine
        OutlinedTextField(
            value,
            onValueChange as (String) -> Unit,
            if (defaults.isDefault(2)) Modifier else modifier!!,
            defaults.isDefault(3) || enabled,
            !defaults.isDefault(4) && readOnly,
            if (defaults.isDefault(5)) LocalTextStyle.current else textStyle!!,
            label?.let { slot(it) }, placeholder?.let { slot(it) }, leadingIcon?.let { slot(it) }, trailingIcon?.let { slot(it) },
            prefix?.let { slot(it) }, suffix?.let { slot(it) }, supportingText?.let { slot(it) },
            !defaults.isDefault(13) && isError,
            if (defaults.isDefault(14)) VisualTransformation.None else visualTransformation!!,
            if (defaults.isDefault(15)) KeyboardOptions.Default else keyboardOptions!!,
            if (defaults.isDefault(16)) KeyboardActions.Default else keyboardActions!!,
            single,
            if (defaults.isDefault(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (defaults.isDefault(19)) 1 else minLines,
            interactionSource,
            if (defaults.isDefault(21)) OutlinedTextFieldDefaults.shape else shape!!,
            if (defaults.isDefault(22)) OutlinedTextFieldDefaults.colors() else colors!!,
        )
    }
}
