package com.bytedance.android.monitorV2.config

import com.bytedance.android.monitorV2.HybridMultiMonitor

/** The monitor is on once the host has handed it its config. */
object MonitorConfig {
    fun isEnabled(): Boolean = HybridMultiMonitor.getInstance().config != null
}
