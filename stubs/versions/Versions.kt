// Stand-in: Firebase's package-private LibraryVersion, GlobalLibraryVersionRegistrar and DefaultUserAgentPublisher
package versions

import com.google.firebase.platforminfo.UserAgentPublisher

data class LibraryVersion(val libraryName: String, val version: String)

class VersionRegistry(capacity: Int) {
    val registeredVersions: MutableSet<LibraryVersion> = LinkedHashSet(capacity)

    fun registerVersion(libraryName: String, version: String) {
        synchronized(registeredVersions) { registeredVersions.add(LibraryVersion(libraryName, version)) }
    }

    companion object {
        /**
         * Stays null until assigned, unlike Firebase's getInstance, which creates the shared
         * registrar on its first call.
         */
        @JvmStatic
        @Volatile
        var instance: VersionRegistry? = null
    }
}

/** User agent "name/version name/version ...": the component's libraries, then those registered globally. */
class VersionPublisher(private val libraries: Set<LibraryVersion>, private val registry: VersionRegistry?) : UserAgentPublisher {
    override fun getUserAgent(): String {
        val registered = registry?.let { synchronized(it.registeredVersions) { it.registeredVersions.toSet() } }.orEmpty()
        val own = toUserAgent(libraries)
        return if (registered.isEmpty()) own else own + " " + toUserAgent(registered)
    }

    private fun toUserAgent(versions: Set<LibraryVersion>) = versions.joinToString(" ") { it.libraryName + "/" + it.version }
}
