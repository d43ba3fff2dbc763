package com.bytedance.sdk.xbridge.protocol.impl

import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.sdk.xbridge.auth.web.PermissionLifeClient
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.api.IBridgeHost
import com.bytedance.sdk.xbridge.protocol.entity.BridgeLifeState
import com.bytedance.sdk.xbridge.protocol.handler.BridgeInvoker
import com.bytedance.sdk.xbridge.protocol.handler.BridgeLifeClient
import com.bytedance.sdk.xbridge.protocol.impl.bridge.WebViewBridgeHost
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod

/**
 * The bridge context of one web page: its WebView, the permission rules of [permissionConfig]
 * (host rules as the auth settings give them) and the methods registered in [XBridge].
 */
class WebBridgeContext(
    webView: WebView,
    permissionConfig: org.json.JSONObject?,
    xContext: XBridgeContext?,
    private val namespace: String = "DEFAULT"
) : BridgeContext {
    override val host: IBridgeHost = WebViewBridgeHost(webView)
    override val lifeClient: BridgeLifeClient = PermissionLifeClient(namespace, permissionConfig)
    override val lifeState = BridgeLifeState()
    override val bridgeInvoker: BridgeInvoker = XBridgeMethodInvoker(xContext)

    override fun getNamespace(): String = namespace

    override fun getLocalMethodFinder(): BridgeContext.MethodFinder? = null

    /** A registered method as the permission rules see it: its name and access. */
    override fun getMethodFinder() = BridgeContext.MethodFinder { context, name ->
        val clazz = XBridge.getMethodList(XBridgePlatformType.WEB, context.getNamespace())?.get(name)
        clazz?.getDeclaredConstructor()?.newInstance()?.let { method ->
            object : IDLXBridgeMethod {
                override fun getName(): String = name

                override fun getAccess(): IDLXBridgeMethod.Access =
                    method.access?.let { IDLXBridgeMethod.Access.valueOf(it.name) } ?: IDLXBridgeMethod.Access.PUBLIC
            }
        }
    }
}
