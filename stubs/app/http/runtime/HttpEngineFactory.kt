// Stand-in: the SDK's DefaultHttpEngine(block) file facade; the engine is an OkHttp client that the block configures
package app.http.runtime

import okhttp3.OkHttpClient

object HttpEngineFactory {
    @JvmStatic
    fun DefaultHttpEngine(block: Function1<*, *>): Any? {
        // Builds and returns an OkHttp client, where the SDK returns an engine.
        val builder = OkHttpClient.Builder()
        @Suppress("UNCHECKED_CAST")
        (block as (OkHttpClient.Builder) -> Any?).invoke(builder)
        return builder.build()
    }
}
