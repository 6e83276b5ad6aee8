/*
 * Serializable menu item that needs an id and a name; translations and price may be absent.
 */
package app.voice

import kotlinx.serialization.Serializable

@Serializable
data class MenuItemCompact(
    val id: String,
    val name: String,
    val nameTranslations: Map<String, String>? = null,
    val price: Double? = null
)
