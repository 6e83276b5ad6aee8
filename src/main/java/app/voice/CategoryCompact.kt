/*
 * Serializable category with id, name, optional name translations map and optional menu item list.
 */
package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanmevia.voice.CategoryCompact")
data class CategoryCompact(
    val id: String,
    val name: String,
    val nameTranslations: Map<String, String>? = null,
    val items: List<MenuItemCompact>? = null,
)
