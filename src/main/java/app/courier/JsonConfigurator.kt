/*
 * Collects kotlinx.serialization Json builder settings as reusable lambdas, plus one coordinate
 * formatter; each lambda only sets flags on the builder it is applied to, for example inside Json
 * { }.
 */
package app.courier

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurator {

/**
 * Ignores unknown keys and accepts relaxed syntax; several configs below repeat exactly these two
 * flags.
 */
internal val lenientJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}

internal val encodeDefaultsJson: JsonBuilder.() -> Unit = {
    encodeDefaults = true
}

internal val strictLenientJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}

internal val pairKeyJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}

internal val sectionsJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}

// Formats a coordinate as "longitude,latitude"
internal val coordinateFormatter: (LatLng) -> String = {
    "${it.longitude},${it.latitude}"
}

/**
 * Both flags set to false here match the builder defaults.
 */
internal val compactJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = false
    prettyPrint = false
}

internal val lenientJsonBeta: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}

internal val defaultJson: JsonBuilder.() -> Unit = {
    encodeDefaults = false
}
}
