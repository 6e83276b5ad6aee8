// Stand-in: Compose's TextFieldValue under its R8 name (b = text, c = composition range)
package h1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class u_2(@JvmField val b: AnnotatedString, val c: TextRange?)
