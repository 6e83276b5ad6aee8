// Stand-in: play-services Preconditions under an invented name
package app.validation

import com.google.android.gms.common.internal.Preconditions

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = Preconditions.checkNotNull(value)
}
