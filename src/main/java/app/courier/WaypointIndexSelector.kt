/*
 * Compares b before a so that later times sort first; a missing or unparsable time counts as
 * Long.MIN_VALUE, and two such entries compare equal.
 */
package app.courier

/** Orders the index entries newest first by updatedAt; entries without a time go last. */
class WaypointIndexSelector(private val kind: Int) : Comparator<CachedOrderRef> {
    override fun compare(a: CachedOrderRef, b: CachedOrderRef): Int =
        compareValues(
            CourierOrderMapper.parseEpochMillis(b.updatedAt) ?: Long.MIN_VALUE,
            CourierOrderMapper.parseEpochMillis(a.updatedAt) ?: Long.MIN_VALUE,
        )
}
