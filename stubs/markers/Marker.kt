// Stand-in: a library list-entry marker with its shared default (invented name; real type unknown)
package markers

class Marker {
    companion object {
        @JvmField val DEFAULT = Marker()
    }
}
