/*
 * Asks the OSRM server at RouteClient.OSRM_BASE for a driving route through the given points and
 * turns the JSON answer into a RouteResult. The first point is always the origin. With roundTrip
 * and at least three points, the trip service also reorders the remaining points, and
 * optimizedStopOrder reports that order; otherwise it stays null. A bad HTTP status, a missing or
 * unparsable body, a code other than Ok, or a missing route or geometry all return null.
 */
package app.courier

import okhttp3.Request
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

suspend fun fetchRoute(
    client: RouteClient,
    stops: List<LatLng>,
    roundTrip: Boolean): RouteResult? {
    // A route needs an origin and at least one destination.
    if (stops.size < 2) return null

    // Example: roundTrip with only two points falls back to a plain route, and optimizedStopOrder
    // stays null.
    val useTrip = roundTrip && stops.size >= 3 // TSP trip needs at least 3 stops
    // OSRM expects lng,lat pairs joined by semicolons, e.g. "13.4,52.5;13.3,52.4".
    val coords = stops.joinToString(";") {
        "${it.longitude},${it.latitude}"
    }

    // source=first pins stops[0] as the start; roundtrip=false lets the trip end at any stop.
    val url = if (useTrip) {
        "${RouteClient.OSRM_BASE}/trip/v1/driving/$coords" +
            "?source=first&roundtrip=false&geometries=geojson&overview=full"
    } else {
        "${RouteClient.OSRM_BASE}/route/v1/driving/$coords" +
            "?geometries=geojson&overview=full"
    }

    val builder = Request.Builder()
    builder.url(url)
    builder.method("GET", null)
    val request = builder.build()
    // A non-2xx status or a missing body gives null; use closes the response either way.
    val responseJson = client.httpClient.newCall(request).execute().use { resp ->
        if (!resp.isSuccessful) return null
        resp.body?.string() ?: return null
    }

    val root = try {
        RouteClient.json.parseToJsonElement(responseJson).jsonObject
    } catch (_: Throwable) { return null }

    val code = root["code"]?.jsonPrimitive?.content
    // Any code other than "Ok" is treated as no route.
    if (code != "Ok") return null

    // Only the first trip or route in the answer is used.
    val routeObj = if (useTrip) {
        root["trips"]?.jsonArray?.firstOrNull()?.jsonObject
    } else {
        root["routes"]?.jsonArray?.firstOrNull()?.jsonObject
    } ?: return null

    val geometry = routeObj["geometry"]?.jsonObject
    // A missing geometry or coordinates field returns null, while an empty coordinates array gives
    // an empty polyline.
    val coordArray = geometry?.get("coordinates")?.jsonArray
    // GeoJSON points are [lng, lat]; malformed points are dropped, not fatal.
    val polyline = coordArray?.mapNotNull { c ->
        val arr = c as? JsonArray ?: return@mapNotNull null
        val lng = arr.getOrNull(0)?.jsonPrimitive?.doubleOrNull ?: return@mapNotNull null
        val lat = arr.getOrNull(1)?.jsonPrimitive?.doubleOrNull ?: return@mapNotNull null
        LatLng(lat, lng)
    } ?: return null

    // A missing distance or duration becomes 0 rather than failing.
    val distanceM = routeObj["distance"]?.jsonPrimitive?.doubleOrNull ?: 0.0
    val durationS = routeObj["duration"]?.jsonPrimitive?.doubleOrNull ?: 0.0

    // Optimized stop order from the TSP waypoints
    var optimizedOrder: List<Int>? = null
    if (useTrip) {
        val waypoints = root["waypoints"]?.jsonArray
        if (waypoints != null) {
            // Example: waypoint_index values 2,1,3 for stops 1..3 sort to stops 2,1,3, giving
            // [1,0,2]. A missing waypoint_index keeps the input position.
            optimizedOrder = waypoints
                .mapIndexedNotNull { index, wp ->
                    // First stop is fixed as the trip source, skip it
                    if (index == 0) return@mapIndexedNotNull null
                    val obj = wp as? JsonObject
                    val tspIdx = obj?.get("waypoint_index")
                        ?.jsonPrimitive?.int ?: index
                    // sortedBy is stable, so waypoints sharing a position keep their input order;
                    // when only the origin is listed, the order is an empty list.
                    index to tspIdx
                }
                .sortedBy { it.second }
                .map { it.first - 1 } // convert 1-based waypoint indexes to 0-based stop indexes
        }
    }

    // Example: 12345 m and 754 s give 12.345 km and 12 min, since toInt truncates 12.57; four
    // points give stops = 3.
    return RouteResult(
        coordinates = polyline,
        distanceKm = distanceM / 1000.0,
        durationMin = (durationS / 60.0).toInt(),
        stops = stops.size - 1,
        optimizedStopOrder = optimizedOrder
    )
}
