/*
 * Formats an uncaught exception and its thread into a bordered text block and writes it to
 * ButterflyLogger as three error entries. consumeUncaughtException is the only entry point, and it
 * returns false every time.
 */
package com.bytedance.flow.butterfly.crash

import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.platform.godzilla.plugin.CrashPlugin

class CrashCollectPlugin : CrashPlugin() {
    override fun getName(): String {
        return "CrashCollectPlugin"
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun consumeUncaughtException(thread: Thread?, ex: Throwable?): Boolean {
        // Logs first and then returns false; the exception type is never checked, so every
        // exception gets the same treatment.
        logCrash(thread, ex)
        return false
    }

    private fun logCrash(thread: Thread?, ex: Throwable?) {
        val stringBuilder = StringBuilder()

        stringBuilder.append("\n=============================\n")

        val stringBuilderStack = StringBuilder()
        stringBuilderStack.append("")

        // A null thread or exception is written as "null" by string concatenation instead of
        // throwing.
        stringBuilder.append("crash_message:" + ex?.localizedMessage + "\n").append("crash_thread:" + thread?.name + "\n")
        ex?.stackTrace?.let {
            // Each frame goes on its own line, so crash_stack starts with a newline and is empty
            // when there is no trace.
            for(i in it.indices){
                stringBuilderStack.append("\n" + it[i].toString())
            }
        }
        stringBuilder.append("crash_stack:" + stringBuilderStack).append("\n=============================\n")
        ButterflyLogger.error("------------crash info begin collect---------------", "")
        ButterflyLogger.error("hippo_crash_message:", stringBuilder.toString())
        ButterflyLogger.error("------------crash info end collect---------------", "")
    }
}
