/*
 * Startup task that initialises FeedbackConfigManager and nothing else.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.lego.init.model.f

class FeedbackConfigInitTask : f() {
    override fun run() {
        FeedbackConfigManager.init()
    }
}
