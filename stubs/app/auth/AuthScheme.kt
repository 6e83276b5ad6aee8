// Stand-in: smithy-kotlin's auth scheme and its resolver lookup under invented names
package app.auth

interface AuthSchemeHandler {
    val schemeId: String
}

interface AuthSchemeLookup {
    fun schemeFor(schemeId: String): AuthSchemeHandler
}
