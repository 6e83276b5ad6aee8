/*
 * Builds the point handed to openNavigation. For kind 1 it looks up the order's locationId in the
 * MainActivity view model's locations. It falls back to the order itself when the context is not a
 * MainActivity or no location matches.
 */
package app.checkout.payment

import android.content.Context
import app.courier.CourierOrder
import app.order.ui.openNavigation
import com.lanmevia.courier.MainActivity

/**
 * Navigation from the order screens: kind 1 to the order's restaurant (its location in the view
 * model's list), any other kind to the customer.
 */
class ContactActionLambda(
    private val context: Context,
    private val order: CourierOrder,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val restaurant = if (kind == 1) {
            (context as? MainActivity)?.viewModel?.uiStateFlow?.value?.locations?.get(order.locationId)
        } else null
        // copy keeps every other order field and swaps in only the restaurant's coordinates and
        // display name.
        context.openNavigation(
            if (restaurant == null) order
            else order.copy(lat = restaurant.lat, lng = restaurant.lng, address = restaurant.displayName),
        )
    }
}
