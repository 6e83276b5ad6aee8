// Stand-in: androidx.core ContextCompat.checkSelfPermission under its R8 name
package C1

import android.content.Context
import androidx.core.content.ContextCompat

object f_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
