// Stand-in: Compose's SoftwareKeyboardController under an invented name
package app.ui

typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
