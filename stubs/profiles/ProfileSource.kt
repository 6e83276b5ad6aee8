// Stand-in: the SDK's source of the active shared-config profile
package profiles

class Profile(val name: String)

class ProfileSource(private val profile: Profile) {
    fun profile(): Profile = profile
}
