package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.evnoza.MonitorBootstrap

/**
 * The ByteBench device monitor's start: hands the app's context to the monitor and starts it.
 */
object ByteBenchInitTask2 {
    fun init() {
        MonitorBootstrap.start(ProcessContext.getAppContext())
    }
}
