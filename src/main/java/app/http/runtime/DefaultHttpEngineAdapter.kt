/*
 * Wraps HttpEngineFactory.DefaultHttpEngine as a one-argument function object, so the factory can
 * be passed wherever a function value is expected.
 */
package app.http.runtime

import kotlin.jvm.internal.FunctionReferenceImpl

object DefaultHttpEngineAdapter : FunctionReferenceImpl(
    1,
    HttpEngineFactory::class.java,
    "DefaultHttpEngine",
    "DefaultHttpEngine(Lkotlin/jvm/functions/Function1;)Laws/smithy/kotlin/runtime/http/engine/CloseableHttpClientEngine;",
    1,
), (Function1<*, *>) -> Any? {
    /**
     * Passes the argument straight to the factory and returns the created engine, typed only as
     * Any?.
     */
    override fun invoke(p1: Function1<*, *>): Any? {
        return HttpEngineFactory.DefaultHttpEngine(p1)
    }
}
