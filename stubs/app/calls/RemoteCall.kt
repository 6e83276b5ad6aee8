// Stand-in: play-services RemoteCall (a client plus task-source consumer; the real one takes non-null arguments) under an invented name
package app.calls

interface RemoteCall {
    fun accept(client: Any?, taskSource: Any?)
}
