package com.lanmevia.courier.data

import app.courier.LocationInfo
import app.core.JsonHolder

/**
 * Resolves one location (one `users/{userId}/locations/{locationId}` folder)
 * into a [LocationInfo].
 *
 * Fetches `users/{userId}/locations/{locationId}/profile.location.json` and
 * decodes it. If the fetch or decode fails, falls back to the data already
 * present in the `UserProfile` location entry.
 */
class UserLocationResolver(
    private val fetcher: suspend (String) -> String?,
    private val userId: String,
    private val locationKey: String,
    private val location: UserProfileLocation,
    private val jsonHolder: JsonHolder
) {
    suspend fun resolve(): LocationInfo {
        val profilePath =
            "users/$userId/locations/$locationKey/profile.location.json"
        val text = fetcher(profilePath)
        // A null fetch result and a decode failure both leave profile null, so either case takes
        // the fallback branch below.
        val profile: LocationProfile? = text?.let {
            runCatching {
                jsonHolder.json.decodeFromString(LocationProfile.serializer(), it)
            }.getOrNull()
        }
        // Each name chain ends at locationKey, so name and domainName are never null. The domain
        // name is uppercased, e.g. "shop1" becomes "SHOP1".
        return if (profile != null) {
            LocationInfo(
                id = locationKey,
                displayName = profile.name
                    ?: profile.domainName
                    ?: location.name
                    ?: location.domainName
                    ?: locationKey,
                s3Prefix = (profile.domainName
                    ?: location.domainName
                    ?: locationKey).uppercase(),
                currency = profile.settings?.currency ?: "GEL",
                // A zero coordinate is treated as missing.
                lat = profile.latitude?.takeIf { it != 0.0 },
                lng = profile.longitude?.takeIf { it != 0.0 }
            )
        } else {
            // Without a fetched profile there is no currency or coordinate source, so the same
            // default currency is used and both coordinates are null.
            LocationInfo(
                id = locationKey,
                displayName = location.name
                    ?: location.domainName
                    ?: locationKey,
                s3Prefix = (location.domainName ?: locationKey).uppercase(),
                currency = "GEL",
                lat = null,
                lng = null
            )
        }
    }
}
