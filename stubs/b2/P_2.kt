// Stand-in: DataStore's DataStoreImpl (internal) under its R8 name: e0 = in-memory state cache, g0 = lazy storage connection
package b2

import androidx.datastore.core.StorageConnection

class P_2(connection: () -> StorageConnection<*>) {
    @JvmField val e0 = StateCache()
    @JvmField val g0 = LazyConnection(connection)

    class StateCache {
        var state: Any? = null
            private set

        /** tryUpdate: a final state is kept once set. */
        fun S(newState: Any) {
            // Replaces any non-final state; DataStore keeps cached data unless the new version is
            // higher.
            if (state !is Q_2) state = newState
        }
    }

    class LazyConnection(init: () -> StorageConnection<*>) {
        private val lazy = lazy(init)

        fun a(): Boolean = lazy.isInitialized()

        val value: StorageConnection<*> get() = lazy.value
    }
}
