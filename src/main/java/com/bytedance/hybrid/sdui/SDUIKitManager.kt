/*
 * Sets up the SDUI environment once a hybrid context passes validation, and holds one shared
 * SDUIKitViewProvider for building views. init reads the command handler from
 * ShadowRoundRectDrawable.instance and requires its lynxConfig. When that config is a
 * LynxEnvConfig, init hands its application and a copy of its behaviors to SDUIEnv. isInitialized
 * becomes true only after a call gets past both checks.
 */
package com.bytedance.hybrid.sdui

import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.HybridInitializer as ShadowRoundRectDrawable
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.sdui.SduiKitView
import com.bytedance.lynx.hybrid.config2.LynxEnvConfig
import com.bytedance.lynx.hybrid.utils.HybridLogger2 as HybridLogger
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.bytedance.sdui.SDUIEnv
import com.bytedance.sdui.render.tasm.behavior.BehaviorProvider
import com.bytedance.sdui.render.tasm.behavior.VirtualNode

object SDUIKitManager {
    var isInitialized: Boolean = false
        private set

    /**
     * Serializes concurrent callers. There is no early return once initialized, so every call that
     * passes validation calls SDUIEnv initialize again.
     */
    @Synchronized
    fun init(hybridContext: HybridParam? = null) {
        val cmdHandler = ShadowRoundRectDrawable.instance.getCommandHandler()

        if (!ShadowRoundRectDrawable.instance.isValid(hybridContext)) {
            return
        }

        val lynxConfig = cmdHandler?.lynxConfig
        if (lynxConfig == null) {
            HybridLogger.log(
                msg = "LynxConfig cannot be null, Please set value by HybridKit.setLynxConfig",
                logLevel = LogLevel.E,
                tag = "HybridSDUIKit"
            )
            return
        }
        // A config that is not a LynxEnvConfig skips SDUIEnv setup, but isInitialized is still set
        // to true below.
        if (lynxConfig is LynxEnvConfig) {
            // Behaviors are copied into a new list at init time, and the provider always returns
            // that snapshot. A null behaviors list yields an empty one.
            val behaviors = mutableListOf<VirtualNode>()
            behaviors.addAll(lynxConfig.behaviors.orEmpty())
            SDUIEnv.getInstance().initialize(
                lynxConfig.application,
                object : BehaviorProvider {
                    override fun getBehaviors(): List<VirtualNode> {
                        return behaviors
                    }
                },
            )
        }
        isInitialized = true
    }

    val provider: KitProvider<SduiKitView> = SDUIKitViewProvider()
}
