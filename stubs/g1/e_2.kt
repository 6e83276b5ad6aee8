// Stand-in: Compose's font family resolver (internal) under its R8 name: a resolves a request to a result whose x is the typeface
package g1

class e_2(private val resolver: (r_2) -> Any?) {
    fun a(request: r_2): Result = Result(resolver(request))

    class Result(@JvmField val x: Any?)
}
