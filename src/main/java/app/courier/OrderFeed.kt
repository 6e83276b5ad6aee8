package app.courier

/** One load of orders together with the locations they were mapped against. */
data class OrderFeed(val orders: List<CourierOrder>, val locations: Map<String, LocationInfo>)
