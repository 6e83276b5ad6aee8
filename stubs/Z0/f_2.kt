// Stand-in: a Compose semantics value holder under its R8 name (a = the role's raw value)
package Z0

class f_2(@JvmField val a: Int)
