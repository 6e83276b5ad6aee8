// Stand-in: the SDK's clock-skew correction; its text is the skew duration
package clock

import kotlin.time.Duration

class ClockSkew(val skew: Duration) {
    override fun toString(): String = skew.toString()
}
