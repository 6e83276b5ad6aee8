// Stand-in: androidx.navigation's saved back-stack state under its R8 name (b = its entries)
package s2

class o_2(@JvmField val b: List<Any?>)
