// Stand-in: androidx.navigation's NavigatorState (not in the served navigation 2.3) under its R8 name: e = prepare, b = mark complete, f.x = transitions in progress
package s2

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableStateFlow

open class l_2 {
    @JvmField val f = Transitions()

    fun e(entry: NavBackStackEntry) {
        f.x.value = f.x.value + entry
    }

    fun b(entry: NavBackStackEntry) {
        f.x.value = f.x.value - entry
    }

    class Transitions {
        @JvmField val x = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    }
}
