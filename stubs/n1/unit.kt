// Stand-in: Compose unit types under their R8 names (k IntSize as its packed value a)
package n1

/** IntSize packed: width in the high 32 bits, height in the low 32. */
class k(@JvmField val a: Long)
