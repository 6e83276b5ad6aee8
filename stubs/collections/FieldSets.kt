// Stand-in: an R8-outlined setOf(...) for the field traits of a descriptor
package collections

object FieldSets {
    @JvmStatic
    fun <T> of(element: T): Set<T> = setOf(element)
}
