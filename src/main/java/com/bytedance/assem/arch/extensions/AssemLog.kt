/*
 * Sends lazily built messages to the configured AssemLogger at INFO level. A failure while
 * building or writing a message is reported at ERROR level instead of being allowed to escape.
 */
package com.bytedance.assem.arch.extensions

import android.util.Log

object AssemLog {

    private const val TAG_VM = "assem_vm"

    fun logDefault(msg: () -> String) {
        log(TAG_VM, msg = msg)
    }

    fun log(
        tag: String,
        forceLog: Boolean = false,
        msg: () -> String
    ) {
        // Gated by enableMonitor, not enableLog. forceLog bypasses the gate, and the msg lambda is
        // never evaluated when logging is skipped.
        if (AssemConfig.enableMonitor || forceLog) {
            try {
                (AssemConfig.logger?.log(Log.INFO, tag, msg.invoke()))
            } catch (e: Throwable) {
                (AssemConfig.logger?.log(Log.ERROR, tag, "print log error: " + Log.getStackTraceString(e)))
            }
        }
    }
}
