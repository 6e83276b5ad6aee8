package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tracking code to set on a location page: which platform and its code. */
@Serializable
@SerialName("com.lanmevia.voice.TrackingCode")
data class TrackingCode(
    val platform: String? = null,
    val code: String? = null,
)
