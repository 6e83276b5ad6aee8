// Stand-in: smithy-kotlin's AnonymousAuthScheme (scheme id smithy.api#noAuth) under an invented name
package app.auth.none

import app.auth.AuthSchemeHandler

class NoAuthScheme private constructor() : AuthSchemeHandler {
    override val schemeId: String = "smithy.api#noAuth"

    companion object {
        @JvmField val INSTANCE = NoAuthScheme()
    }
}
