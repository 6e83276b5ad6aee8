// Stand-in: Compose's TextRange equality under an invented name
package selection

object SelectionEquality {
    @JvmStatic
    fun same(a: Any?, b: Any?): Boolean = a == b
}
