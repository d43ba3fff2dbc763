package com.bytedance.ies.xbridge.model.context

/**
 * What the host hands the methods of one page: instances by type (its Context, its depends, the
 * page's BridgeContext, ...).
 */
class XBridgeContext {
    private val instances = HashMap<Class<*>, Any>()

    fun <T : Any> registerInstance(clz: Class<T>, instance: T) {
        instances[clz] = instance
    }

    fun <T> provideInstance(clz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return instances[clz] as T?
    }
}
