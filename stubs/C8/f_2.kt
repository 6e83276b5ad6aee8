// Stand-in: kotlinx.coroutines CancellableContinuation under its R8 name
package C8

typealias f_2<T> = kotlinx.coroutines.CancellableContinuation<T>
