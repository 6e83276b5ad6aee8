// Stand-in: the SDK client's config as the auth-scheme lookup reads it (its SigV4 scheme)
package app.aws

import app.auth.AuthSchemeHandler

class ClientConfig(val sigV4AuthScheme: AuthSchemeHandler)
