package com.lanmevia.courier.data

import app.courier.LocationInfo
import app.core.JsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the current user's store locations.
 *
 * 1. Fetches `users/{userId}/userprofile.json`.
 * 2. For every location key found in the profile, fetches
 *    `users/{userId}/locations/{locationId}/profile.location.json` to get
 *    names and currency. Falls back to the data present in the `UserProfile`
 *    itself when that fetch fails.
 */
class UserLocationsLoader(
    private val jsonHolder: JsonHolder,
    private val fetcher: suspend (String) -> String?
) {
    /**
     * Resolves each location in parallel within the receiver scope.
     *
     * @return the list of locations, or `null` when the user profile could
     *   not be fetched or decoded.
     */
    suspend fun CoroutineScope.load(): List<LocationInfo>? {
        // This call is not guarded, so a failure here propagates instead of returning null.
        val userId = jsonHolder.trackingCache.backend.fetchUserId()

        val profilePath = "users/$userId/userprofile.json"
        val text = fetcher(profilePath) ?: return null
        val userProfile = runCatching {
            jsonHolder.json.decodeFromString(UserProfile.serializer(), text)
        }.getOrNull() ?: return null

        // A profile without locations yields an empty list, not null.
        val locationsMap = userProfile.locations ?: emptyMap()

        // Every resolver is started before any is awaited. Awaiting in list order keeps the result
        // in the map's iteration order. A resolver exception propagates through await.
        return locationsMap
            .map { (locationKey, profileLocation) ->
                async {
                    UserLocationResolver(
                        fetcher,
                        userId,
                        locationKey,
                        profileLocation,
                        jsonHolder
                    ).resolve()
                }
            }.map { it.await() }
    }
}
