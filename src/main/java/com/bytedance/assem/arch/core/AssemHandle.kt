package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.service.AssemService
import java.util.concurrent.ConcurrentHashMap

/**
 * The services a container offers, looked up here first and then in the containers above it.
 */
class AssemHandle(val parent: AssemHandle?) {

    val services: MutableMap<ServiceIdentifier, AssemService> = ConcurrentHashMap()

    fun register(service: Class<*>, impl: AssemService) {
        services[ServiceIdentifier(service, impl.serviceKey())] = impl
    }

    /** Removes the service only if [impl] is the one registered. */
    fun unregister(service: Class<*>, impl: AssemService) {
        val id = ServiceIdentifier(service, impl.serviceKey())
        if (services[id] === impl) services.remove(id)
    }

    /** The nearest service of this interface and key, or null. */
    fun <T> find(service: Class<T>, key: String? = null): T? {
        var handle: AssemHandle? = this
        val id = ServiceIdentifier(service, key)
        while (handle != null) {
            handle.services[id]?.let { return service.cast(it) }
            handle = handle.parent
        }
        return null
    }
}
