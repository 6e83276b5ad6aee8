package app.courier2

import app.courier.CourierOrder
import app.courier.CourierSections
import app.courier.LocationInfo
import app.courier.RouteResult

/** Состояние экрана заказов: список, статус online/offline, и как идёт загрузка. */
data class CourierUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val orders: List<CourierOrder> = emptyList(),

    val sections: CourierSections = CourierSections(emptyList(), emptyList(), emptyList(), emptyList()),

    val locations: Map<String, LocationInfo> = emptyMap(),
    val online: Boolean = false,
    val mySub: String? = null,
    val myName: String = "",

    /** id заказов, выбранных для расчёта маршрута, в порядке маршрута. */
    val routeSelection: List<String> = emptyList(),
    /** Рассчитанный маршрут. */
    val route: RouteResult? = null,
    val routeLoading: Boolean = false,
    val routeError: String? = null,
)
