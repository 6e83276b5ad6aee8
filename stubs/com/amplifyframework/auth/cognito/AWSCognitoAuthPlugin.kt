// Stand-in: Amplify's Cognito auth plugin, the sign-in service (the served one needs Cognito's servers and the Android key
// store). Only identity-pool federation is stood in: a user-pool ID token issued for the provider's pool, not expired, is
// federated to an identity id; the other Auth calls are not stood in.
package com.amplifyframework.auth.cognito

import android.content.Context
import android.util.Base64
import com.amplifyframework.auth.*
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.cognito.options.FederateToIdentityPoolOptions
import com.amplifyframework.auth.cognito.result.FederateToIdentityPoolResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import java.util.UUID
import org.json.JSONObject

class AWSCognitoAuthPlugin : AuthPlugin<Any?>() {
    private var identityPoolId: String? = null
    @Volatile private var federated: FederateToIdentityPoolResult? = null

    override fun getPluginKey() = "awsCognitoAuthPlugin"

    /**
     * Reads only the identity pool id and throws JSONException if that path is missing; the plugin
     * also accepts a configuration without an identity pool.
     */
    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        identityPoolId = pluginConfiguration.getJSONObject("CredentialsProvider").getJSONObject("CognitoIdentity")
            .getJSONObject("Default").getString("PoolId")
    }

    /**
     * Always null here; the plugin gives access to its Cognito service clients.
     */
    override fun getEscapeHatch(): Any? = null

    /**
     * A fixed text here, not the library version the plugin reports.
     */
    override fun getVersion() = "stand-in"

    fun federateToIdentityPool(
        token: String,
        provider: AuthProvider,
        options: FederateToIdentityPoolOptions,
        onSuccess: Consumer<FederateToIdentityPoolResult>,
        onError: Consumer<AuthException>,
    ) {
        // Only the payload is checked here: it must parse as JSON, the issuer's last path segment
        // must equal the provider's pool, and exp, in seconds, must not be past, so a token
        // without exp never expires. The id is the identity pool id's region plus a name-based
        // UUID of provider key and sub, fixed per user, while the plugin gets the id and
        // credentials from Cognito Identity.
        val claims = runCatching {
            JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrNull()
        val pool = provider.providerKey.substringAfter("amazonaws.com/")
        when {
            claims == null -> onError.accept(NotAuthorizedException("Malformed ID token", "Sign in again.", null))
            claims.optString("iss").substringAfterLast('/') != pool ->
                onError.accept(NotAuthorizedException("Token is not from $pool", "Sign in again.", null))
            claims.optLong("exp", Long.MAX_VALUE) * 1000 < System.currentTimeMillis() ->
                onError.accept(NotAuthorizedException("Token expired", "Sign in again.", null))
            else -> {
                val region = identityPoolId!!.substringBefore(':')
                val id = UUID.nameUUIDFromBytes("${provider.providerKey}/${claims.optString("sub")}".toByteArray())
                FederateToIdentityPoolResult("$region:$id").also { federated = it; onSuccess.accept(it) }
            }
        }
    }

    fun clearFederationToIdentityPool(onSuccess: Action, onError: Consumer<AuthException>) {
        federated = null
        onSuccess.call()
    }

    /**
     * Other Auth calls throw UnsupportedOperationException from the call itself rather than
     * reporting through their error callback as the plugin does.
     */
    private fun notStoodIn(): Nothing = throw UnsupportedOperationException("Not stood in")

    override fun signUp(p0: String, p1: String, p2: com.amplifyframework.auth.options.AuthSignUpOptions, p3: Consumer<com.amplifyframework.auth.result.AuthSignUpResult>, p4: Consumer<AuthException>) = notStoodIn()
    override fun confirmSignUp(p0: String, p1: String, p2: com.amplifyframework.auth.options.AuthConfirmSignUpOptions, p3: Consumer<com.amplifyframework.auth.result.AuthSignUpResult>, p4: Consumer<AuthException>) = notStoodIn()
    override fun confirmSignUp(p0: String, p1: String, p2: Consumer<com.amplifyframework.auth.result.AuthSignUpResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun resendSignUpCode(p0: String, p1: com.amplifyframework.auth.options.AuthResendSignUpCodeOptions, p2: Consumer<AuthCodeDeliveryDetails>, p3: Consumer<AuthException>) = notStoodIn()
    override fun resendSignUpCode(p0: String, p1: Consumer<AuthCodeDeliveryDetails>, p2: Consumer<AuthException>) = notStoodIn()
    override fun signIn(p0: String?, p1: String?, p2: com.amplifyframework.auth.options.AuthSignInOptions, p3: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p4: Consumer<AuthException>) = notStoodIn()
    override fun signIn(p0: String?, p1: String?, p2: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun confirmSignIn(p0: String, p1: com.amplifyframework.auth.options.AuthConfirmSignInOptions, p2: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun confirmSignIn(p0: String, p1: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p2: Consumer<AuthException>) = notStoodIn()
    override fun signInWithSocialWebUI(p0: AuthProvider, p1: android.app.Activity, p2: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun signInWithSocialWebUI(p0: AuthProvider, p1: android.app.Activity, p2: com.amplifyframework.auth.options.AuthWebUISignInOptions, p3: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p4: Consumer<AuthException>) = notStoodIn()
    override fun signInWithWebUI(p0: android.app.Activity, p1: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p2: Consumer<AuthException>) = notStoodIn()
    override fun signInWithWebUI(p0: android.app.Activity, p1: com.amplifyframework.auth.options.AuthWebUISignInOptions, p2: Consumer<com.amplifyframework.auth.result.AuthSignInResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun handleWebUISignInResponse(p0: android.content.Intent) = notStoodIn()
    override fun fetchAuthSession(p0: Consumer<AuthSession>, p1: Consumer<AuthException>) = notStoodIn()
    override fun fetchAuthSession(p0: com.amplifyframework.auth.options.AuthFetchSessionOptions, p1: Consumer<AuthSession>, p2: Consumer<AuthException>) = notStoodIn()
    override fun rememberDevice(p0: Action, p1: Consumer<AuthException>) = notStoodIn()
    override fun forgetDevice(p0: Action, p1: Consumer<AuthException>) = notStoodIn()
    override fun forgetDevice(p0: AuthDevice, p1: Action, p2: Consumer<AuthException>) = notStoodIn()
    override fun fetchDevices(p0: Consumer<List<AuthDevice>>, p1: Consumer<AuthException>) = notStoodIn()
    override fun resetPassword(p0: String, p1: com.amplifyframework.auth.options.AuthResetPasswordOptions, p2: Consumer<com.amplifyframework.auth.result.AuthResetPasswordResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun resetPassword(p0: String, p1: Consumer<com.amplifyframework.auth.result.AuthResetPasswordResult>, p2: Consumer<AuthException>) = notStoodIn()
    override fun confirmResetPassword(p0: String, p1: String, p2: String, p3: com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions, p4: Action, p5: Consumer<AuthException>) = notStoodIn()
    override fun confirmResetPassword(p0: String, p1: String, p2: String, p3: Action, p4: Consumer<AuthException>) = notStoodIn()
    override fun updatePassword(p0: String, p1: String, p2: Action, p3: Consumer<AuthException>) = notStoodIn()
    override fun fetchUserAttributes(p0: Consumer<List<AuthUserAttribute>>, p1: Consumer<AuthException>) = notStoodIn()
    override fun updateUserAttribute(p0: AuthUserAttribute, p1: com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions, p2: Consumer<com.amplifyframework.auth.result.AuthUpdateAttributeResult>, p3: Consumer<AuthException>) = notStoodIn()
    override fun updateUserAttribute(p0: AuthUserAttribute, p1: Consumer<com.amplifyframework.auth.result.AuthUpdateAttributeResult>, p2: Consumer<AuthException>) = notStoodIn()
    override fun updateUserAttributes(p0: List<AuthUserAttribute>, p1: com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions, p2: Consumer<Map<AuthUserAttributeKey, com.amplifyframework.auth.result.AuthUpdateAttributeResult>>, p3: Consumer<AuthException>) = notStoodIn()
    override fun updateUserAttributes(p0: List<AuthUserAttribute>, p1: Consumer<Map<AuthUserAttributeKey, com.amplifyframework.auth.result.AuthUpdateAttributeResult>>, p2: Consumer<AuthException>) = notStoodIn()
    override fun resendUserAttributeConfirmationCode(p0: AuthUserAttributeKey, p1: com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions, p2: Consumer<AuthCodeDeliveryDetails>, p3: Consumer<AuthException>) = notStoodIn()
    override fun resendUserAttributeConfirmationCode(p0: AuthUserAttributeKey, p1: Consumer<AuthCodeDeliveryDetails>, p2: Consumer<AuthException>) = notStoodIn()
    override fun confirmUserAttribute(p0: AuthUserAttributeKey, p1: String, p2: Action, p3: Consumer<AuthException>) = notStoodIn()
    override fun getCurrentUser(p0: Consumer<AuthUser>, p1: Consumer<AuthException>) = notStoodIn()
    override fun signOut(p0: Consumer<com.amplifyframework.auth.result.AuthSignOutResult>) = notStoodIn()
    override fun signOut(p0: com.amplifyframework.auth.options.AuthSignOutOptions, p1: Consumer<com.amplifyframework.auth.result.AuthSignOutResult>) = notStoodIn()
    override fun deleteUser(p0: Action, p1: Consumer<AuthException>) = notStoodIn()
}
