package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.popup.debug.tool.PopDebugTool

/**
 * The developer tools: PopDebugTool.init, which nothing else calls (this version of the popup
 * debug tool does nothing when set up).
 */
class ToolsInitializer : f() {
    override fun run() {
        PopDebugTool.init(ProcessContext.application())
    }
}
