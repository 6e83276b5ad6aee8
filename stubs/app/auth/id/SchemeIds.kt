// Stand-in: smithy-kotlin's AuthSchemeId.toString under an invented name
package app.auth.id

object SchemeIds {
    @JvmStatic
    fun toDisplayString(schemeId: String): String = "AuthSchemeId(id=$schemeId)"
}
