// Stand-in: Compose runtime types under the readable names the camera screens use
package runtime

typealias Applier<T> = androidx.compose.runtime.Applier<T>

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** SkippableUpdater of the new layout node. */
fun Updater(composer: Composer) = n0.w0_2(composer)

object Slots {
    @JvmField val EMPTY: Any? = androidx.compose.runtime.Composer.Empty
}

object Sentinel {
    @JvmField val STRUCTURAL = androidx.compose.runtime.structuralEqualityPolicy<Any?>()
}
