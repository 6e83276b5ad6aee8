// Stand-in: play-services unregister result (a status holder) under an invented name
package app.results

class CallbackResult(val success: Boolean)
