package storage

import app.courier.LocationInfo

/** The user's store locations: [loadAllLocations] from the disk cache, [loadLocations] from storage. */
interface LocationStore {
    suspend fun loadAllLocations(): List<LocationInfo>?
    suspend fun loadLocations(): List<LocationInfo>?
}
