// Stand-in: Compose's Rect under its R8 name
package E0

typealias d_2 = androidx.compose.ui.geometry.Rect
