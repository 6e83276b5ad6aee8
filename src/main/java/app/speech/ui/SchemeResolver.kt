/*
 * Looks up a speech scheme by lowercased name, else builds ColorScheme(name, -1).
 */
package app.speech.ui

import app.scheme.ColorScheme

fun fromScheme(scheme: String): ColorScheme =
    ColorScheme.SPEECH_SCHEMES[scheme.lowercase()] ?: ColorScheme(scheme, -1)
