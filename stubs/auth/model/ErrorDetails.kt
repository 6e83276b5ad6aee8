// Stand-in: the builder the SDK's SSO-OIDC exceptions are made from (error, error_description)
package auth.model

class ErrorDetails(
    var error: String? = null,
    var errorDescription: String? = null,
)
