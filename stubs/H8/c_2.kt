// Stand-in: kotlinx.coroutines ContextScope (rememberCoroutineScope's scope) under its R8 name
package H8

typealias c_2 = kotlinx.coroutines.CoroutineScope
