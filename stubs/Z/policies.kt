// Stand-in: foundation-layout's remembered Row, Column and Box measure policies under their R8 names (Z_2.a row, r_2.a column, n_2.c box)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** remember(a, b) { create() } in its own group, the way the policies are remembered. */
private fun remembered(composer: n0.p_2, a: Any?, b: Any?, create: () -> MeasurePolicy): MeasurePolicy {
    // All three policies share this one group key, where Compose gives each remember site its own.
    composer.U(-1537060302)
    val changed = composer.g(a) or composer.g(b)
    var policy = composer.K()
    if (changed || policy === Composer.Empty) {
        policy = create()
        composer.g0(policy)
    }
    composer.t(false)
    return policy as MeasurePolicy
}

object Z_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: n0.p_2): MeasurePolicy =
        remembered(composer, arrangement, alignment) { RowMeasurePolicy(arrangement, alignment) }
}

object r_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: n0.p_2): MeasurePolicy =
        remembered(composer, arrangement, alignment) { ColumnMeasurePolicy(arrangement, alignment) }
}

object n_2 {
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: n0.p_2): MeasurePolicy =
        remembered(composer, alignment, propagateMinConstraints) { maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
