// Stand-in: Compose foundation-layout's RowColumnImpl intrinsics (internal) under its R8-merged name (a = intrinsicSize, b = parent data, c = weight)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speech.ui

import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.ui.unit.Constraints
import app.layout.Orientation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object N6_2 {
    @JvmStatic
    fun b(item: R0.I_2): Any? = item.measurable.parentData

    @JvmStatic
    fun c(parentData: Any?): Float = (parentData as? RowColumnParentData)?.weight ?: 0f

    /**
     * The intrinsic size of [children] laid out along [layoutOrientation], asked along [intrinsicOrientation]. Each size query is
     * (measurable, index, available size).
     */
    @JvmStatic
    fun a(
        children: List<*>,
        mainSize: (Any?, Any?, Any?) -> Any?,
        crossSize: (Any?, Any?, Any?) -> Any?,
        crossAxisAvailable: Int,
        mainAxisSpacing: Int,
        layoutOrientation: Orientation,
        intrinsicOrientation: Orientation,
    ): Int = if (layoutOrientation == intrinsicOrientation) {
        mainAxisSize(children, mainSize, crossAxisAvailable, mainAxisSpacing)
    } else {
        crossAxisSize(children, crossSize, mainSize, crossAxisAvailable, mainAxisSpacing)
    }

    private fun weight(child: Any?): Float = c(b(child as R0.I_2))

    private fun query(block: (Any?, Any?, Any?) -> Any?, child: Any?, index: Int, size: Int): Int =
        (block(child, index, size) as Number).toInt()

    private fun mainAxisSize(children: List<*>, size: (Any?, Any?, Any?) -> Any?, crossAxisAvailable: Int, spacing: Int): Int {
        if (children.isEmpty()) return 0
        var weightUnitSpace = 0
        var fixedSpace = 0
        var totalWeight = 0f
        children.forEachIndexed { i, child ->
            val weight = weight(child)
            val childSize = query(size, child, i, crossAxisAvailable)
            if (weight == 0f) {
                fixedSpace += childSize
            } else if (weight > 0f) {
                totalWeight += weight
                weightUnitSpace = max(weightUnitSpace, (childSize / weight).roundToInt())
            }
        }
        return (weightUnitSpace * totalWeight).roundToInt() + fixedSpace + (children.size - 1) * spacing
    }

    private fun crossAxisSize(
        children: List<*>,
        mainSize: (Any?, Any?, Any?) -> Any?,
        crossSize: (Any?, Any?, Any?) -> Any?,
        mainAxisAvailable: Int,
        spacing: Int,
    ): Int {
        if (children.isEmpty()) return 0
        var fixedSpace = min((children.size - 1) * spacing, mainAxisAvailable)
        var crossAxisMax = 0
        var totalWeight = 0f
        children.forEachIndexed { i, child ->
            val weight = weight(child)
            if (weight == 0f) {
                val remaining = if (mainAxisAvailable == Constraints.Infinity) Constraints.Infinity else mainAxisAvailable - fixedSpace
                val childMain = min(query(mainSize, child, i, Constraints.Infinity), remaining)
                fixedSpace += childMain
                crossAxisMax = max(crossAxisMax, query(crossSize, child, i, childMain))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }
        val weightUnitSpace = when {
            totalWeight == 0f -> 0
            mainAxisAvailable == Constraints.Infinity -> Constraints.Infinity
            else -> (max(mainAxisAvailable - fixedSpace, 0) / totalWeight).roundToInt()
        }
        children.forEachIndexed { i, child ->
            val weight = weight(child)
            if (weight > 0f) {
                val childMain = if (weightUnitSpace != Constraints.Infinity) (weightUnitSpace * weight).roundToInt() else Constraints.Infinity
                crossAxisMax = max(crossAxisMax, query(crossSize, child, i, childMain))
            }
        }
        return crossAxisMax
    }
}
