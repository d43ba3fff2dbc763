package com.bytedance.hybrid.spark.log

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel

/** Spark's log: a line under its tag, with the session id of the page it tells of, to the hybrid log. */
object SparkLogger {
    fun log(tag: String, msg: String, context: SparkContext?) = write(LogLevel.I, tag, msg, context)

    fun info(tag: String, msg: String, context: SparkContext?) = write(LogLevel.I, tag, msg, context)

    fun warn(tag: String, msg: String, context: SparkContext?) = write(LogLevel.W, tag, msg, context)

    fun error(tag: String, msg: String, context: SparkContext?) = write(LogLevel.E, tag, msg, context)

    private fun write(level: LogLevel, tag: String, msg: String, context: SparkContext?) =
        HybridLogger2.log(context?.let { "[${it.getSessionId()}] $msg" } ?: msg, level, tag)
}
