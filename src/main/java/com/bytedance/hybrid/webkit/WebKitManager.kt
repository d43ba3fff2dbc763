/*
 * Performs one-time web kit setup, guarded by an AtomicBoolean. init validates the context and
 * registers WebViewMonitorReporter as the monitor intercept callback. It then initializes
 * ShadowRoundRectDrawable.instance followed by WebKitViewFactory, and sets the flag last.
 * WebKitViewProvider refuses to build views until isInitialized reports true.
 */
package com.bytedance.hybrid.webkit

import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.HybridInitializer as ShadowRoundRectDrawable
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.utils.HybridMonitor
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.hybrid.webkit.WebKitViewFactory
import java.util.concurrent.atomic.AtomicBoolean

object WebKitManager {
    private val initialized = AtomicBoolean(false)

    @Synchronized
    fun init(hybridContext: HybridParam?) {
        // After a successful call, later calls return at once. A failed validation leaves the flag
        // false, so a later call can retry.
        if (initialized.get()) return

        if (!ShadowRoundRectDrawable.instance.isValid(hybridContext)) {
            resetInitialized()
            return
        }

        HybridMonitor.setInterceptCallback(WebViewMonitorReporter)

        // Step1 初始化 核心LIB
        ShadowRoundRectDrawable.instance.initialize()

        // Step2 Webkit 基础设置
        WebKitViewFactory.init()

        // 通过
        initialized.compareAndSet(false, true)
    }

    private fun resetInitialized() {
        initialized.set(false)
    }

    fun isInitialized() : Boolean {
        return initialized.get()
    }

    val provider: KitProvider<WebKitView> = WebKitViewProvider()
}
