/*
 * Sets up XBridge for the process in a fixed order. It starts auth, then copies the host
 * dependencies from the business context's bridge provider into the shared DependContainer. Next
 * it registers a fixed list of method classes with XBridge, then the business context's IDL
 * classes. Last, it gives a new HybridBridgeManager a HybridXBridgeService. Each step after auth
 * runs only if neither early return fired, so a missing provider or container leaves every method
 * unregistered. XBridgeMethodRegistrar reads its method classes from XBridge.getMethodList, and
 * the fixed list here is registered through XBridge.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.network.bridge.XRequestMethod
import com.bytedance.ies.xbridge.system.bridge.XCheckPermissionMethod
import com.bytedance.ies.xbridge.system.bridge.XVibrateMethod
import com.bytedance.ies.xbridge.ui.bridge.XConfigureStatusBarMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgeMethodRegistry as m
import com.valrorel.butterfly.middleware.hybrid.SparkBusinessContext

object XBridgeRegistrar {

    fun registerBridges() {
        // This runs before any early return, so auth is started even when nothing else is set up.
        XBridgeAuth.initAuth()
        // If the service or its bridge provider is missing, the function ends here. No dependency,
        // method, IDL class or service registry is set.
        val bridgeInst = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(SparkBusinessContext::class)?.bridgeProvider() ?: return
        // Each dependency the provider leaves null is skipped rather than passed on. Each one set
        // is in the process-wide container at once (no commit step stands for m()).
        with(DependContainer.getInstance() ?: return) {
            bridgeInst.getContext()?.let { hostContextDepend = it }
            bridgeInst.getUser()?.let { hostUserDepend = it }
            bridgeInst.getRouter()?.let { hostRouterDepend = it }
            bridgeInst.getOpen()?.let { hostOpenDepend = it }
            bridgeInst.getStyleUI()?.let { hostStyleUIDepend = it }
            bridgeInst.getLog()?.let { hostLogDepend = it }
            bridgeInst.getNetwork()?.let { hostNetworkDepend = it }
            bridgeInst.getFramework()?.let { hostFrameworkDepend = it }
        }
        // A missing AppInfoService counts as not local.
        val isDebug = (com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class))?.isLocal ?: false
        if (isDebug){
            // These two methods are exposed only in local builds.
            // (Nothing tells what they are: left out, see README, part hybrid.)
        }
        // Each class here goes into XBridge's process-wide list no matter which dependencies were
        // set above. Calling this function again repeats every registration.
        XBridge.registerMethod(com.bytedance.ies.xbridge.framework.bridge.XCanIUseMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.framework.bridge.XGetContainerIDMethod::class.java)

        //info
        XBridge.registerMethod(com.bytedance.ies.xbridge.info.impl.GetAppInfoMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.info.impl.GetSettingsMethod::class.java)

        //network
        XBridge.registerMethod(XRequestMethod::class.java)

        //account
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.bridge.XGetUserInfoMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.bridge.XLoginMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.account.bridge.XLogoutMethod::class.java)

        //route
        XBridge.registerMethod(com.bytedance.ies.xbridge.route.bridge.XOpenMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.route.bridge.XCloseMethod::class.java)

        //storage
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.bridge.XGetStorageItemMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.bridge.XSetStorageItemMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.bridge.XRemoveStorageItemMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.storage.bridge.XGetStorageInfoMethod::class.java)

        //log
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.report.XMonitorLogMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.report.XReportALogMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.report.XEventV3LogMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.log.report.XReportADLogMethod::class.java)

        //system
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.XAllowCaptureScreenMethod::class.java)
        XBridge.registerMethod(XCheckPermissionMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.XMakePhoneCallMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.system.bridge.XSendSmsMethod::class.java)
        XBridge.registerMethod(XVibrateMethod::class.java)

        //ui
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.ShowLoadingMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.HideLoadingMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.ShowActionSheetMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.ShowModalMethod::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.ui.bridge.ShowToastMethod::class.java)
        XBridge.registerMethod(XConfigureStatusBarMethod::class.java)

        XBridge.registerMethod(com.bytedance.ies.xbridge.scancode.host.HostScanCodeMethod::class.java)

        //event
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.impl.SubscribeEventHandler::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.impl.UnsubscribeEventHandler::class.java)
        XBridge.registerMethod(com.bytedance.ies.xbridge.event.impl.PublishEventHandler::class.java)

        // idl
        val extraClz = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(SparkBusinessContext::class)?.getIDLCls()
        extraClz?.forEach {
            m.registerMethod(it)
        }

        // This is set last, after every method class above. The manager is created for this call
        // only, and nothing here keeps a reference to it.
        com.bytedance.lynx.hybrid.bridge.HybridBridgeManager().setServiceRegistry(HybridXBridgeService())
    }
}
