// Stand-in: DataStore's DataStoreImpl (internal) under its R8 name: e0 = in-memory state cache, g0 = lazy storage connection
package b2

class P_2(connection: () -> d2.h_2) {
    @JvmField val e0 = StateCache()
    @JvmField val g0 = LazyConnection(connection)

    class StateCache {
        var state: Any? = null
            private set

        /** tryUpdate: a final state is kept once set. */
        fun S(newState: Any) {
            if (state !is Q_2) state = newState
        }
    }

    class LazyConnection(init: () -> d2.h_2) {
        private val lazy = lazy(init)

        fun a(): Boolean = lazy.isInitialized()

        val value: d2.h_2 get() = lazy.value
    }
}
