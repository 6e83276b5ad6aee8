// Stand-in: material3 ColorScheme under its R8 name, read through l0.F_2.a (fields in declaration order: a primary, q onSurface, w error)
package l0

import androidx.compose.material3.ColorScheme

class C_2(scheme: ColorScheme) {
    @JvmField val a: Long = scheme.primary.value.toLong()
    @JvmField val q: Long = scheme.onSurface.value.toLong()
    @JvmField val w: Long = scheme.error.value.toLong()
}
