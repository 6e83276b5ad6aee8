// Stand-in: navigation-compose's owners-provider content block (not served) under its R8 name: the holder, block id and entry it provides for
package M1

class o_2(val holder: u2.k, val kind: Int, val entry: s2.j_2)
