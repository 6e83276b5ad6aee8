// Stand-in: a composition's read/write recording under its R8 name (y = record a read, z = record a write)
package n0

class u_2 {
    val reads = LinkedHashSet<Any?>()
    val writes = LinkedHashSet<Any>()

    fun y(value: Any?) {
        reads.add(value)
    }

    fun z(value: Any) {
        writes.add(value)
    }
}
