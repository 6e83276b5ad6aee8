// Stand-in: Compose's Modifier.Node chain links under their R8 names (X_3 kindSet, Y aggregateChildKindSet, Z_3 child, d0 sibling)
package z0

open class k {
    @JvmField
    var X_3: Int = 0

    @JvmField
    var Y: Int = 0

    @JvmField
    var Z_3: k? = null

    @JvmField
    var d0: k? = null
}
