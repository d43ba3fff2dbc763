/*
 * Logging contract: errors with a throwable, and messages at a level.
 */
package com.bytedance.lynx.hybrid.utils

interface HybridLogger {
    fun logError(throwable: Throwable, tag: String, msg: String)
    fun log(tag: String, level: LogLevel, msg: String)
}
