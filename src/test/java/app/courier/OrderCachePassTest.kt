/*
 * Seeds the disk cache with a user's order index and the order files it points to, runs
 * ActiveOrdersLoader over that cache, and checks which orders survive and in what order. The
 * session saved first supplies the owner id that appears in the index key, so the two must agree.
 */
package app.courier

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import app.courier2.qrSession
import app.local.LocalOrderSource
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.lanmevia.courier.data.OrderRepository as OrderFiles

/**
 * The cache pass of the order load, read from the disk cache alone: the 48 h and status
 * filters, delivery-only files, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCachePassTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun keepsRecentDeliveryOrdersInACourierStatus() = runBlocking {
        val session = QrSessionRepository(app).apply { saveSession(qrSession(owner = "own-1")) }
        val cache = TrackingCache(app.cacheDir, session)
        // Timestamps are ISO instants measured back from now, so the 48-hour cut is exercised with
        // 49 hours on one side and 1 to 3 hours on the other.
        fun hoursAgo(h: Long) = Instant.now().minusSeconds(h * 3600).toString()
        // Each entry fails one filter or none. o2 is 49 hours old, o3 is cancelled and o5's file
        // is a pickup order, while o1 and o4 pass.
        val index = mapOf(
            "o1" to ("awaiting_pickup" to hoursAgo(1)),
            "o2" to ("new" to hoursAgo(49)),
            "o3" to ("cancelled" to hoursAgo(1)),
            "o4" to ("delivered" to hoursAgo(2)),
            "o5" to ("new" to hoursAgo(3)),
        ).entries.joinToString(",", "{", "}") { (id, v) ->
            """"$id":{"locationId":"loc","orderNumber":"${id.drop(1)}","status":"${v.first}","updatedAt":"${v.second}"}"""
        }
        // The index sits under the key TrackingCache.buildKey gives for this bucket and the
        // owner's orders path.
        cache.diskCache.put(TrackingCache.buildKey("data.meni", "users/own-1/orders.user.json"), index)
        // The files are stored under the SHOP domain with upper-case ids, while the feed is
        // expected to report the index's lower-case ids.
        for (id in listOf("O1", "O2", "O3", "O4", "O5")) {
            val type = if (id == "O5") "pickup" else "delivery"
            cache.diskCache.put(
                "https://s3.amazonaws.com/orders.example/SHOP/$id.order.json",
                """{"orderId":"$id","orderType":"$type","items":[{"itemName":"Tea","totalPrice":2.0}]}""",
            )
        }
        // Maps locationId loc to domain SHOP, the domain the file URLs use and the one the first
        // order must report.
        val locations = mapOf("loc" to LocationInfo("loc", "Shop", "SHOP", "GEL", null, null))
        val repository = OrderRepository(OrderFiles(cache), LocalOrderSource(cache))

        // The result must be non-null for the assertions that follow.
        val feed = ActiveOrdersLoader(true, repository, locations).load(this)!!

        // Newest first puts o1 (1 hour old) before o4 (2 hours old).
        assertEquals(listOf("o1", "o4"), feed.orders.map { it.orderId })
        assertEquals("SHOP", feed.orders.first().domain)
    }
}
