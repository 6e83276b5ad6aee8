// Stand-in: R8-outlined steps of Compose's Layout expansion under the names the route card and settings pickers use
package uikit

object TextUtils {
    fun updateCompositeKeyHash(keyHash: Int, composer: n0.p_2, value: Int, setter: Any) = D2.d_2.r(keyHash, composer, value, setter)

    fun materializeContent(changed: Int, materializer: Any, updater: Any?, composer: n0.p_2, key: Int) =
        D2.d_2.s(changed, materializer, updater, composer, key)

    fun endLayout(composer: n0.p_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        D2.d_2.A(composer, first, second, third, fourth)
}
