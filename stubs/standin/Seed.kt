// Stand-in: the demo data the stand-in server starts with (accounts, login codes, one tenant with one location, its orders)
package standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant

object Seed {
    const val OWNER_ID = "owner-1"
    const val LOCATION_ID = "loc-1"
    const val DOMAIN = "demo-kitchen"
    const val COURIER_EMAIL = "courier@example.com"
    const val COURIER_PASSWORD = "courier123"
    const val COURIER_SUB = "courier-1"
    const val COURIER_NAME = "Nika Courier"
    const val CODE = "DEMO42"
    const val PIN_CODE = "PIN777"
    const val PIN = "4321"
    const val EXPIRED_CODE = "OLD111"
    const val UNLINKED_CODE = "NEW000"

    val courier = Account(COURIER_EMAIL, COURIER_PASSWORD, COURIER_SUB, OWNER_ID, COURIER_NAME)

    fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString()

    /** Key of an order file in the orders bucket, as the app builds it (both parts upper-cased). */
    fun orderKey(orderId: String) = "${DOMAIN.uppercase()}/${orderId.uppercase()}.order.json"

    fun fill(server: StandInServer) {
        val now = System.currentTimeMillis()
        val min = 60_000L
        server.accounts += courier
        server.accounts += Account("owner@example.com", "owner123", OWNER_ID, OWNER_ID, "Demo Owner")
        server.loginCodes[CODE] = LoginCode(COURIER_EMAIL, expiresAt = now + 30L * 24 * 60 * min)
        server.loginCodes[PIN_CODE] = LoginCode(COURIER_EMAIL, pin = PIN, expiresAt = now + 30L * 24 * 60 * min)
        server.loginCodes[EXPIRED_CODE] = LoginCode(COURIER_EMAIL, expiresAt = now - 60 * min)
        server.loginCodes[UNLINKED_CODE] = LoginCode(null, expiresAt = now + 60 * min)

        val users = "users/$OWNER_ID"
        server.put(StandInServer.DATA_BUCKET, "$users/userprofile.json", buildJsonObject {
            putJsonObject("locations") {
                putJsonObject(LOCATION_ID) { put("active", true); put("domainName", DOMAIN); put("name", "Demo Kitchen"); put("status", "active") }
            }
            put("email", "owner@example.com")
            put("name", "Demo Owner")
        }.toString())
        server.put(StandInServer.DATA_BUCKET, "$users/locations/$LOCATION_ID/profile.location.json", buildJsonObject {
            put("name", "Demo Kitchen"); put("domainName", DOMAIN)
            putJsonObject("settings") { put("currency", "GEL") }
            put("latitude", 41.7151); put("longitude", 44.8271)
        }.toString())
        server.put(StandInServer.DATA_BUCKET, "$users/staff/employees.json", buildJsonObject {
            putJsonArray("employees") {
                add(buildJsonObject { put("sub", COURIER_SUB); put("name", COURIER_NAME); put("role", "courier"); put("email", COURIER_EMAIL) })
                add(buildJsonObject { put("sub", OWNER_ID); put("name", "Demo Owner"); put("role", "owner"); put("email", "owner@example.com") })
            }
        }.toString())

        // Two delivery orders the courier sees (ready for pickup, still cooking), one dine-in order and one
        // delivery older than 48 hours, which the app leaves out.
        val orders = listOf(
            order("ord-1001", 1001, "awaiting_pickup", "delivery", now - 25 * min, "cash", "pending",
                "Rustaveli Ave 12, apt 5", 41.7010, 44.7930, "Khachapuri Adjaruli" to 18.5, "Lemonade" to 4.0),
            order("ord-1002", 1002, "in_progress", "delivery", now - 10 * min, "card-on-delivery", "pending",
                "Chavchavadze Ave 37", 41.7095, 44.7570, "Khinkali x10" to 15.0),
            order("ord-1003", 1003, "new", "dine_in", now - 5 * min, "cash", "pending", null, null, null, "Lobio" to 9.0),
            order("ord-0990", 990, "delivering", "delivery", now - 72 * 60 * min, "online", "paid",
                "Marjanishvili St 3", 41.7100, 44.8000, "Pkhali" to 12.0),
        )
        server.put(StandInServer.DATA_BUCKET, "$users/orders.user.json", JsonObject(orders.associate { o ->
            o.getValue("orderId").toString().trim('"') to buildJsonObject {
                put("locationId", LOCATION_ID)
                put("orderNumber", o.getValue("orderNumber").toString())
                put("status", o.getValue("status"))
                put("source", "web")
                put("totalPrice", o.getValue("totalAmount"))
                put("updatedAt", o.getValue("updatedAt"))
                put("sessionStart", o.getValue("createdAt"))
                put("itemsCount", (o.getValue("items") as kotlinx.serialization.json.JsonArray).size)
            }
        }).toString())
        orders.forEach { server.put(StandInServer.ORDERS_BUCKET, orderKey(it.getValue("orderId").toString().trim('"')), it.toString()) }
    }

    private fun order(
        id: String, number: Int, status: String, type: String, createdAt: Long, payment: String, paymentStatus: String,
        address: String?, lat: Double?, lng: Double?, vararg items: Pair<String, Double>,
    ): JsonObject = buildJsonObject {
        put("orderId", id); put("orderNumber", number); put("locationId", LOCATION_ID)
        put("status", status); put("source", "web"); put("orderType", type)
        put("createdAt", iso(createdAt)); put("placedAt", iso(createdAt)); put("updatedAt", iso(createdAt + 60_000))
        putJsonArray("items") {
            items.forEachIndexed { i, (name, price) ->
                add(buildJsonObject {
                    put("lineId", "$id-$i"); put("itemId", "item-${name.hashCode().toUInt()}"); put("itemName", name)
                    put("quantity", 1); put("totalPrice", price); put("workflowStatus", "ready")
                })
            }
        }
        val fee = if (type == "delivery") 5.0 else 0.0
        put("totalAmount", items.sumOf { it.second } + fee); put("tipAmount", 0.0); put("currency", "GEL")
        putJsonObject("customer") { put("name", "Customer $number"); put("phone", "+995555000$number".take(13)); put("phoneCountry", "GE") }
        if (address != null) putJsonObject("delivery") {
            put("address", address); put("lat", lat); put("lng", lng); put("fee", fee); put("distanceKm", 3.2)
        }
        if (status == "delivering") putJsonObject("courier") { put("sub", COURIER_SUB); put("name", COURIER_NAME); put("takenAt", iso(createdAt + 20 * 60_000)) }
        put("paymentMethod", payment); put("paymentStatus", paymentStatus)
    }

    /** What the server holds, for the start command to print. */
    fun describe(server: StandInServer): List<String> = listOf(
        "Accounts (email / password): " + server.accounts.joinToString { "${it.email} / ${it.password} (sub ${it.sub}, owner ${it.ownerId})" },
        "Login codes: $CODE (no PIN), $PIN_CODE (PIN $PIN), $EXPIRED_CODE (expired), $UNLINKED_CODE (not connected)",
        "Orders: " + server.objects.keys.filter { it.startsWith(StandInServer.ORDERS_BUCKET + "/") }.sorted().joinToString(),
    )
}
