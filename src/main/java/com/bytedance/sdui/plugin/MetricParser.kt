package com.bytedance.sdui.plugin

/**
 * A metrics plug-in of an SDUI view, known by name; flushed when the view reports.
 */
interface MetricParser {
    fun getName(): String

    fun flush()
}
