// Stand-in: Compose's VisualTransformation, TransformedText and OffsetMapping under the names ServiceRegistrar uses
package textinput

typealias VoiceResponse = androidx.compose.ui.text.input.VisualTransformation

typealias TransformedText = androidx.compose.ui.text.input.TransformedText

typealias OffsetMapping = androidx.compose.ui.text.input.OffsetMapping
