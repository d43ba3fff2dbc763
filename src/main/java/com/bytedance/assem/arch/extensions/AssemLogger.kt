package com.bytedance.assem.arch.extensions

interface AssemLogger {
    /**
     * Assem uses this interface to do its logging.
     *
     * @param level Message log level, an [android.util.Log] priority
     * @param tag Message log tag
     * @param msg Message log information
     */
    fun log(level: Int, tag: String, msg: String)

    /**
     * This error path receives the exception itself rather than a formatted message.
     */
    fun logError(tag: String, msg: Exception)
}
