package app.payment

import app.auth.LoginResult

/** Signs in with a login code and an optional PIN (the view model's signInWithQrCode). */
typealias CheckoutRepository = suspend (String, String?) -> LoginResult
