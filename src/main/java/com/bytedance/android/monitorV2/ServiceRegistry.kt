package com.bytedance.android.monitorV2

import java.util.concurrent.ConcurrentHashMap

/** The services a host puts in for the monitor (such as a web blank detector), by their interface. */
object ServiceRegistry {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun getServiceMap(): MutableMap<Class<*>, Any> = services
}
