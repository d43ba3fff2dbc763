/*
 * Holds Lynx-level settings, a behavior list and an Application, both null by default and settable
 * only inside this class.
 */
package com.bytedance.lynx.hybrid.config2

import android.app.Application
import com.bytedance.lynx.hybrid.base.HybridBaseConfig
import com.bytedance.sdui.render.tasm.behavior.VirtualNode

class LynxEnvConfig : HybridBaseConfig {
    /*
     * Lynx级别注册的Behavior
     */
    var behaviors: List<VirtualNode>? = null
        private set

    /**
     * Lynx级别的Application
     */
    var application: Application? = null
        private set
}
