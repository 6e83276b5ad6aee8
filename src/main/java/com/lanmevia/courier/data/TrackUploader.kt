package com.lanmevia.courier.data

import app.courier.TrackingCache

import kotlinx.serialization.json.Json

/**
 * Аплоадит точки трека курьера и ПОД-фото в объектное хранилище.
 */
class TrackUploader(private val storage: TrackingCache) {
    private val json = Json { ignoreUnknownKeys = true }

    /** Кладёт точку одним файлом `.track.json`. */
    suspend fun uploadPoint(tenantId: String, courierId: String, point: TrackPoint) {
        // Errors are swallowed, so the caller cannot tell whether the point was stored. Every
        // point for one tenant and courier goes to the same path.
        runCatching {
            val path = trackingPath(tenantId, courierId)
            val body = json.encodeToString(TrackPoint.serializer(), point)
            storage.uploadAndCache(TRACKING_BUCKET, path, body)
        }.onFailure { t7.d_2.u() }
    }

    /**
     * Аплоадит текущую позицию курьера. Пустые id пропускаются.
     */
    suspend fun uploadTrack(tenantId: String, courierId: String, point: TrackPoint) {
        // Blank ids are skipped because they would build a path like "couriers//c1.track.json".
        if (tenantId.isBlank() || courierId.isBlank()) return
        runCatching {
            val path = "couriers/$tenantId/$courierId.track.json"
            val body = json.encodeToString(TrackPoint.serializer(), point)
            storage.uploadAndCache(TRACKING_BUCKET, path, body)
        }.onFailure { t7.d_2.u() }
    }

    /**
     * Аплоадит ПОД-фото. Путь в хранилище — в UPPERCASE:
     * `<ORDERID>/pod/<ORDERNUMBER>.jpg`. Возвращает ключ фото или
     * null при ошибке.
     */
    suspend fun uploadPodPhoto(orderId: String, orderNumber: String, bytes: ByteArray): String? {
        return runCatching {
            // Both parts are upper-cased, so orderId "ab-1" and "AB-1" map to the same key
            // "AB-1/pod/…jpg".
            val key = "${orderId.uppercase()}/pod/${orderNumber.uppercase()}.jpg"
            storage.uploadBytes(TRACKING_BUCKET, "image/jpeg", key, bytes)
            // The key is returned only if uploadBytes did not throw. Any failure yields null.
            key
        }.onFailure { t7.d_2.q() }.getOrNull()
    }

    companion object {
        private const val TRACKING_BUCKET: String = "o.storage.example"

        /** Путь файла с позицией курьера в бакете. */
        fun trackingPath(ownerId: String, courierSub: String): String =
            "couriers/$ownerId/$courierSub.track.json"
    }
}
