// Stand-in: R8-outlined steps of Compose's Layout expansion under the names the home screen's body uses
package app.compose

object LayoutNodeSteps {
    fun updateCompositeKeyHash(keyHash: Int, composer: n0.p_2, value: Int, setter: Any) = D2.d_2.r(keyHash, composer, value, setter)

    fun startContent(changed: Int, materializer: Any, updater: Any?, composer: n0.p_2, key: Int) =
        D2.d_2.s(changed, materializer, updater, composer, key)

    fun endContent(composer: n0.p_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        D2.d_2.A(composer, first, second, third, fourth)
}
