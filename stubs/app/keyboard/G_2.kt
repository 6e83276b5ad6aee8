// Stand-in: Compose foundation's text selection Handle enum (internal) under its R8 name
package app.keyboard

enum class G_2 { Cursor, SelectionStart, SelectionEnd }
