// Stand-in: Compose's ImeOptions under its R8 name (e = the IME action's raw value)
package h1

class m_2(@JvmField val e: Int)
