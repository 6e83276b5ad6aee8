// Stand-in: Compose foundation's KeyCommand (internal) under an invented name; editsText marks commands that change text
package app.keyboard

/**
 * Holds only part of KeyCommand's entries; others, such as LEFT_CHAR, are absent.
 */
enum class EditCommand(val editsText: Boolean) {
    LEFT_WORD(false),
    RIGHT_WORD(false),
    PREV_PARAGRAPH(false),
    NEXT_PARAGRAPH(false),
    SELECT_LEFT_WORD(false),
    SELECT_RIGHT_WORD(false),
    SELECT_PREV_PARAGRAPH(false),
    SELECT_NEXT_PARAGRAPH(false),
    SELECT_LINE_LEFT(false),
    SELECT_LINE_RIGHT(false),
    DESELECT(false),
    DELETE_PREV_CHAR(true),
    DELETE_PREV_WORD(true),
    DELETE_NEXT_WORD(true),
    DELETE_FROM_LINE_START(true),
    DELETE_TO_LINE_END(true),
}
