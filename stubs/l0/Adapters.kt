// Stand-in: helpers shared by the material3 adapters under R8 names (default-mask bits, unboxed values, composable slots)
package l0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Bit [index] of a compiled `$default` mask: the caller left that parameter out. */
internal fun Int.isDefault(index: Int): Boolean = this and (1 shl index) != 0

internal fun color(value: Long): Color = Color(value.toULong())

internal fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/** The value class instance among [all] whose unboxed Int is [value]. */
internal fun <T> pick(value: Int, all: List<T>): T = all.first { it.hashCode() == value }

/** Runs [content] with the composer a decompiled call was given, the way Compose's runtime invokes a composable lambda. */
@Suppress("UNCHECKED_CAST")
internal fun compose(composer: n0.p_2, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer.composer, 0)
}

/**
 * A decompiled or real content lambda as a real composable slot: a ComposableLambda is called through its own interface
 * (a Kotlin cast to a function type checks the first FunctionN it implements), a decompiled one through v0.f_2.Decompiled,
 * which hands it an n0.p_2.
 */
internal fun slot(content: Any): @Composable () -> Unit = {
    if (content is ComposableLambda) content.invoke(currentComposer, 0) else v0.f_2.Decompiled(content).invoke(currentComposer, 0)
}

internal fun rowSlot(content: Any): @Composable RowScope.() -> Unit = {
    if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
    else v0.f_2.Decompiled(content).invoke(this, currentComposer, 0)
}

internal fun columnSlot(content: Any): @Composable ColumnScope.() -> Unit = {
    if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
    else v0.f_2.Decompiled(content).invoke(this, currentComposer, 0)
}
