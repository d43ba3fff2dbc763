/*
 * A MetricParser named "hybridMonitor" whose flush does nothing; it holds the HybridParam it is
 * built with.
 */
package com.bytedance.lynx.hybrid.sdui

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.sdui.plugin.MetricParser

class HybridMonitorClient(private val context: HybridParam) : MetricParser {

    override fun getName(): String {
        return "hybridMonitor"
    }

    override fun flush() {
    }

}
