// Stand-in: the SDK's config-file line and comment stripper under invented names (a comment runs from its marker to the end of the line)
package app.ini

class IniLine(val text: String)

fun stripComment(text: String, marker: String): String = text.substringBefore(marker)
