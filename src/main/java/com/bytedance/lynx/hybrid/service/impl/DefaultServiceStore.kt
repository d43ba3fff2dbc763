/*
 * Keeps at most one service per class in a ConcurrentHashMap, so puts and gets from several
 * threads need no lock.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.base.ServiceStore
import java.util.concurrent.ConcurrentHashMap

/**
 * A container's services in a map; release drops them all.
 */
class DefaultServiceStore : ServiceStore {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun <T> put(clazz: Class<T>, service: T) {
        // ConcurrentHashMap rejects null values, so putting null removes the class's entry, and a
        // later get returns null.
        if (service == null) {
            services.remove(clazz)
        } else {
            services[clazz] = service
        }
    }

    /**
     * put pairs a Class<T> with a T, and this unchecked cast relies on that pairing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? = services[clazz] as T?

    override fun release() {
        services.clear()
    }
}
