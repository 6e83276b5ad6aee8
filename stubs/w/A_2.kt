// Stand-in: Compose runtime-saveable Saver under its R8 name
package w

typealias A_2 = androidx.compose.runtime.saveable.Saver<Any?, Any>
