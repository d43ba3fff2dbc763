package com.bytedance.sdk.xbridge.auth.web

import com.bytedance.sdk.xbridge.auth.PermissionChecker
import com.bytedance.sdk.xbridge.auth.PermissionPool
import com.bytedance.sdk.xbridge.auth.config.UrlPermissionResolver
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.handler.BridgeLifeClient
import org.json.JSONObject

/**
 * Lets a call through when its page may use the method: a method the page's rules exclude is
 * refused, one they include is allowed, and otherwise the method's access may be no higher
 * than the access the rules grant the page (public, protected, private, secure, lowest first).
 */
class PermissionLifeClient(namespace: String, config: JSONObject?) : BridgeLifeClient {
    private val resolver = UrlPermissionResolver(namespace, 0, config)

    override fun intercept(call: BridgeCall, context: BridgeContext): BridgeLifeClient.InterceptResult {
        val access = PermissionChecker.checkAccess(context, call.namespace, call.methodName)
            ?: PermissionPool.Access.PUBLIC
        val rule = resolver.checkPermission(call.url, call)
        val passed = when (call.methodName) {
            in rule.excludedMethods -> false
            in rule.includedMethods -> true
            else -> access <= rule.access
        }
        return if (passed) BridgeLifeClient.InterceptResult(true)
        else BridgeLifeClient.InterceptResult(false, "${call.methodName} is ${access.value}, ${call.url} may call ${rule.access.value}")
    }
}
