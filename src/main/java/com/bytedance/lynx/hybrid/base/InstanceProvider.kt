package com.bytedance.lynx.hybrid.base

/**
 * Gives the instance a service registry holds for one class.
 */
interface InstanceProvider<T> {
    fun getInstance(): T
}
