// Stand-in: Compose's CacheDrawScope under its R8 name
package C0

typealias d_2 = androidx.compose.ui.draw.CacheDrawScope
