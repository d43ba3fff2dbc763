/*
 * On the owner's ON_DESTROY, detaches itself from the lifecycle and drops the permission callback
 * registered in the bridge under its request code, so a late result for that code finds no
 * callback.
 */
package com.bytedance.assem.arch.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class PermissionRequestObserver(private val owner: LifecycleOwner,
                                         private val bridge: AssemContainerBridge,
                                         private val requestCode: Int
): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        owner.lifecycle.removeObserver(this)
        bridge.permissionCallbacks.remove(requestCode)
    }
}
