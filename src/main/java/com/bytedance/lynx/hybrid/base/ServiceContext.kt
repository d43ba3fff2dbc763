package com.bytedance.lynx.hybrid.base

/**
 * Services of one session, by class.
 */
interface ServiceContext {
    fun <T> putService(clazz: Class<T>, instance: T?)

    fun <T> getService(clazz: Class<T>): T?

    fun clear()
}
