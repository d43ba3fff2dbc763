/*
 * Gives Kotlin callers several ways to look up a service. Each member passes the Java class of the
 * requested type to ServiceManager.getService and returns its result, so all variants behave
 * alike.
 */
package com.bytedance.news.common.service.manager.ext

import com.bytedance.news.common.service.manager.ServiceManager
import kotlin.reflect.KClass

/** ServiceManager for Kotlin callers: null when no implementation is there. */
object ServiceLocator {
    fun <T : Any> getService(type: KClass<T>): T? = ServiceManager.getService(type.java)

    /**
     * The type comes from the call site, as in getService<Foo>(), so no class argument is needed.
     */
    inline fun <reified T : Any> getService(): T? = ServiceManager.getService(T::class.java)

    fun <T : Any> get(type: KClass<T>): T? = ServiceManager.getService(type.java)

    inline fun <reified T : Any> get(): T? = ServiceManager.getService(T::class.java)

    fun <T : Any> locate(type: KClass<T>): T? = ServiceManager.getService(type.java)

    fun <T : Any> findService(type: KClass<T>): T? = ServiceManager.getService(type.java)
}
