package com.bytedance.news.common.service.manager.ext

import com.bytedance.news.common.service.manager.d_2
import kotlin.reflect.KClass

/** The service manager (d_2) for Kotlin callers: null when no implementation is there. */
object ServiceLocator {
    fun <T : Any> getService(type: KClass<T>): T? = d_2.a(type.java)

    inline fun <reified T : Any> getService(): T? = d_2.a(T::class.java)

    fun <T : Any> get(type: KClass<T>): T? = d_2.a(type.java)

    inline fun <reified T : Any> get(): T? = d_2.a(T::class.java)

    fun <T : Any> locate(type: KClass<T>): T? = d_2.a(type.java)

    fun <T : Any> findService(type: KClass<T>): T? = d_2.a(type.java)
}
