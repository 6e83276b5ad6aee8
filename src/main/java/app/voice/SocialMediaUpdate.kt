/*
 * Serializable pair of a platform and its value, both required when decoded.
 */
package app.voice

import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaUpdate(
    val platform: String,
    val value: String
)
