/*
 * Function object that either stores a received R0.U_2 in array slot index + 1 or inserts a fixed
 * collection into a received list at index.
 */
package app.layout

class CollectionFiller private constructor(
    val kind: Int,
    val index: Int,
    val target: Any
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val placeable = p1 as R0.U_2
                @Suppress("UNCHECKED_CAST")
                (target as Array<R0.U_2?>)[index + 1] = placeable
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return (p1 as MutableList<Any?>).addAll(index, target as Collection<Any?>)
            }
        }
        return Unit
    }

    /**
     * The secondary constructors set kind: 1 for list insertion, 0 for the array slot.
     */
    constructor(index: Int, collection: Collection<Any?>) : this(1, index, collection)
    constructor(blocks: Array<R0.U_2?>, index: Int) : this(0, index, blocks)
}
