/*
 * Sends all app logging through one singleton whose members differ only in priority. Each member
 * joins its arguments with single spaces and writes them under the Courier tag.
 */
package logging

import android.util.Log

/**
 * The app's one logging object. Most call sites lost their arguments when the build stripped them,
 * so every member takes any arguments and writes what it gets under the "Courier" tag.
 */
object Logs {
    /** The same object under the names the call sites use. */
    val logger: Logs get() = this
    val instance: Logs get() = this

    fun log(vararg args: Any?) = write(Log.DEBUG, args)
    fun info(vararg args: Any?) = write(Log.INFO, args)
    fun warn(vararg args: Any?) = write(Log.WARN, args)
    fun error(vararg args: Any?) = write(Log.ERROR, args)
    fun e(vararg args: Any?) = write(Log.ERROR, args)
    fun logWarning(vararg args: Any?) = write(Log.WARN, args)
    fun logError(vararg args: Any?) = write(Log.ERROR, args)

    private fun write(priority: Int, args: Array<out Any?>) {
        // runCatching discards any exception from Log.println, so a logging call never throws into
        // its caller.
        runCatching { Log.println(priority, "Courier", args.joinToString(" ")) }
    }
}
