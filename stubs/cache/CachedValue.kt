// Stand-in: the SDK's cached value that refreshes in the background; only its name is read here
package cache

open class CachedValue(val name: String)
