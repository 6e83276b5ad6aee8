/*
 * Wraps a coroutine context as an element of another context, so it can be looked up by the
 * companion Key.
 */
package app.http.runtime

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CallContextElement>

    override val key = Key

}
