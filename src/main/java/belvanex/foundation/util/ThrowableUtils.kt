/*
 * Stack-trace helpers that return the full trace as a string, or trimmed to its first lines.
 */
package belvanex.foundation.util

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

fun Exception.printStackTraceKN() {
    printStackTrace()
}

fun Exception.getStackTraceString(): String {
    return Log.getStackTraceString(this)
}

fun Throwable.getThrowableStackTrace(): String {
    val writer = StringWriter()
    printStackTrace(PrintWriter(writer))
    return writer.buffer.toString()
}

/**
 * Keeps the first count lines, each ending in a newline. Count 2 gives the exception line and its
 * first frame, and a count of zero or less returns the full trace.
 */
fun Throwable.getSimpleStackTrace(count: Int = 2): String {
    var stackTrace = ""
    try {
        val fullStackTrace = getThrowableStackTrace()
        val split = fullStackTrace.split("\n")
        stackTrace =
            if (count <= 0) fullStackTrace
            else split.foldIndexed("") { index, acc, line ->
                if (count > index) "$acc$line\n" else acc
            }
    } catch (ignored: Throwable) {
    }
    return stackTrace
}
