package com.lanmevia.courier.data

import app.courier.JsonConfigurator
import app.courier.TrackingCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Reads the employees index (`users/{userId}/staff/employees.json` of the
 * signed-in user) to resolve the courier's display name. Decoding uses
 * [JsonConfigurator.lenientJsonBeta].
 *
 * Resolution is best-effort: any failure returns the fallback.
 */
class EmployeeRepository(private val service: TrackingCache) {

    private val json = Json(builderAction = JsonConfigurator.lenientJsonBeta)

    /**
     * Resolves the employee name for [sub] from the signed-in user's
     * `staff/employees.json`. Returns [fallback] on any failure (no user id,
     * missing file, unparseable, sub not found, blank name).
     */
    suspend fun findEmployeeName(sub: String, fallback: String): String {
        // Every step is wrapped, so any failure, including one from fetchUserId, returns fallback
        // instead of throwing.
        val userId = runCatching { service.backend.fetchUserId() }.getOrNull() ?: return fallback
        val key = "users/$userId/staff/employees.json"
        val content = runCatching {
            withContext(Dispatchers.IO) { service.downloadUserFile(key) }
        }.getOrNull() ?: return fallback
        val index = runCatching {
            json.decodeFromString(EmployeesIndex.serializer(), content)
        }.getOrNull() ?: return fallback
        // When several employees share the same sub, the first one wins.
        val match = index.employees.firstOrNull { it.sub == sub }
        // A matching entry with a null, empty or whitespace-only name still yields fallback.
        return match?.name?.takeIf { it.isNotBlank() } ?: fallback
    }
}
