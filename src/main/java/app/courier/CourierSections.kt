/*
 * Holds courier orders grouped into four display lists.
 */
package app.courier

data class CourierSections(
    val myActive: List<CourierOrder>,
    val ready: List<CourierOrder>,
    val preparing: List<CourierOrder>,
    val deliveredToday: List<CourierOrder>,
)
