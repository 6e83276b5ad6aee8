// Stand-in: Compose foundation's WhenMappings for the selection Handle under its R8 name (Cursor 1, SelectionStart 2, SelectionEnd 3)
package h0

import app.keyboard.G_2

object Q_2 {
    @JvmField
    val `$SwitchMap$f0$G_2`: IntArray = IntArray(G_2.entries.size).also {
        it[G_2.Cursor.ordinal] = 1
        it[G_2.SelectionStart.ordinal] = 2
        it[G_2.SelectionEnd.ordinal] = 3
    }
}
