// Stand-in: the SDK's SSO-OIDC base exception (SsoOidcException); not com.amplifyframework.auth.AuthException
package auth.error

import metadata.ServiceException

open class AuthException : ServiceException()
