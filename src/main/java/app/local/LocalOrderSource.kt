/*
 * Implements LocationStore with two loading passes that share one JsonHolder over the tracking
 * cache. Each pass builds a fresh UserLocationsLoader. The passes differ only in how the loader
 * fetches a user file: from the disk cache or by download.
 */
package app.local

import app.core.JsonHolder
import app.courier.LocationInfo
import app.courier.downloadUserFileOrNull
import app.courier.readCachedUserFile
import app.courier.TrackingCache
import com.lanmevia.courier.data.UserLocationsLoader
import kotlinx.coroutines.coroutineScope
import storage.LocationStore

/** Locations read through [UserLocationsLoader]: the cache pass reads the disk cache, the other downloads. */
class LocalOrderSource(trackingCache: TrackingCache) : LocationStore {
    private val holder = JsonHolder(trackingCache)

    override suspend fun loadCachedLocations(): List<LocationInfo>? =
        load(UserLocationsLoader(holder) { readCachedUserFile(holder, it) })

    override suspend fun downloadLocations(): List<LocationInfo>? =
        load(UserLocationsLoader(holder) { downloadUserFileOrNull(holder, it) })

    /**
     * coroutineScope gives the loader's load a scope that returns only after all the child
     * coroutines it starts have finished.
     */
    private suspend fun load(loader: UserLocationsLoader) = coroutineScope { with(loader) { load() } }
}
