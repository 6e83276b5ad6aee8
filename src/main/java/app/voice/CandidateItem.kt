package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 条目 id + 名 + 可选分类 */
@Serializable
@SerialName("com.lanmevia.voice.CandidateItem")
data class CandidateItem(
    val itemId: String,
    val itemName: String,
    val categoryName: String? = null,
)
