package com.bytedance.lynx.hybrid.base

/**
 * The services one container registers, by class.
 */
interface ServiceStore {
    fun <T> put(clazz: Class<T>, service: T)

    fun <T> get(clazz: Class<T>): T?

    fun release()
}
