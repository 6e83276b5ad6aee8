// Stand-in: Compose's ToggleableState under its R8 name
package a1

typealias a_2 = androidx.compose.ui.state.ToggleableState
