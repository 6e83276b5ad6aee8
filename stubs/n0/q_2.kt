// Stand-in: Compose runtime top-level helpers under their R8 name (invalidApplier, Updater.set, updateChangedFlags)
package n0

object q_2 {
    /** invalidApplier: a node was to be emitted into a composition whose applier does not take it. */
    @JvmStatic
    fun D(): Unit = throw IllegalStateException("Invalid applier")

    /** Updater.set: applies [value] to the current node when it is new or the remembered value differs. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun O(value: Any?, composer: p_2, setter: Any) {
        if (composer.O || composer.K() != value) {
            composer.g0(value)
            composer.composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    /** updateChangedFlags: a restart passes the caller's changed bits on with "same" turned into "static". */
    @JvmStatic
    fun P(flags: Int): Int {
        val lowBits = flags and 306783378
        val highBits = flags and 613566756
        return (flags and -920350135) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
