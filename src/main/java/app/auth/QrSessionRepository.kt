package app.auth

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.FederateToIdentityPoolOptions
import com.amplifyframework.core.Amplify
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logs

/**
 * Persists the QR session in DataStore and keeps it in memory.
 * Also handles Cognito Identity Pool federation.
 */
class QrSessionRepository(private val context: Context) {

    internal val sessionJsonKey = stringPreferencesKey("qr_session_json")
    /**
     * ignoreUnknownKeys lets stored sessions with extra fields still decode.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    private val _sessionState = MutableStateFlow<QrSession?>(null)

    suspend fun isSignedIn(): Boolean {
        // An in-memory session counts as signed in, and any Amplify error counts as signed out.
        if (_sessionState.value != null) return true
        return runCatching {
            com.amplifyframework.kotlin.core.Amplify.Auth.fetchAuthSession().isSignedIn
        }.getOrDefault(false)
    }

    /** Returns the Cognito `sub` (userSub) for the authenticated user, or throws when there is none. */
    suspend fun getUserSub(): String {
        _sessionState.value?.let { return it.sub }
        return (com.amplifyframework.kotlin.core.Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession)
            .userSubResult.value
            ?: error("Not authenticated")
    }

    /**
     * Returns the Cognito `email` attribute for the signed-in user.
     * Falls back to fetching the user attributes from Cognito when no
     * in-memory [QrSession] is present.
     */
    suspend fun getEmail(): String? {
        _sessionState.value?.let { return it.email }
        return runCatching {
            com.amplifyframework.kotlin.core.Amplify.Auth.fetchUserAttributes()
                .firstOrNull { it.key.keyString == "email" }?.value
        }.getOrNull()
    }

    /**
     * Returns the id_token of the in-memory session, or else the Cognito id_token
     * from the Amplify session.
     */
    suspend fun getIdToken(): String? {
        _sessionState.value?.let { return it.idToken }
        return com.amplifyframework.kotlin.core.Amplify.Auth.fetchAuthSession()
            .let { it as AWSCognitoAuthSession }
            .userPoolTokensResult.value?.idToken
    }

    /**
     * Returns the `custom:ownerId` claim of the id_token.
     * Falls back to [getUserSub] if the claim is absent or blank.
     */
    suspend fun getOwnerId(): String? {
        // getIdToken may throw or return null. Either way the fallback is getUserSub, which throws
        // when nobody is authenticated.
        val idToken = runCatching { getIdToken() }.getOrNull() ?: return getUserSub()
        return runCatching {
            // A JWT payload is the second dot-separated segment, in base64url without padding. Any
            // decode or parse failure also falls back to getUserSub.
            val payload = idToken.split(".")
                .getOrNull(1)
                ?.let { Base64.decode(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
                ?.let { String(it, Charsets.UTF_8) }
                ?: return@runCatching null
            val claims = json.parseToJsonElement(payload) as? JsonObject
            (claims?.get("custom:ownerId") as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
        }.getOrNull() ?: getUserSub()
    }

    /**
     * The id of the `users/{id}/` storage folder ([getOwnerId]). A repository made in a service
     * starts empty, so the saved session is restored first.
     */
    suspend fun fetchUserId(): String {
        if (_sessionState.value == null) restoreSession()
        return getOwnerId() ?: error("Not authenticated")
    }

    suspend fun saveSession(session: QrSession) {
        context.qrDataStore.edit { prefs ->
            prefs[sessionJsonKey] = json.encodeToString(QrSession.serializer(), session)
        }
        // Memory is updated only after the write succeeds, so a failed edit leaves the previous
        // state.
        _sessionState.value = session
    }

    suspend fun restoreSession() {
        // No stored value, or JSON that no longer decodes, leaves the state null without error.
        val raw = context.qrDataStore.data.first()[sessionJsonKey] ?: return
        val session = runCatching { json.decodeFromString(QrSession.serializer(), raw) }
            .getOrNull() ?: return
        // The session is published before federating, so the getters serve it even when federation
        // throws.
        _sessionState.value = session
        // Non-fatal: federation failure must not prevent the session from being used.
        runCatching { federateIdentity(session.idToken, session.userPoolId) }
            .onFailure { Logs.e("Federation failed during session restore") }
    }

    /**
     * Federates the Cognito User Pool id_token to obtain temporary AWS credentials
     * from the Identity Pool.
     */
    internal suspend fun federateIdentity(token: String, userPoolId: String) {
        suspendCancellableCoroutine { cont ->
            val plugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AWSCognitoAuthPlugin
            // The provider name must match the issuer of the token's user pool.
            val provider = AuthProvider.custom("cognito-idp.us-east-1.amazonaws.com/$userPoolId")
            plugin.federateToIdentityPool(
                token,
                provider,
                FederateToIdentityPoolOptions.builder().build(),
                { cont.resume(Unit) },
                { cont.resumeWithException(it) },
            )
        }
    }

    /** Clears the stored session and the Identity Pool federation. */
    suspend fun clearFederation() {
        // The stored and in-memory session are dropped first, so sign-out holds even if the plugin
        // call below fails.
        context.qrDataStore.edit { it.remove(sessionJsonKey) }
        _sessionState.value = null
        runCatching {
            val plugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AWSCognitoAuthPlugin
            // Both callbacks resume normally, so a failed clear is ignored rather than thrown.
            suspendCancellableCoroutine { cont ->
                plugin.clearFederationToIdentityPool(
                    { cont.resume(Unit) },
                    { cont.resume(Unit) },
                )
            }
        }
    }
}
