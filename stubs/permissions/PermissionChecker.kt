// Stand-in: ContextCompat.checkSelfPermission under the readable name the proof screen uses
package permissions

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionChecker {
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
