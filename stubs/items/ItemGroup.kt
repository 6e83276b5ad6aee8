// Stand-in: a library group of items (invented names; real types unknown)
package items

class Item(val value: Any?)

class ItemGroup(val items: List<Item>)
