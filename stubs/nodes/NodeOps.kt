// Stand-in: ComposeUiNode's constructor and setters under the readable names the camera screen uses
package nodes

object NodeOps {
    val factory get() = T0.i_2.b
    val setMeasurePolicy get() = T0.i_2.e
    val setLocals get() = T0.i_2.d
    val setCompositeHash get() = T0.i_2.f
}
