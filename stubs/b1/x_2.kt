// Stand-in: Kotlin's Intrinsics.areEqual under its R8 name
package b1

object x_2 {
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = first == second
}
