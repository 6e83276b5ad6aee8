/*
 * Declares the two suspending sources of store locations; either may return null instead of a
 * list.
 */
package storage

import app.courier.LocationInfo

/** The user's store locations: [loadCachedLocations] from the disk cache, [downloadLocations] from storage. */
interface LocationStore {
    suspend fun loadCachedLocations(): List<LocationInfo>?
    suspend fun downloadLocations(): List<LocationInfo>?
}
