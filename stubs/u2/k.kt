// Stand-in: Compose's SaveableStateHolder under its R8 name
package u2

typealias k = androidx.compose.runtime.saveable.SaveableStateHolder
