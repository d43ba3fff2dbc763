/*
 * Declares, with no behavior of its own, what one kit view's bridge must offer. It binds to a
 * context and view, and registers methods either by class or as legacy infos, along with context
 * values and public method names. It also loads or reloads urls and sends events to the page. How
 * registration and calls work is left to the subclass.
 */
package com.bytedance.lynx.hybrid.bridge

import android.content.Context
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener
import com.bytedance.lynx.hybrid.bridge.legacy.BridgeInfo
import com.bytedance.sdk.xbridge.protocol.LynxResourceDataModel
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueFactory
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueProvider
import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi

/**
 * The bridge of one kit view as the host's services see it: put on the page's context when the
 * bridge is prepared, so that they register methods, rules and context values on it.
 */
abstract class BaseHybridBridge {
    /**
     * Returns Any, so the caller must know which concrete call type its subclass creates.
     */
    abstract fun createBridgeCall(): Any

    abstract fun bindLynxObject(context: Context, kitView: Any?, sessionId: String?)

    abstract fun registerBridgeInfo(info: BridgeInfo)

    /**
     * The signature allows a null class; scope is the platform type the class is registered under.
     */
    abstract fun registerBridgeClass(bridge: Class<out IDLXBridgeMethod>?, scope: XBridgePlatformType)

    /**
     * Factories and providers are keyed by the class of the value they supply.
     */
    abstract fun registerContextFactories(map: Map<Class<*>, ContextValueFactory<*>>)

    abstract fun registerContextProviders(map: Map<Class<*>, ContextValueProvider<*>>)

    abstract fun addPublicMethods(list: List<String>)

    abstract fun loadUrl(url: String)

    abstract fun reloadUrl(url: String)

    abstract fun setLynxResourceDataModel(lynxResourceDataModel: LynxResourceDataModel)

    /**
     * Decides for each call whether it is a legacy one; the rule belongs to the subclass.
     */
    abstract fun isLegacyCall(call: BridgeCall): Boolean

    abstract fun hasBridge(name: String?): Boolean

    abstract fun getRegistryApi(): BridgeRegistryApi

    abstract fun sendEvent(name: String, params: org.json.JSONObject?)

    /**
     * The load listener may be null.
     */
    abstract fun attachKitView(context: Context, kitView: KitView, loadListener: LoadListener?)
}
