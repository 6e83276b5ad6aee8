// Stand-in: Compose's CacheDrawModifierNode under its R8 name (n0 = its build block)
package C0

class c_2(@JvmField val n0: (d_2) -> Any?)
