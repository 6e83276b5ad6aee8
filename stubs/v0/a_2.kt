// Stand-in: Compose's ComposableLambda under its R8 name
package v0

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
