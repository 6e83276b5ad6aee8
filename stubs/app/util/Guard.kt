// Stand-in: androidx.core Preconditions.checkNotNull(value, message) under an invented name
package app.util

import androidx.core.util.Preconditions

object Guard {
    @JvmStatic
    fun <T : Any> notNull(value: T?, message: String): T = Preconditions.checkNotNull(value, message)
}
