/*
 * Exposes the XBridge method classes listed for all platforms, in the default and the "Spark"
 * namespaces, on one hybrid bridge. registerMethods builds one context per call, holding the
 * Android context, a namespace provider, a container ID provider and an event emitter for that
 * bridge. It then instantiates each listed class, gives it that shared context and registers it
 * wrapped in MethodBridgeAdapter. Calls then arrive as JSON strings, are parsed into a readable
 * map and handled with the WEB platform type, and results go back through the legacy callback.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.api.INameSpaceProvider
import com.bytedance.ies.xbridge.api.ContainerIdProvider
import com.bytedance.ies.xbridge.model.context.XBridgeContext as c_2
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXReadableMapImpl
import com.bytedance.lynx.hybrid.bridge.legacy.BridgeInfo
import com.bytedance.lynx.hybrid.bridge.legacy.LegacyBridgeMethod
import com.bytedance.lynx.hybrid.bridge.legacy.LegacyBridgeCallback
import com.bytedance.lynx.hybrid.bridge.BaseHybridBridge
import org.json.JSONObject

class XBridgeMethodRegistrar {

    class ContainerNameSpaceProvider(
        override val containerId: String
    ) : ContainerIdProvider

    class DefaultNameSpaceProvider : INameSpaceProvider {
        override fun getNameSpace(): String {
            return "DEFAULT"
        }
    }

    class MethodBridgeAdapter(
        private val method: XBridgeMethod
    ) : LegacyBridgeMethod() {

        override fun release() {
            method.release()
        }

        override fun call(bridgeName: String, params: String, callback: LegacyBridgeCallback) {
            try {
                // A malformed params string throws here and is reported through the catch below,
                // like any failure inside handle.
                val jsonParams = DefaultXReadableMapImpl(JSONObject(params))
                method.handle(
                    jsonParams,
                    MethodCallbackAdapter(callback),
                    XBridgePlatformType.WEB
                )
            } catch (e: Throwable) {
                // Code -3 marks failure, and the message falls back to toString when the exception
                // has none. Only exceptions thrown while handle runs on this thread reach this
                // catch.
                callback.onResult(
                    -3,
                    e.message ?: e.toString(),
                    null
                )
            }
        }

        class MethodCallbackAdapter(
            private val callback: LegacyBridgeCallback
        ) : XBridgeMethod.Callback {
            override fun invoke(data: Map<String, Any>) {
                // Each result is reported as code 1 with "success", whatever the data holds.
                callback.onResult(
                    1,
                    "success",
                    JSONObject(data)
                )
            }
        }
    }

    private fun convertAccess(access: XBridgeMethod.Access?): BridgeInfo.Access {
        // PROTECT is narrowed to PRIVATE, and a method that gives no access level is exposed as
        // PUBLIC.
        return when (access) {
            XBridgeMethod.Access.PRIVATE,
            XBridgeMethod.Access.PROTECT -> BridgeInfo.Access.PRIVATE
            XBridgeMethod.Access.SECURE -> BridgeInfo.Access.SECURE
            XBridgeMethod.Access.PUBLIC, null -> BridgeInfo.Access.PUBLIC
        }
    }

    fun registerMethods(context: Context, containerID: String, bridge: BaseHybridBridge?) {
        if (bridge == null) return
        val ctx = c_2()
        ctx.registerInstance(Context::class.java, context)
        ctx.registerInstance(INameSpaceProvider::class.java, DefaultNameSpaceProvider())
        ctx.registerInstance(XBridgeMethod.BridgeContext::class.java, LynxEventEmitter(bridge))
        ctx.registerInstance(ContainerIdProvider::class.java, ContainerNameSpaceProvider(containerID))
        // The "Spark" list is merged second, so its entry replaces a default entry under the same
        // key.
        val registeredMethods = mutableMapOf<String, Class<out XBridgeMethod>>()
        XBridge.getMethodList(XBridgePlatformType.ALL)?.let {
            registeredMethods.putAll(it)
        }
        XBridge.getMethodList(XBridgePlatformType.ALL, "Spark")?.let {
            registeredMethods.putAll(it)
        }
        registeredMethods.forEach {
            try {
                // newInstance needs an accessible no-argument constructor. If it or any step below
                // throws, only that method is left unregistered and the loop goes on.
                val method = it.value.newInstance()
                method.setContext(ctx)
                bridge.registerBridgeInfo(BridgeInfo().apply {
                    this.a(convertAccess(method.access))
                    this.a(method.name)
                    this.a(MethodBridgeAdapter(method))
                })
            } catch (t: Throwable) {
                // a method that fails to set up is skipped
            }
        }
    }
}
