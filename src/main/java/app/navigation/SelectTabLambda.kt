package app.navigation

/** The bottom bar's tab click: the state setter whose indices 5 to 8 select tabs 0 to 3. */
internal typealias SelectTabLambda = checkout.ui.PaymentStateSetter
