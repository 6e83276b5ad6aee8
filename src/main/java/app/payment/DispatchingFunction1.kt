/*
 * Runs one of three actions chosen by kind when invoked with a single argument. Kind 0 resumes
 * target with Unit and ignores the argument. Kind 1 stores the Boolean argument in the nullable
 * FlagHolder target. Every other kind adds one default-marked ListItem per item of the target
 * group to the ListBuilder argument.
 */
package app.payment

import fields.FieldScope
import fields.ListBuilder
import fields.ListItem
import flags.FlagHolder
import functions.ClickHandler
import items.ItemGroup
import markers.Marker
import tasks.Resumable

class DispatchingFunction1 : ClickHandler {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * The no-argument form gives kind 1 with a null target, so invoke does nothing until target is
     * assigned.
     */
    constructor() {
        kind = 1
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(o: Any?): Unit {
        when (kind) {
            0 -> {
                val unit = Unit
                (target as Resumable).resumeWith(unit)
                return unit
            }
            1 -> {
                val enabled = o as Boolean
                val holder = target as FlagHolder?
                if (holder != null) {
                    holder.enabled = enabled
                }
                return Unit
            }
            else -> {
                val scope: FieldScope = o as ListBuilder
                for (item in (target as ItemGroup).items) {
                    // Every item gets the same Marker.DEFAULT, in the group's own order.
                    val marker = Marker.DEFAULT
                    scope.add(ListItem(item, marker))
                }
                return Unit
            }
        }
    }
}
