// Stand-in: the SDK's platform settings reader (environment variables and JVM system properties)
package prefs

open class PreferenceReader {
    open fun lookup(name: String): String? = System.getenv(name)

    open fun resolve(name: String): String? = System.getProperty(name)
}
