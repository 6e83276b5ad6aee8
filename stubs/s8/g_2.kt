// Stand-in: kotlin Function4 under its R8 name (a = invoke); an implementation is also a real Function4
package s8

interface g_2 : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun a(p1: Any?, p2: Comparable<*>?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = a(p1, p2 as Comparable<*>?, p3, p4)
}
