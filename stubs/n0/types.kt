// Stand-in: Compose runtime types under their R8 names (MutableState, State, Applier, CompositionLocalMap, DisposableEffectScope, Composer.Empty's type)
package n0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State

typealias V_2<T> = MutableState<T>

typealias P0_2<T> = State<T>

typealias d_2<N> = Applier<N>

typealias g0_2 = CompositionLocalMap

typealias E_2 = DisposableEffectScope

/** The type of Composer.Empty. */
typealias Q_2 = Any

/** SkippableUpdater(composer): the materializer's receiver. */
fun w0_2(composer: androidx.compose.runtime.Composer): SkippableUpdater<Any?> = SkippableUpdater(composer)

/** Recomposer.State. */
typealias l0_2 = Recomposer.State
