/*
 * Holds several recorder and result references plus six volatile long counters reached through
 * atomic field updaters, and closes a group of its results together. Construction first loads the
 * credential provider.
 */
package app.bridge

import providers.CredentialProvider
import recording.EmptyStore
import recording.FallbackResult
import recording.Recorder
import recording.SuccessResult
import java.io.Closeable
import java.util.concurrent.atomic.AtomicLongFieldUpdater

class ResourceGroup(provider: CredentialProvider) : Closeable {

    init {
        // Runs before the property initializers below, because Kotlin runs init blocks and
        // initializers in declaration order.
        provider.load()
    }

    @Volatile
    @JvmField
    var x: Long = 0L

    @Volatile
    @JvmField
    var y: Long = 0L

    @Volatile
    @JvmField
    var X: Long = 0L

    @Volatile
    @JvmField
    var Y: Long = 0L

    @Volatile
    @JvmField
    var Z: Long = 0L

    @Volatile
    @JvmField
    var d0: Long = 0L

    val primary: Recorder = SuccessResult.DEFAULT

    val secondary: Recorder = primary

    /**
     * tertiary through senary all hold the same FallbackResult.DEFAULT object, so close reaches
     * that one object four times.
     */
    val tertiary: SuccessResult = FallbackResult.DEFAULT

    val quaternary: SuccessResult = tertiary

    val quinary: SuccessResult = quaternary

    val senary: SuccessResult = quinary

    val septenary: SuccessResult = EmptyStore.DEFAULT

    val octonary: SuccessResult = septenary

    val nonary: Recorder = secondary

    override fun close() {
        // Every close runs even if an earlier one throws; the first failure is thrown with later
        // ones attached as suppressed, e.g. if the second and fourth calls fail, the second's
        // exception is thrown carrying the fourth's. With no failures, close returns normally.
        listOf(
            runCatching { tertiary.close() },
            runCatching { quaternary.close() },
            runCatching { senary.close() },
            runCatching { quinary.close() },
        ).mapNotNull {
            it.exceptionOrNull()
        }.let { failures ->
            val exception = failures.firstOrNull()
            if (exception != null) {
                val suppressed = failures.drop(1)
                for (throwable in suppressed) {
                    exception.addSuppressed(throwable)
                }
                throw exception
            }
        }
    }

    companion object {
        init {
            AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "x")
        }

        @JvmField
        val lowerYUpdater: AtomicLongFieldUpdater<ResourceGroup> = AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "y")

        @JvmField
        val upperXUpdater: AtomicLongFieldUpdater<ResourceGroup> = AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "X")

        init {
            AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "Y")
        }

        @JvmField
        val upperZUpdater: AtomicLongFieldUpdater<ResourceGroup> = AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "Z")

        @JvmField
        val d0Updater: AtomicLongFieldUpdater<ResourceGroup> = AtomicLongFieldUpdater.newUpdater(ResourceGroup::class.java, "d0")
    }
}
