// Stand-in: Compose's PointerInputScope under an invented name
package app.input

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope
