// Stand-in: Amplify's Kotlin facade (not served), Auth only: user-pool sign-in against the Cognito stand-in's accounts
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.amplifyframework.kotlin.core

import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object Amplify {
    /** The Cognito user pool's InitiateAuth (USER_PASSWORD_AUTH) and GetUser; the tokens are kept in memory. */
    object Auth {
        private const val ENDPOINT = "https://cognito-idp.us-east-1.amazonaws.com/"
        private val client by lazy { OkHttpClient() }
        /**
         * Tokens live only in memory: a restart signs out and they are never refreshed, while
         * Amplify stores the session and refreshes expired tokens.
         */
        @Volatile private var tokens: AWSCognitoUserPoolTokens? = null

        private suspend fun call(action: String, body: JsonObject): JsonObject = withContext(Dispatchers.IO) {
            val request = Request.Builder().url(ENDPOINT)
                .header("X-Amz-Target", "AWSCognitoIdentityProviderService.$action")
                .post(body.toString().toRequestBody("application/x-amz-json-1.1".toMediaType()))
                .build()
            client.newCall(request).execute().use { resp ->
                val root = Json.parseToJsonElement(resp.body?.string().orEmpty().ifEmpty { "{}" }).jsonObject
                if (!resp.isSuccessful) {
                    val message = root["message"]?.jsonPrimitive?.content ?: "Cognito error ${resp.code}"
                    throw if (root["__type"]?.jsonPrimitive?.content == "NotAuthorizedException") {
                        NotAuthorizedException(message, "Check the email and password.", null)
                    } else {
                        AuthException(message, "See the stand-in server's accounts.", null)
                    }
                }
                root
            }
        }

        suspend fun signIn(username: String?, password: String?): AuthSignInResult {
            // Only USER_PASSWORD_AUTH is sent, and any reply without AuthenticationResult becomes
            // CONFIRM_SIGN_IN_WITH_NEW_PASSWORD; Amplify defaults to SRP and maps each challenge
            // to its own step.
            val result = call("InitiateAuth", buildJsonObject {
                put("AuthFlow", "USER_PASSWORD_AUTH")
                put("ClientId", "COGNITO_APP_CLIENT_ID")
                putJsonObject("AuthParameters") { put("USERNAME", username); put("PASSWORD", password) }
            })["AuthenticationResult"]?.jsonObject
            tokens = result?.let {
                AWSCognitoUserPoolTokens(
                    it["AccessToken"]?.jsonPrimitive?.content,
                    it["IdToken"]?.jsonPrimitive?.content,
                    it["RefreshToken"]?.jsonPrimitive?.content,
                )
            }
            val step = if (tokens != null) AuthSignInStep.DONE else AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD
            return AuthSignInResult(tokens != null, AuthNextSignInStep(step, emptyMap(), null, null, null))
        }

        suspend fun signOut(): AuthSignOutResult {
            // Only forgets the local tokens; Amplify's sign-out also revokes the refresh token
            // with Cognito.
            tokens = null
            return AuthSignOutResult()
        }

        suspend fun fetchAuthSession(): AuthSession {
            val current = tokens
            val sub = current?.idToken?.let { token ->
                val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
                Json.parseToJsonElement(payload).jsonObject["sub"]?.jsonPrimitive?.content
            }
            // Identity id and AWS credentials always fail, and held tokens count as signed in even
            // when expired.
            return AWSCognitoAuthSession(
                current != null,
                noIdentityPool(),
                noIdentityPool(),
                if (sub != null) AuthSessionResult.success(sub) else AuthSessionResult.failure(SignedOutException()),
                if (current != null) AuthSessionResult.success(current) else AuthSessionResult.failure(SignedOutException()),
            )
        }

        private fun <T> noIdentityPool(): AuthSessionResult<T> =
            AuthSessionResult.failure(AuthException("No identity pool here", "Only the user pool is stood in for.", null))

        suspend fun fetchUserAttributes(): List<AuthUserAttribute> {
            val accessToken = tokens?.accessToken ?: throw SignedOutException()
            return call("GetUser", buildJsonObject { put("AccessToken", accessToken) })["UserAttributes"]!!.jsonArray.map {
                val name = it.jsonObject["Name"]!!.jsonPrimitive.content
                val key = when (name) {
                    "email" -> AuthUserAttributeKey.email()
                    "name" -> AuthUserAttributeKey.name()
                    else -> AuthUserAttributeKey.custom(name)
                }
                AuthUserAttribute(key, it.jsonObject["Value"]!!.jsonPrimitive.content)
            }
        }
    }
}
