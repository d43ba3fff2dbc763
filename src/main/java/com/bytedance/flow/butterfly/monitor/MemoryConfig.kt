/*
 * Adds a memory widget, built from the shared memory config, to an APM config builder. It routes
 * the builder's memory events to handleMemoryEvent, and the MethodCollector i/o calls with
 * matching ids bracket each body.
 */
package com.bytedance.flow.butterfly.monitor

import android.text.TextUtils
import com.bytedance.apm.config.ApmConfig
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.memory.MemoryWidget
import com.bytedance.memory.config.MemoryConfigManager

internal fun ApmConfig.Builder.applyMemoryConfig(): ApmConfig.Builder {
    com.bytedance.frameworks.apm.trace.MethodCollector.i(5131)
    this.addWidget(MemoryWidget(MemoryConfigManager.getInstance().getConfig(), null))
    this.setMemoryEventListener {
        handleMemoryEvent(it)
    }
    com.bytedance.frameworks.apm.trace.MethodCollector.o(5131)
    // The same builder is returned so that this call can be chained with other builder calls.
    return this
}

private fun handleMemoryEvent(crashName: String) {
    MethodCollector.i(5195)

    if (!TextUtils.isEmpty(crashName)) {
        if (crashName.equals("reach_top_java")) {

        }
    }

    MethodCollector.o(5195)
}
