package com.lanmevia.courier.data

import app.courier.CachedOrderRef
import app.courier.JsonConfigurator
import app.courier.TrackingCache
import app.courier.WaypointIndexSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Reads order data: the `users/{userId}/orders.user.json` cache and full
 * `{locationId}/{orderNumber}.order.json` files.
 *
 * Decoding uses a [Json] instance configured by
 * [JsonConfigurator.pairKeyJson]; all IO goes through [TrackingCache].
 */
class OrderRepository(private val service: TrackingCache) {

    /**
     * This one instance decodes both the order cache and the order files.
     */
    private val json = Json(builderAction = JsonConfigurator.pairKeyJson)

    /**
     * Loads the order list by downloading `users/{userId}/orders.user.json`.
     * Returns an empty list when the download fails.
     */
    suspend fun loadOrders(): List<CachedOrderRef> {
        // This call sits outside the try, so a failure to get the user id propagates instead of
        // returning an empty list.
        val userId = this.service.backend.fetchUserId()
        val key = "users/$userId/orders.user.json"
        // Only the download is guarded. A parse exception from parseOrderCache still reaches the
        // caller.
        val content = try {
            withContext(Dispatchers.IO) { this@OrderRepository.service.downloadUserFile(key) }
        } catch (_: Exception) {
            return emptyList()
        }
        return parseOrderCache(content)
    }

    /**
     * Fetches a full order file by its URL with [TrackingCache.fetchUrl].
     *
     * @throws Exception on HTTP failure — the caller is expected to catch.
     */
    suspend fun fetchOrderFileViaS3(locationId: String, orderNumber: String): OrderFile {
        // Both parts are uppercased, e.g. "ab1" and "x7" give "AB1/X7.order.json".
        // loadCachedOrderFile builds the same key, so the two must stay in step.
        val key = "${locationId.uppercase()}/${orderNumber.uppercase()}.order.json"
        val url = "https://s3.amazonaws.com/orders.example/" + key
        val content = withContext(Dispatchers.IO) { service.fetchUrl(url) }
        return json.decodeFromString(OrderFile.serializer(), content)
    }

    /**
     * Parses an `orders.user.json` payload into a sorted [CachedOrderRef]
     * list.
     */
    fun parseOrderCache(content: String): List<CachedOrderRef> {
        // Throws on malformed JSON. loadCachedOrders catches that, but loadOrders does not.
        val entries: Map<String, OrderCacheEntry> =
            json.decodeFromString(MapSerializer(String.serializer(), OrderCacheEntry.serializer()), content)
        val arrayList = ArrayList<CachedOrderRef>(entries.size)
        for ((fileKey, orderCacheEntry) in entries) {
            // Missing fields get defaults: an empty location id, order number 0 (also when the
            // number is not numeric, e.g. "12a"), and status "new". The time falls back from
            // updatedAt to sessionStart.
            arrayList.add(CachedOrderRef(fileKey, orderCacheEntry.locationId ?: "", orderCacheEntry.orderNumber?.toIntOrNull() ?: 0, orderCacheEntry.status ?: "new", orderCacheEntry.source, orderCacheEntry.totalPrice, orderCacheEntry.updatedAt ?: orderCacheEntry.sessionStart))
        }
        // The final order comes from this comparator, not from the map's order.
        return arrayList.sortedWith(WaypointIndexSelector(4))
    }

    /**
     * Loads the user's order list from the disk cache only. Returns `null`
     * when the cached copy is missing or cannot be parsed.
     */
    suspend fun loadCachedOrders(): List<CachedOrderRef>? {
        val userId = this.service.backend.fetchUserId()
        val key = "users/$userId/orders.user.json"
        // Only the disk cache is read. Nothing is downloaded when the entry is missing.
        val content = this.service.diskCache.get(TrackingCache.buildKey("data.meni", key)) ?: return null
        return runCatching { parseOrderCache(content) }.getOrNull()
    }

    /**
     * Reads a full order file through the disk cache by its URL
     * (`.../<locationId>/<orderNumber>.order.json`), returning `null` when
     * the object is missing or unparseable.
     */
    suspend fun loadCachedOrderFile(locationId: String, orderNumber: String): OrderFile? {
        val key = "${locationId.uppercase()}/${orderNumber.uppercase()}.order.json"
        val url = "https://s3.amazonaws.com/orders.example/" + key
        // This disk cache lookup uses the full URL as its key, unlike the buildKey form used for
        // the order list.
        val str = this.service.diskCache.get(url) ?: return null
        return runCatching { json.decodeFromString(OrderFile.serializer(), str) }.getOrNull()
    }
}
