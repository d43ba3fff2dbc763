package com.facebook.internal.instrument.e

/**
 * Once enable() sets the flag, nothing in this object clears it again.
 */
object ThreadCheckHandler {
    private val TAG = ThreadCheckHandler::class.java.canonicalName
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
