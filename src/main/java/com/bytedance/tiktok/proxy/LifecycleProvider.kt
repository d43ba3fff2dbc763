/*
 * Exposes a LifecycleOwner separately from the implementer's own; IVMProxy extends it.
 */
package com.bytedance.tiktok.proxy

import androidx.lifecycle.LifecycleOwner

/**
 * 提供对应的LifecycleOwner
 */
interface LifecycleProvider {

    val lifecycleOwner: LifecycleOwner
}
