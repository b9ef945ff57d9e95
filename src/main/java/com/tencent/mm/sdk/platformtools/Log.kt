/*
 * Info logging that formats only when arguments are given, so a lone % prints unchanged.
 */
package com.tencent.mm.sdk.platformtools

/** android.util.Log with format arguments. */
object Log {
    fun i(tag: String, format: String, vararg args: Any?) {
        android.util.Log.i(tag, if (args.isEmpty()) format else String.format(format, *args))
    }
}
