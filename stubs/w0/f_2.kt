// Stand-in: SaveableStateHolder's per-key registry holder under its R8 name (c = the key's registry while it is composed)
package w0

class f_2(@JvmField var c: i_2?)
