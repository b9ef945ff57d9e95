/*
 * Logging where the parts are joined with no separator: d(tag, "n=", 3) logs n=3, and null parts
 * print as null.
 */
package unnamed

import android.util.Log

/** The app's log: a line is its parts joined. */
object Logger {
    fun d(tag: String, vararg parts: Any?) = Log.d(tag, parts.joinToString(""))

    fun i(tag: String, vararg parts: Any?) = Log.i(tag, parts.joinToString(""))

    fun w(tag: String, vararg parts: Any?) = Log.w(tag, parts.joinToString(""))

    fun e(tag: String, vararg parts: Any?) = Log.e(tag, parts.joinToString(""))
}
