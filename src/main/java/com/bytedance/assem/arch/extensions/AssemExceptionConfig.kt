package com.bytedance.assem.arch.extensions

/**
 * How assem work run through DispatchUtils treats an exception: by default it is logged and
 * rethrown at once; with [throwOnMainThread] it is rethrown later from the main thread.
 */
object AssemExceptionConfig {
    var throwOnMainThread: Boolean = false

    var logger: AssemLogger? = null
}
