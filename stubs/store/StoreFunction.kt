// Stand-in: datatransport's package-private SQLiteEventStore.Function (one step run on the event store's database or cursor)
package store

fun interface StoreFunction {
    fun apply(input: Any?): Any?
}
