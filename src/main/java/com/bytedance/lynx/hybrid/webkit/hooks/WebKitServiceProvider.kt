/*
 * Builds the bridge service loader for a context from the HybridServiceProvider registered under
 * that context's fallback bid.
 */
package com.bytedance.lynx.hybrid.webkit.hooks

import com.bytedance.lynx.hybrid.interfaces.ServiceFactory
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.service.HybridServiceProvider
import com.bytedance.lynx.hybrid.service.impl.ServiceManager

open class WebKitServiceProvider : ServiceFactory {
    override fun createService(hybridContext: HybridParam): HybridServiceLoader? {
        // The result is null when no provider is registered for that bid.
        return ServiceManager.getInstance().getService(hybridContext.getFallbackBid(), HybridServiceProvider::class.java)?.createBridgeService()
    }
}
