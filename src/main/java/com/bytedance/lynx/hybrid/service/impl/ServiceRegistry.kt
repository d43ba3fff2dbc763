/*
 * Maps each class to an InstanceProvider and hands out typed instances. putService wraps values in
 * InstanceHolder. A Holder registered for a class that already has an entry is not stored as a
 * replacement. Instead, it is linked onto the end of the existing holder chain. getService returns
 * an instance only when it is assignable to the requested class. clear keeps Retainable instances
 * and notifies them, and drops every other entry.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.base.InstanceProvider
import com.bytedance.lynx.hybrid.base.Retainable
import com.bytedance.lynx.hybrid.base.ServiceContext
import com.bytedance.lynx.hybrid.service.api.Holder
import java.util.concurrent.ConcurrentHashMap

class ServiceRegistry : ServiceContext {

    private val services: ConcurrentHashMap<Class<*>, InstanceProvider<*>> = ConcurrentHashMap()

    override fun <T> putService(clazz: Class<T>, instance: T?) {
        if (instance != null) {
            when (instance) {
                is Holder<*> -> {
                    if (services[clazz] != null) {
                        // Attach the new holder to the end of the existing holder chain
                        val existInstance = findInstance(clazz)
                        // The identity check stops a holder from becoming its own value. Without
                        // it, findInstance would loop forever on that holder.
                        if (existInstance is Holder<*> && existInstance !== instance) {
                            (existInstance as Holder<T>).value = instance
                        }
                    } else {
                        services[clazz] = InstanceHolder(instance)
                    }
                }
                else -> services[clazz] = InstanceHolder(instance)
            }
        } else {
            services[clazz] = InstanceHolder(null)
        }
    }

    private fun <T> findInstance(clazz: Class<T>): T? {
        var instance: Any? = this.getService(clazz)
        // Follows value links until a holder's value is null. With A.value=B and B.value=null, it
        // returns B, and putting holder C then sets B.value=C, giving the chain A→B→C.
        while (instance is Holder<*>) {
            instance = instance.value ?: break
        }
        return instance as T?
    }

    override fun <T> getService(clazz: Class<T>): T? {
        var instance: T? = null
        val provider = services[clazz]
        if (provider != null) {
            val rawInstance = provider.getInstance()
            // An instance that does not match the requested class yields null instead of a wrongly
            // typed result.
            if (rawInstance != null && clazz.isAssignableFrom(rawInstance.javaClass)) {
                instance = rawInstance as T
            }
        }
        return instance
    }

    override fun clear() {
        val iterator = services.iterator()
        while (iterator.hasNext()) {
            val provider = iterator.next()
            // Entries whose instance is null or not Retainable are removed through the iterator.
            // Retainable ones stay registered and get onRetained.
            val instance = provider.value.getInstance() as Any?
            if (instance is Retainable) {
                instance.onRetained()
            } else {
                iterator.remove()
            }
        }
    }
}
