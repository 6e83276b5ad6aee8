// Stand-in: Compose's text layout result as the selection code reads it (input.text.value is the laid-out text)
package text

class TextLayout(text: String) {
    val input = Input(Text(text))

    class Input(val text: Text)

    class Text(val value: String)
}
