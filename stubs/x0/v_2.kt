// Stand-in: Compose runtime's SnapshotStateObserver under its R8 name (h = paused, f = lock, i = the current scope map)
package x0

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap

class v_2 {
    @JvmField var h: Boolean = false
    @JvmField val f = Any()
    @JvmField var i: ScopeMap? = null

    /** ObservedScopeMap: b = current scope, d = current token, c = reads of the current scope, f = reads by scope. */
    class ScopeMap {
        @JvmField var b: Any? = null
        @JvmField var d: Int = 0
        @JvmField var c: MutableObjectIntMap<Any>? = null
        @JvmField val f = ScopeReads()
        val valueToScopes = HashMap<Any, MutableSet<Any>>()

        /** recordRead: [value] was read by [scope] under [token]. */
        fun c(value: Any?, token: Int, scope: Any, reads: MutableObjectIntMap<Any>) {
            if (value == null) return
            // Unlike Compose, derived states get no dependency tracking here, and reads made while
            // a derived state is being calculated are still recorded.
            reads[value] = token
            valueToScopes.getOrPut(value) { LinkedHashSet() }.add(scope)
        }
    }

    class ScopeReads {
        val map = MutableScatterMap<Any, MutableObjectIntMap<Any>>()

        fun j(scope: Any, reads: MutableObjectIntMap<Any>) {
            map[scope] = reads
        }
    }
}
