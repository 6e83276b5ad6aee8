// Stand-in: Amplify Cognito's auth session (see AWSCognitoAuthPlugin): the user-pool session the sign-in stand-in gives
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AWSAuthSessionBehavior
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.result.AuthSessionResult

class AWSCognitoAuthSession(
    isSignedIn: Boolean,
    identityIdResult: AuthSessionResult<String>,
    awsCredentialsResult: AuthSessionResult<AWSCredentials>,
    userSubResult: AuthSessionResult<String>,
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>,
) : AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>(
    isSignedIn, identityIdResult, awsCredentialsResult, userSubResult, userPoolTokensResult,
) {
    override val accessToken: String? get() = userPoolTokensResult.value?.accessToken
}
