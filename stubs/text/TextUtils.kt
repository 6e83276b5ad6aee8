// Stand-in: R8-outlined steps of Compose's Layout expansion under the names the camera preview uses
package text

object TextUtils {
    fun setCompositeHash(keyHash: Int, composer: runtime.Composer, value: Int, setter: Any) = D2.d_2.r(keyHash, composer, value, setter)

    fun applyModifier(changed: Int, materializer: Any, updater: Any?, composer: runtime.Composer, key: Int) =
        D2.d_2.s(changed, materializer, updater, composer, key)

    fun closeGroups(composer: runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        D2.d_2.A(composer, first, second, third, fourth)
}
