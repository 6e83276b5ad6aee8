/*
 * Holds a session's tokens, pool and client IDs and user details for JSON storage; fields with
 * defaults may be absent when decoding.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class QrSession(
  val idToken: String,
  val accessToken: String,
  val refreshToken: String?,
  val userPoolId: String,
  val clientId: String,
  val email: String,
  val sub: String,
  val targetPage: String? = null,
  val restrictNavigation: Boolean = false,
  val orderStatusFilter: String? = null,
  val orderStatusFilters: List<String>? = null
)
