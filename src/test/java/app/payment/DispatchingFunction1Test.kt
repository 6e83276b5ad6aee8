/*
 * DispatchingFunction1 dispatches on its kind: kind 0 resumes a continuation, kind 1 sets a flag,
 * and kinds 2 and 5 add an item group to a list builder.
 */
package app.payment

import fields.ListBuilder
import fields.ListItem
import flags.FlagHolder
import items.Item
import items.ItemGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import markers.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tasks.Resumable

class DispatchingFunction1Test {
    @Test
    fun eachKindResumesSetsTheFlagOrFillsTheList() {
        var resumed: Result<Unit>? = null
        val continuation = Continuation<Unit>(EmptyCoroutineContext) { resumed = it }
        // The argument is ignored and the continuation resumes with Unit.
        DispatchingFunction1(0, Resumable(continuation)).invoke("ignored")
        assertEquals(Result.success(Unit), resumed)

        val holder = FlagHolder()
        DispatchingFunction1(1, holder).invoke(true)
        assertTrue(holder.enabled)
        // The no-argument instance accepts a call without throwing.
        DispatchingFunction1().invoke(false)

        val items = listOf(Item("a"), Item("b"))
        val builder = ListBuilder()
        DispatchingFunction1(2, ItemGroup(items)).invoke(builder)
        // An empty group adds nothing, so the builder holds only "a" and "b", each with
        // Marker.DEFAULT.
        DispatchingFunction1(5, ItemGroup(emptyList())).invoke(builder)
        assertEquals(items.map { ListItem(it, Marker.DEFAULT) }, builder.entries)
    }
}
