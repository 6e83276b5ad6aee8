// Stand-in: a library callback that maps a result source to a code (real type unknown; ServiceRegistrar gives 403 or -1)
package adjustment

interface ResultSource

fun interface ResultCode {
    fun resolve(source: ResultSource): Any
}
