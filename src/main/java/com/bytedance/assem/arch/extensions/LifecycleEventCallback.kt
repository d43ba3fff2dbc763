/*
 * Declares a hook that takes an owner, a lifecycle event and a callback.
 */
package com.bytedance.assem.arch.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface LifecycleEventCallback {
    fun observeEvent(owner: LifecycleOwner, event: Lifecycle.Event, callback: () -> Unit)
}
