/*
 * Decides the access level of a bridge method by trying several sources in turn. registerAccess
 * fills a per-namespace map of PermissionPool objects that is shared across threads. checkAccess
 * asks the context's local method finder first, then its global method finder, then the
 * namespace's pool, and finally the pool stored under DEFAULT. An access value declared on a found
 * method wins over any pool entry.
 */
package com.bytedance.sdk.xbridge.auth

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import java.util.concurrent.ConcurrentHashMap

object PermissionChecker {
    // namespace -> 权限池
    private val pools = ConcurrentHashMap<String, PermissionPool>()

    /**
     * 配置方法权限
     */
    fun registerAccess(name: String, namespace: String, access: IDLXBridgeMethod.Access) {
        MethodCollector.i(30610)
        // The namespace's pool is created on the first registration; later calls with the same
        // name pass their value to putAccess again.
        pools.getOrPut(namespace) { PermissionPool() }.putAccess(name, access.value)

        MethodCollector.o(30610)
    }


    /**
     * 校验权限, 先从当前namespace的方法查询,无则从全局方法及权限池查询
     *
     * @param context       context
     * @param namespace namespace
     * @param bridgeName    bridgeName
     */
    fun checkAccess(
        context: BridgeContext,
        namespace: String,
        bridgeName: String
    ): PermissionPool.Access? {
        MethodCollector.i(30669)
        // The local finder is used only when the namespace is the context's own or empty; a local
        // method with no access value still falls through to resolveAccess through the elvis.
        return if (context.getLocalMethodFinder() != null && (namespace == context.getNamespace() || namespace.isEmpty())) {
            context.getLocalMethodFinder()!!.findMethod(context, bridgeName)?.access?.value?.let {
                PermissionPool.parseAccess(it)
            } ?: resolveAccess(context, namespace, bridgeName)
        } else {
            resolveAccess(context, namespace, bridgeName)
        }.apply {
            MethodCollector.o(30669)
        }
    }

    private fun resolveAccess(
        context: BridgeContext,
        namespace: String,
        bridgeName: String
    ): PermissionPool.Access? {
        MethodCollector.i(30754)
        val value = context.getMethodFinder()
            .findMethod(context, bridgeName)?.access?.value
        val result = if (value != null) {
            PermissionPool.parseAccess(value)
        } else {
            findPoolAccess(namespace, bridgeName)
        }
        MethodCollector.o(30754)
        return result
    }

    /**
     * 从统一权限池里读取该方法的权限
     */
    private fun findPoolAccess(namespace: String, bridgeName: String): PermissionPool.Access? {
        MethodCollector.i(30850)
        // A namespace that has a pool answers on its own: if the pool lacks the bridge,
        // getAccess's result is returned and DEFAULT is never consulted.
        val pool = pools[namespace]
        if (pool != null) {
            val access = pool.getAccess(bridgeName)
            MethodCollector.o(30850)
            return access
        }
        val defaultPool = pools["DEFAULT"]
        val result = defaultPool?.getAccess(bridgeName)
        MethodCollector.o(30850)
        return result
    }
}
