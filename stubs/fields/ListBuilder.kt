// Stand-in: a library list builder scope and its entries (invented names; real types unknown)
package fields

import items.Item
import markers.Marker

data class ListItem(val item: Item, val marker: Marker)

interface FieldScope {
    fun add(entry: ListItem)
}

class ListBuilder : FieldScope {
    val entries = ArrayList<ListItem>()

    override fun add(entry: ListItem) {
        entries.add(entry)
    }
}
