// Stand-in: Compose's FocusManager under an invented name
package app.focus

typealias FocusController = androidx.compose.ui.focus.FocusManager
