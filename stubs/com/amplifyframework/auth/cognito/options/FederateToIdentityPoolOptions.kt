// Stand-in: Amplify Cognito's federation options (see AWSCognitoAuthPlugin); the app builds them empty
package com.amplifyframework.auth.cognito.options

class FederateToIdentityPoolOptions private constructor() {
    class Builder {
        fun build() = FederateToIdentityPoolOptions()
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
