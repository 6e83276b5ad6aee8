// Stand-in: play-services listener registration (state lock, pending flag, holder, client) and the unregistering client
package app.registration

import app.listeners.CallbackKey

fun interface CallbackClient {
    fun release(key: CallbackKey, methodKey: Int)
}

class CallbackRegistration(val state: State) {
    class State(var holder: Any?, val client: Any?) {
        var pending: Boolean = true
    }
}
