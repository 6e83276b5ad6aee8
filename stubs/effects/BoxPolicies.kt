// Stand-in: Compose's rememberBoxMeasurePolicy under the readable name the camera screen uses
package effects

import androidx.compose.ui.Alignment

object BoxPolicies {
    fun rememberPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: n0.p_2) =
        Z.n_2.c(alignment, propagateMinConstraints, composer)
}
