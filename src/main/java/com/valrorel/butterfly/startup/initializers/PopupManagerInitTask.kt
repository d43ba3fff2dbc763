/*
 * Initializes PopupManager with the application and a config whose top-activity provider is a
 * lambda, so ActivityStack.getValidTopActivity() runs again each time the provider is asked.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.lego.init.model.InitTask
import com.bytedance.poplayer.core.PopupConfig
import com.bytedance.poplayer.core.PopupManager

class PopupManagerInitTask : InitTask() {
    override fun run() {
        val context = application()
        val builder = PopupConfig.Builder().apply {
            setTopActivityProvider { ActivityStack.getValidTopActivity() }
        }
        PopupManager.init(context, builder.build())
    }
}
