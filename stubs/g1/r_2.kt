// Stand-in: Compose's TypefaceRequest (internal) under its R8 name (a = font family, b = weight, c = style, d = synthesis, e = loader cache key)
package g1

data class r_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?)
