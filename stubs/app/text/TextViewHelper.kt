// Stand-in: emoji2's EmojiTextViewHelper (views-helper is not served) under an invented name; it keeps the TextView it serves
package app.text

import android.widget.TextView

class TextViewHelper(val textView: TextView)
