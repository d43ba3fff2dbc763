/*
 * Returns the same instance, possibly null, that it was built with, on every call.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.base.InstanceProvider

class InstanceHolder<T>(private val instance: T?) : InstanceProvider<T?> {

    override fun getInstance(): T? {
        return instance
    }
}
