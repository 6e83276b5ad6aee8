// Stand-in: Amplify Cognito's federation result (see AWSCognitoAuthPlugin): the identity id
package com.amplifyframework.auth.cognito.result

/**
 * Holds only the identity id; Amplify's result also carries the AWS credentials.
 */
data class FederateToIdentityPoolResult(val identityId: String)
