package app.local

import app.core.JsonHolder
import app.courier.LocationInfo
import app.courier.MenuFetchCoroutine
import app.courier.SafeFetchCoroutine
import app.courier.TrackingCache
import com.lanmevia.courier.data.UserLocationsLoader
import kotlinx.coroutines.coroutineScope
import storage.LocationStore

/** Locations read through [UserLocationsLoader]: the cache pass reads the disk cache, the other downloads. */
class LocalOrderSource(trackingCache: TrackingCache) : LocationStore {
    private val holder = JsonHolder(trackingCache)

    override suspend fun loadAllLocations(): List<LocationInfo>? =
        load(UserLocationsLoader(holder) { MenuFetchCoroutine(holder, it) as String? })

    override suspend fun loadLocations(): List<LocationInfo>? =
        load(UserLocationsLoader(holder) { SafeFetchCoroutine(holder, it) })

    private suspend fun load(loader: UserLocationsLoader) = coroutineScope { with(loader) { load() } }
}
