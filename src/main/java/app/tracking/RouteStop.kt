package app.tracking

/** An active stop shared with the location service: the order and its location's domain. */
data class RouteStop(val domain: String, val orderId: String)
