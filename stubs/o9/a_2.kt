// Stand-in: logger (its static instance `a`) under its R8 name; R8 stripped the arguments of its calls, so they log nothing
package o9

object a_2 {
    @JvmField val a: a_2 = this

    fun t() {}
}
