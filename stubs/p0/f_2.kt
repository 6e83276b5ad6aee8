// Stand-in: Compose runtime's MutableVector under its R8 name (c = add); used as a stack
package p0

class f_2<T>(content: Array<T?>) {
    private val items = ArrayList<T>(content.size)

    val size: Int get() = items.size

    fun c(item: T): Boolean = items.add(item)

    fun isEmpty(): Boolean = items.isEmpty()

    fun removeLast(): T = items.removeAt(items.size - 1)
}
