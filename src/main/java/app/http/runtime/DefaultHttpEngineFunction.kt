/*
 * Exposes HttpEngineFactory.DefaultHttpEngine as a single-argument function value that forwards
 * its argument to that factory.
 */
package app.http.runtime

import kotlin.jvm.internal.FunctionReferenceImpl

object DefaultHttpEngineFunction : FunctionReferenceImpl(
    1,
    HttpEngineFactory::class.java,
    "DefaultHttpEngine",
    "DefaultHttpEngine(Lkotlin/jvm/functions/Function1;)Laws/smithy/kotlin/runtime/http/engine/CloseableHttpClientEngine;",
    1,
), (Function1<*, *>) -> Any? {
    /**
     * Makes no checks of its own; whatever the factory returns or throws reaches the caller
     * directly.
     */
    override fun invoke(p1: Function1<*, *>): Any? {
        return HttpEngineFactory.DefaultHttpEngine(p1)
    }
}
