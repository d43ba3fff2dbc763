package com.bytedance.news.common.service.manager.a

import com.bytedance.news.common.service.manager.ServiceManager
import kotlin.reflect.KClass

/** ServiceManager by Kotlin class: null when no implementation is there. */
object KtServiceManager {
    fun <T : Any> getService(type: KClass<T>): T? = ServiceManager.getService(type.java)
}
