package com.bytedance.assem.arch.reused.optimize

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner that is active while its reused assem shows an item.
 */
interface ActiveLifecycleOwner : LifecycleOwner {
    fun asLifecycleOwner(): LifecycleOwner
}
