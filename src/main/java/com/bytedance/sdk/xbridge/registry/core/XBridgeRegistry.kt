package com.bytedance.sdk.xbridge.registry.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The IDL methods of each host, each with its models' context.
 */
object XBridgeRegistry {
    private val hosts = ConcurrentHashMap<String, HostMethods>()

    fun find(hostName: String?): HostMethods? = hostName?.let { hosts[it] }

    class HostMethods {
        private val methods = ConcurrentHashMap<Class<*>, XBridgeContext>()

        fun methods(): Map<Class<*>, XBridgeContext> = methods
    }
}
