// Stand-in: the SDK's timestamp formats and instant (time.Instant), formatting through java.time
package time

import java.time.format.DateTimeFormatter

enum class TimestampFormat { ISO_8601 }

class Instant(val value: java.time.Instant) {
    fun format(fmt: TimestampFormat): String = when (fmt) {
        TimestampFormat.ISO_8601 -> DateTimeFormatter.ISO_INSTANT.format(value)
    }

    override fun toString(): String = format(TimestampFormat.ISO_8601)
}
