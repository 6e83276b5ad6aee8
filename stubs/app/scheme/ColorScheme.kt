// Stand-in: smithy-kotlin's net.Scheme (a URL scheme and its default port) under the name SchemeResolver uses
package app.scheme

data class ColorScheme(val protocolName: String, val defaultPort: Int) {
    companion object {
        /** The known schemes by lower-case name. */
        val SPEECH_SCHEMES: Map<String, ColorScheme> =
            listOf(ColorScheme("http", 80), ColorScheme("https", 443), ColorScheme("ws", 80), ColorScheme("wss", 443))
                .associateBy { it.protocolName }
    }
}
