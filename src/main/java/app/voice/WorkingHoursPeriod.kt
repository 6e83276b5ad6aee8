/*
 * Serializable period that holds its open and close values as required strings.
 */
package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanmevia.voice.WorkingHoursPeriod")
data class WorkingHoursPeriod(
    val open: String,
    val close: String,
)
