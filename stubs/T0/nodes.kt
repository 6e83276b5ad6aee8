// Stand-in: Compose's node-chain classes under their R8 names (s0_2 head node, m_2 DelegatingNode, r0_2 SemanticsModifierNode)
package T0

/** The head of a layout node's modifier-node chain. */
open class s0_2 : z0.k()

/** A node that delegates to a chain of its own (m0 = first delegate). */
open class m_2 : z0.k() {
    @JvmField
    var m0: z0.k? = null
}

/** A node that adds semantics: W mergeDescendants, Y clearDescendants, n applySemantics. */
interface r0_2 {
    fun W(): Boolean

    fun Y(): Boolean

    fun n(config: Z0.i_2)
}
