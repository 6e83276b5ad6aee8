/*
 * Serializable day schedule: a list of periods, empty by default, plus a closed flag.
 */
package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanmevia.voice.WorkingHoursDay")
data class WorkingHoursDay(
    val periods: List<WorkingHoursPeriod> = emptyList(),
    val closed: Boolean = false,
)
