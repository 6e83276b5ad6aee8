// Stand-in: the SDK's HTTP log mode (bit flags, named by toString) under an invented name
package logging

class LogModeFlag(val bits: Int, private val kind: Int) {
    override fun toString(): String = NAMES.getOrNull(kind) ?: "LogModeFlag($bits)"

    override fun equals(other: Any?): Boolean = other is LogModeFlag && other.bits == bits

    override fun hashCode(): Int = bits

    companion object {
        private val NAMES = listOf("first", "second", "third", "fourth")

        @JvmField val FIRST = LogModeFlag(1, 0)
        @JvmField val SECOND = LogModeFlag(2, 1)
        @JvmField val THIRD = LogModeFlag(4, 2)
        @JvmField val FOURTH = LogModeFlag(8, 3)
    }
}
