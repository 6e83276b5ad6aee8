/*
 * ServiceRegistrar chooses its behavior from the integer passed in: kind 7 decodes sRGB values,
 * kind 6 encodes them, and kind 0 passes a value through unchanged. The same object reads device
 * and app facts from a Context, reads transport contexts that have events from SQLite, and adjusts
 * text selections. Robolectric supplies the package manager and the database.
 */
package app.http.runtime

import adjustment.SelectionInput
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import layout.SingleSelectionLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selection.Anchor
import selection.Selection
import text.TextLayout

@RunWith(RobolectricTestRunner::class)
class ServiceRegistrarTest {

    @Test
    fun srgbTransferDecodesEncodesAndMirrorsTheSign() {
        // Decoding 0.5 gives ((0.5 + 0.055) / 1.055)^2.4, about 0.2140.
        assertEquals(0.2140, ServiceRegistrar(7).transfer(0.5), 1e-4)
        assertEquals(0.5, ServiceRegistrar(6).transfer(0.21404114), 1e-6)
        // Negative input is mirrored: -0.5 decodes to -0.2140.
        assertEquals(-0.2140, ServiceRegistrar(7).transfer(-0.5), 1e-4)
        // Below the curve's threshold the encode step is linear: 0.002 times 12.92.
        assertEquals(0.002 * 12.92, ServiceRegistrar(6).transfer(0.002), 1e-9)
        assertEquals(0.5, ServiceRegistrar(0).transfer(0.5), 0.0)
    }

    @Test
    fun deviceAndAppFacts() {
        val context = RuntimeEnvironment.getApplication()
        // Kind 18 returns the target SDK as a string.
        assertEquals(context.applicationInfo.targetSdkVersion.toString(), ServiceRegistrar(18).extract(context))
        // Kind 20 gives an empty string until the watch feature is present, then "watch".
        assertEquals("", ServiceRegistrar(20).extract(context))
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        assertEquals("watch", ServiceRegistrar(20).extract(context))
        assertEquals("", ServiceRegistrar(0).extract(context))
        @Suppress("DEPRECATION")
        context.packageManager.setInstallerPackageName(context.packageName, "com.example store/x")
        // The space and slash in the installer name come back as underscores.
        assertEquals("com.example_store_x", ServiceRegistrar(0).extract(context))
    }

    @Test
    fun transportContextQueryListsContextsWithEvents() {
        // A null path opens an in-memory database that exists only for this test.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        // Extras are stored Base64-encoded with default flags and must come back as the raw bytes
        // 7, 8.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 1, ?)", arrayOf(Base64.encodeToString(byteArrayOf(7, 8), 0)))
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'idle', 0, NULL)")
        // Only context 1 has events, so context 2 must be left out of the result.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)")
        @Suppress("UNCHECKED_CAST")
        val contexts = ServiceRegistrar(10).apply(db) as List<TransportContext>
        assertEquals(1, contexts.size)
        assertEquals("cct", contexts[0].backendName)
        // The stored priority 1 is read back as VERY_LOW.
        assertEquals(Priority.VERY_LOW, contexts[0].priority)
        assertEquals(listOf<Byte>(7, 8), contexts[0].extras!!.toList())
        // Kind 0 on the events cursor, which holds two rows, returns true.
        assertEquals(true, ServiceRegistrar(0).apply(db.rawQuery("SELECT * FROM events", null)))
    }

    @Test
    fun collapsedDragIsWidenedByOneCharacter() {
        val previous = Selection(Anchor(1, 1L), Anchor(3, 1L), false)
        // The layout's start and end offsets are both 1, so the new selection is collapsed.
        val layout = SingleSelectionLayout(TextLayout("hello"), startOffset = 1, endOffset = 1)
        val adjusted = ServiceRegistrar(0).adjust(SelectionInput(layout, previous, isStartHandle = false))
        // Dragging the end handle onto the start widens the collapsed range by one character, from
        // 1..1 to 1..2.
        assertEquals(Selection(Anchor(1, 1L), Anchor(2, 1L), false), adjusted)
    }
}
