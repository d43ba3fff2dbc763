package com.bytedance.sdk.xbridge.registry.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The IDL methods of each host (a bridge namespace), each with its models' context.
 */
object XBridgeRegistry {
    private val hosts = ConcurrentHashMap<String, HostMethods>()

    fun find(hostName: String?): HostMethods? = hostName?.let { hosts[it] }

    /** Keeps the method's models for the host; a method with no params model has none to keep. */
    fun register(hostName: String, clazz: Class<*>) {
        val model = ModelLookup.findModelClass(clazz) ?: return
        hosts.getOrPut(hostName) { HostMethods() }.methods[clazz] = XBridgeContext(model)
    }

    class HostMethods {
        internal val methods = ConcurrentHashMap<Class<*>, XBridgeContext>()

        fun methods(): Map<Class<*>, XBridgeContext> = methods
    }
}
