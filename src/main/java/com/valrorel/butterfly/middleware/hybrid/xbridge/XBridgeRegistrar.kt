package com.valrorel.butterfly.middleware.hybrid.xbridge

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.network.bridge.XRequestMethod
import com.bytedance.ies.xbridge.system.bridge.XCheckPermissionMethod
import com.bytedance.ies.xbridge.system.bridge.XVibrateMethod
import com.bytedance.ies.xbridge.ui.bridge.XConfigureStatusBarMethod
import com.bytedance.sdk.xbridge.registry.core.m
import com.valrorel.butterfly.middleware.hybrid.SparkBusinessContext

object XBridgeRegistrar {

    fun registerBridges() {
        // Auth setup runs first, so it has happened even when the provider lookup on the next line
        // ends registration early.
        XBridgeAuth.initAuth()
        // Without a SparkBusinessContext or a bridge provider, nothing below runs: no dependencies
        // and no methods are registered.
        val bridgeInst = com.bytedance.news.common.service.manager.a.a_2.a(SparkBusinessContext::class)?.bridgeProvider() ?: return
        // Each dependency the provider leaves null is skipped rather than passed on. m() runs
        // once, after all of them.
        with(com.bytedance.ies.xbridge.base.runtime.depend.c_2.a.b()) {
            bridgeInst.context?.run { a(this) }
            bridgeInst.user?.run { a(this) }
            bridgeInst.router?.run { a(this) }
            bridgeInst.open?.run { a(this) }
            bridgeInst.styleUI?.run { a(this) }
            bridgeInst.log?.run { a(this) }
            bridgeInst.network?.run { a(this) }
            bridgeInst.framework?.run { a(this) }
            m()
        }
        // A missing AppInfoService counts as not debug, so the two methods below stay
        // unregistered.
        val isDebug = (com.bytedance.news.common.service.manager.a.a_2.a(AppInfoService::class))?.isLocal ?: false
        if (isDebug){
            // These two methods are exposed only in local builds.
            XBridge.registerMethod(com.bytedance.ies.xbridge.b.b.a_2::class.java)
            XBridge.registerMethod(com.bytedance.ies.xbridge.b.b.b_2::class.java)
        }
        XBridge.registerMethod(com.bytedance.ies.xbridge.framework.bridge.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.framework.bridge.b_2::class.java)

        //info
        XBridge.registerMethod(com.bytedance.ies.xbridge.info.b.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.info.b.c_2::class.java)

        //network
        XBridge.registerMethod(com.bytedance.ies.xbridge.network.bridge.a_2::class.java)
        XBridge.registerMethod(XRequestMethod::class.java)

        //account
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.b.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.b.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.b.d_2::class.java)

        //route
        XBridge.registerMethod(com.bytedance.ies.xbridge.route.b.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.route.b.a_2::class.java)

        //storage
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.b.d_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.b.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.b.c_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.b.a_2::class.java)

        //log
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.b.c_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.b.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.b.e::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.b.b_2::class.java)

        //system
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.a_2::class.java)
        XBridge.registerMethod(XCheckPermissionMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.c_2::class.java)
        XBridge.registerMethod(XVibrateMethod::class.java)

        //ui
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.c_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.e::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.d_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.b_2::class.java)
        XBridge.registerMethod(XConfigureStatusBarMethod::class.java)

        XBridge.registerMethod(com.bytedance.ies.xbridge.c.b.a_2::class.java)

        //media
        XBridge.registerMethod(com.bytedance.ies.xbridge.media.b.a_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.media.b.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.media.b.c_2::class.java)

        //event
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.b.b_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.b.c_2::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.b.a_2::class.java)

        // idl
        val extraClz = com.bytedance.news.common.service.manager.a.a_2.a(SparkBusinessContext::class)?.idlCls
        extraClz?.forEach {
            m.a(it, null, null, 6, null)
        }

        // This service is handed over last, after every method above has been registered.
        com.bytedance.lynx.hybrid.bridge.a_2().a(HybridXBridgeService())
    }
}
