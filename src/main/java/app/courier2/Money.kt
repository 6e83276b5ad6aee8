package app.courier2

import app.courier.CourierOrder
import java.util.Locale

/** Подсчёт сумм и форматирование цен с символом валюты. */
object Money {

    private val CURRENCY_SYMBOLS = mapOf(
        "GEL" to "₾", "USD" to "$", "EUR" to "€", "RUB" to "₽",
        "UAH" to "₴", "TRY" to "₺", "AMD" to "֏", "AZN" to "₼",
    )

    /** Сумма наличных к сдаче: доставленные заказы с наличной/картой-курьеру. */
    fun cashOnDeliveryTotal(deliveredOrders: List<CourierOrder>): Double =
        deliveredOrders
            .filter { it.paymentMethod == "cash" || it.paymentMethod == "card-on-delivery" }
            .sumOf { it.total }

    fun formatPrice(currency: String?, amount: Double): String {
        // Unknown codes are shown as the code itself. A null currency gives no suffix.
        val symbol = currency?.let { CURRENCY_SYMBOLS[it] ?: it }.orEmpty()
        // Locale.US keeps the dot separator, so 3.5 with GEL gives "3.50 ₾".
        return "${"%.2f".format(Locale.US, amount)}${if (symbol.isNotEmpty()) " $symbol" else ""}"
    }
}
