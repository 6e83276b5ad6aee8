// Stand-in: a library provider loaded once at construction (invented name; real type unknown)
package providers

fun interface CredentialProvider {
    fun load()
}
