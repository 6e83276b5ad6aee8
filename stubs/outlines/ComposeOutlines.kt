// Stand-in: R8-outlined steps of Compose's Layout expansion and string concatenations, under the names the order card uses
package outlines

object ComposeOutlines {
    fun updateKeyHash(keyHash: Int, composer: n0.p_2, value: Int, setter: Any) = D2.d_2.r(keyHash, composer, value, setter)

    fun materialize(changed: Int, materializer: Any, updater: Any?, composer: n0.p_2, key: Int) =
        D2.d_2.s(changed, materializer, updater, composer, key)

    fun endGroups(composer: n0.p_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        D2.d_2.A(composer, first, second, third, fourth)

    fun concat(a: String, b: String, c: String): String = a + b + c

    fun concatLabel(a: String, b: String, c: String): String = a + b + c

    fun concatPair(a: String, b: String): String = a + b
}
