/*
 * Renders the courier's order screens in Compose and provides the intents that act on a single
 * order. renderSections chooses between an empty state and a lazy list filled by
 * ListBuilderContent. OrderCard picks a status color and wraps CourierOrderCard in a clickable
 * card, while the smaller composables format the payment, count and status labels. The Context
 * extensions start the dialer, a navigation app or WhatsApp, and each one discards launch
 * failures. mainHandler lazily shares one main-looper handler, two helpers classify INI lines, and
 * OrderScreens exposes the composables to callers that pass a Composer explicitly.
 */
package app.order.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.content
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.HandlerCompat
import app.checkout.payment.CourierOrderCard
import app.checkout.payment.ListBuilderContent
import app.courier.CourierOrder
import app.courier.CourierPrefs
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.courier2.Money
import app.courier2.StateCallback
import androidx.compose.runtime.currentComposer
import n0.p_2
import app.ini.IniLine
import app.ini.stripComment
import java.net.URLEncoder

/**
 * Courier section: the order list, the order card and its labels, plus helpers that
 * open the dialer, a navigation app and WhatsApp for an order.
 */

@Composable
fun renderSections(
    s: CourierStrings,
    sections: CourierSections,
    now: Long,
    routeSelection: List<String>,
    onOpen: (CourierOrder) -> Unit,
    onTake: StateCallback,
    onToggleRoute: StateCallback,
) {
    // deliveredToday is left out of hasTasks but checked on the next line, so if the only orders
    // are ones delivered today, the list is still shown rather than the empty state.
    val hasTasks = sections.myActive.isNotEmpty() || sections.ready.isNotEmpty() || sections.preparing.isNotEmpty()
    if (!hasTasks && sections.deliveredToday.isEmpty()) {
        // No orders at all: show the empty state instead of the list.
        Box(Modifier.fillMaxSize().testTag("courier-empty"), Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("\ud83d\udef5", style = MaterialTheme.typography.displayMedium)
                Spacer(Modifier.size(8.dp))
                Text(s.emptyTitle, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.size(4.dp))
                Text(
                    s.emptySubtitle,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("orders-list"),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // ListBuilderContent returns a builder that is called at once on this LazyListScope to
        // emit the sections' items.
        ListBuilderContent(s, sections, now, routeSelection, onOpen, onTake, onToggleRoute)(this)
    }
}

@Composable
fun OrderCard(
    s: CourierStrings,
    order: CourierOrder,
    now: Long,
    inRoute: Boolean,
    onOpen: (CourierOrder) -> Unit,
    onTake: (CourierOrder) -> Unit,
    onToggleRoute: (CourierOrder) -> Unit,
) {
    val ctx = LocalContext.current
    // Any status without a case here, including "in_progress" which StatusLabel does name, falls
    // back to the theme's outline color.
    val statusColor = when (order.status) {
        "awaiting_pickup" -> Color(0xFF4F46E5)
        "delivering" -> Color(0xFF0D9488)
        "delivered" -> Color(0xFF16A34A)
        else -> MaterialTheme.colorScheme.outline
    }

    ElevatedCard(
        Modifier
            .fillMaxWidth()
            .testTag("courier-order-${order.orderId}")
            .clickable { onOpen(order) },
    ) {
        // The color is passed as the bits of Color.value converted to Long.
        // OrderScreens.StatusLabel rebuilds a Color from such a Long through toULong, so the bits
        // round-trip unchanged.
        CourierOrderCard(
            order = order,
            strings = s,
            now = now,
            statusColor = statusColor.value.toLong(),
            inRoute = inRoute,
            onTake = onTake,
            onOpen = onOpen,
            context = ctx,
            onToggleRoute = onToggleRoute,
        )(this, p_2.of(currentComposer), 0)
    }
}

@Composable
fun PaymentStatusLine(s: CourierStrings, order: CourierOrder) {
    // Branch order matters: the paid-online case must come before the plain online case, or every
    // online order would get the pending mark. Any payment method other than online or
    // card-on-delivery is shown as cash.
    val (label, color) = when {
        order.paymentMethod == "online" && order.paymentStatus == "paid" -> "\u2713 ${s.paymentOnline}" to Color(0xFF16A34A)
        order.paymentMethod == "online" -> "\u23F3 ${s.paymentOnline}" to Color(0xFFB45309)
        order.paymentMethod == "card-on-delivery" -> "\uD83D\uDCB3 ${s.paymentCardOnDelivery}" to Color(0xFFB45309)
        else -> "\uD83D\uDCB0 ${s.paymentCash}" to Color(0xFFB45309)
    }
    // The method label and the total, formatted for the order's currency, are joined by a middle
    // dot.
    Text(
        text = "$label \u00B7 ${Money.formatPrice(order.currency, order.total)}",
        color = color,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
fun CountLabel(text: String, n: Int) {
    // For example, text "Ready" with n 3 renders as "Ready (3)".
    Text(
        "$text ($n)",
        Modifier.padding(top = 8.dp, bottom = 2.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun StatusLabel(s: CourierStrings, status: String, color: Color) {
    // Unknown statuses map to statusOther, so any status string still gets a label.
    val label = when (status) {
        "in_progress" -> s.statusInProgress
        "awaiting_pickup" -> s.statusAwaitingPickup
        "delivering" -> s.statusDelivering
        "delivered" -> s.statusDelivered
        else -> s.statusOther
    }
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill. The fill is the same
    // color at 15% alpha, so the text and its tint match.
    Box(
        Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(label, color = color, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelSmall)
    }
}

/** Returns the group titled "value label", or null when the group has no items. */
fun <T> pairIfNotEmpty(label: String, value: String, items: List<T>): Pair<String, List<T>>? {
    // The value comes before the label: label "orders" with value "5" gives the title "5 orders".
    return if (items.isEmpty()) null else Pair("$value $label", items)
}

fun Context.dialPhone(phone: String) {
    // ACTION_DIAL only opens the dialer with the number filled in. runCatching discards the
    // exception thrown when no app can handle it, so the call then does nothing.
    runCatching {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}

@Volatile
@JvmField
var mainHandlerInstance: Handler? = null

private val mainHandlerLock = Any()

/** Lazily created asynchronous handler on the main looper, shared process-wide. */
fun mainHandler(): Handler {
    mainHandlerInstance?.let { return it }
    // The second null check inside the lock stops two threads that both saw null from each
    // creating a handler.
    synchronized(mainHandlerLock) {
        if (mainHandlerInstance == null) {
            mainHandlerInstance = HandlerCompat.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandlerInstance!!
}

/** True for a `key=value` line whose key is not blank. */
fun isKeyValueLine(line: String): Boolean {
    if (line.contains('=')) {
        // limit = 2 splits only at the first '=': "a=b=c" gives "a" and "b=c", while " =x" fails
        // because its key trims to empty.
        val parts = line.split('=', limit = 2)
        if (parts.size == 2 && parts[0].trim().isNotEmpty()) {
            return true
        }
    }
    return false
}

/** True when the line, without its `#` / `;` comment, is a `[section]` header. */
fun IniLine.isSectionHeader(): Boolean {
    // Both comment styles are stripped, "#" first and then ";", before trimming, so "[main] ;
    // note" still counts as a header.
    val trimmed = stripComment(stripComment(text, "#"), ";").trim()
    return trimmed.startsWith('[') && trimmed.endsWith(']')
}

/** Tries the preferred navigator first, then Google navigation, then the Google Maps web route. */
fun Context.openNavigation(order: CourierOrder) {
    val lat = order.lat
    val lng = order.lng
    // The intents are tried in list order until one starts.
    val intents = ArrayList<Intent>()
    if (lat != null && lng != null) {
        // A preferred-app intent is added only when both coordinates exist. Any navApp value other
        // than "waze" or "yandex" uses Google navigation pinned to the Maps package.
        when (CourierPrefs.navApp) {
            "waze" -> intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=$lat,$lng&navigate=yes")))
            "yandex" -> intents.add(
                Intent(Intent.ACTION_VIEW, Uri.parse("yandexnavi://build_route_on_map?lat_to=$lat&lon_to=$lng")),
            )
            else -> intents.add(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng"))
                    .setPackage("com.google.android.apps.maps"),
            )
        }
    }
    val address = order.address
    // This second choice has no package, so any app that handles the URI may open it. With
    // coordinates it repeats the Google navigation URI; without them it becomes a geo query for
    // the URL-encoded address, or an empty query when the address is null.
    intents.add(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                if (lat != null && lng != null) "google.navigation:q=$lat,$lng"
                else "geo:0,0?q=" + URLEncoder.encode(address ?: "", "UTF-8"),
            ),
        ),
    )
    val destinationAddress = order.address
    // The last choice is web driving directions, whose destination is "lat,lng" such as "1.5,2.5"
    // or else the encoded address.
    intents.add(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "https://www.google.com/maps/dir/?api=1&destination=" +
                    (if (lat != null && lng != null) "$lat,$lng" else URLEncoder.encode(destinationAddress ?: "", "UTF-8")) +
                    "&travelmode=driving",
            ),
        ),
    )
    for (intent in intents) {
        // If startActivity throws, for instance because no app handles the intent, the result is
        // false and the next intent is tried. The first success ends the loop; if all fail,
        // nothing opens.
        val opened = runCatching {
            startActivity(intent)
            true
        }.getOrDefault(false)
        if (opened) break
    }
}

fun Context.openWhatsApp(phone: String) {
    // Only digits are kept for the wa.me path, so "+12 345-67" becomes "1234567".
    val digits = phone.filter { it.isDigit() }
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$digits")))
    }
}

/** The composables above, called with an explicit composer as the decompiled list code calls them. */
object OrderScreens {
    /**
     * Callbacks returning Any? are wrapped in lambdas so they fit the Unit-returning parameters of
     * the OrderCard composable.
     */
    fun OrderCard(
        s: CourierStrings, order: CourierOrder, now: Long, inRoute: Boolean,
        onOpen: (CourierOrder) -> Any?, onTake: (CourierOrder) -> Any?, onToggleRoute: (CourierOrder) -> Any?,
        composer: Composer, changed: Int,
    ) = composer.content { OrderCard(s, order, now, inRoute, { onOpen(it) }, { onTake(it) }, { onToggleRoute(it) }) }

    /**
     * routeSelection must hold only strings, because each element is cast to String before it is
     * passed on.
     */
    fun OrderList(
        s: CourierStrings, sections: CourierSections, now: Long, routeSelection: List<*>,
        onOpen: (CourierOrder) -> Unit, onTake: StateCallback, onToggleRoute: StateCallback,
        composer: Composer, changed: Int,
    ) = composer.content { renderSections(s, sections, now, routeSelection.map { it as String }, onOpen, onTake, onToggleRoute) }

    fun SectionHeader(text: String, n: Int, composer: Composer, changed: Int) = composer.content { CountLabel(text, n) }

    /**
     * The Long color is reinterpreted as ULong, reversing the conversion OrderCard applies to
     * Color.value.
     */
    fun StatusLabel(s: CourierStrings, status: String, color: Long, composer: Composer, changed: Int) =
        composer.content { StatusLabel(s, status, Color(color.toULong())) }

    /**
     * OrderBadge renders the payment line through PaymentStatusLine.
     */
    fun OrderBadge(s: CourierStrings, order: CourierOrder, composer: Composer, changed: Int) =
        composer.content { PaymentStatusLine(s, order) }
}
