package app.voice

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder settings for the [kotlinx.serialization.json.Json] instance used by
 * the voice code: lenient, ignores unknown keys, omits nulls and defaults.
 */
val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = false
    isLenient = true
}
