package com.bytedance.news.common.service.manager.a

import com.bytedance.news.common.service.manager.d_2
import kotlin.reflect.KClass

/** The service manager (d_2) by Kotlin class: null when no implementation is there. */
object a_2 {
    fun <T : Any> a(type: KClass<T>): T? = d_2.a(type.java)
}
