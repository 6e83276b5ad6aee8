// Stand-in: Compose's composableLambda under the readable name the camera screen uses
package composables

object LambdaFactory {
    fun create(composer: n0.p_2, key: Int, block: Any) = v0.f_2.b(composer, key, block)
}
