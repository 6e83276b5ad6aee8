// Stand-in: Compose's KeyEvent (a wrapper of the platform key event) under an invented name
package keyinput

class KeyEventWrapper(val nativeEvent: android.view.KeyEvent)
