/*
 * Supplies the hybrid service for a context by handing the lookup straight to
 * LynxKitServiceProvider.
 */
package com.bytedance.lynx.hybrid.webkit.hooks

import com.bytedance.lynx.hybrid.interfaces.ServiceProvider
import com.bytedance.lynx.hybrid.loader.LynxKitServiceProvider
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService

open class WebKitEngineFactory : ServiceProvider {
    override fun getService(hybridContext: HybridParam) : HybridService? {
        // A null result from that lookup is passed back to the caller unchanged.
        return LynxKitServiceProvider.getService(hybridContext)
    }
}
