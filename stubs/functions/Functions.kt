// Stand-in: Kotlin function types under the readable names the camera screens use
package functions

/** A click (the proof screen's back). */
typealias Action = () -> Unit

/** A one-argument handler (permission result, captured photo). */
typealias ClickHandler = (Any?) -> Unit
