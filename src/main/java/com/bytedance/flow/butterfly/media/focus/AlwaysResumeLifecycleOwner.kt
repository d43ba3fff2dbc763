/*
 * Supplies a LifecycleOwner whose lifecycle is set to RESUMED once, at construction, and is never
 * moved afterwards by this class. Observers added to it are therefore brought up to RESUMED.
 */
package com.bytedance.flow.butterfly.media.focus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/****************************************************************************************
 * 常用的Lifecycle对象
 *   AlwaysResumeLifecycleOwner
 * 一个总是返回RESUMED状态的Lifecycle容器
 ****************************************************************************************/
class AlwaysResumeLifecycleOwner : LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        lifecycleRegistry = LifecycleRegistry(this)
        // Because the state is set right after the registry is created, every caller of
        // getLifecycle already sees RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }
}
