// Stand-in: Compose's AndroidViewHolder (internal) under its R8 name: the ViewGroup that hosts an Android view
package q1

import android.content.Context
import android.view.ViewGroup

/**
 * Child views are laid out to fill this group but never measured, unlike Compose's
 * AndroidViewHolder, which first measures its view against the layout's constraints.
 */
open class h_2(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }
}
