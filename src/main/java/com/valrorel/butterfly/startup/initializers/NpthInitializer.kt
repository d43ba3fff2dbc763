/*
 * Starts the crash reporter at startup by passing the context from context() to
 * CrashReporter.initCrashReporter.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.apm.CrashReporter
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.lego.init.model.InitTask

class NpthInitializer : InitTask() {
    override fun run() {
        CrashReporter.initCrashReporter(context())
    }
}
