// Stand-in: Compose's AnnotatedString under the name ServiceRegistrar uses
package text

typealias AnnotatedText = androidx.compose.ui.text.AnnotatedString
