// Stand-in: play-services listener types (result callback, ListenerHolder and its key) under invented names
package app.listeners

interface ResultListener {
    fun onResult(result: Any?)
}

interface ListenerCallback

class CallbackKey(val listener: Any?, val type: String)

class CallbackHolder(val key: CallbackKey?)
