// Stand-in: the SDK's system-property reader under an invented name
package sysprops

open class SystemPropertyReader {
    open fun readValue(name: String): String? = System.getProperty(name)
}
