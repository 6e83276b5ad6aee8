// Stand-in: adapter for material3 CircularProgressIndicator (indeterminate) under its R8 name
package l0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

object P0_2 {
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: n0.p_2, changed: Int, defaults: Int) =
        compose(composer) {
            // A strokeCap other than Butt, Round or Square makes pick throw; the real call passes
            // it unchecked.
            CircularProgressIndicator(
                if (defaults.isDefault(0)) Modifier else modifier!!,
                if (defaults.isDefault(1)) ProgressIndicatorDefaults.circularColor else color(color),
                if (defaults.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else Dp(strokeWidth),
                if (defaults.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
                if (defaults.isDefault(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
                else StrokeCap.run { pick(strokeCap, listOf(Butt, Round, Square)) },
            )
        }
}
