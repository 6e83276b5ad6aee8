// Stand-in: a library map entry view whose value is passed through the owner's mapper (invented names; real type unknown)
package entries

class ReceiverState(
    val mapper: (Any?) -> Any?,
    val primarySource: Any?,
    val secondarySource: Any?,
)

class EntryWrapper(
    val entry: Map.Entry<*, *>,
    val mapper: (Any?) -> Any?,
    val primarySource: Any?,
    val secondarySource: Any?,
) : Map.Entry<Any?, Any?> {
    override val key: Any? get() = entry.key
    override val value: Any? get() = mapper(entry.value)
}
