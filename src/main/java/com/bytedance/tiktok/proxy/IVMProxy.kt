/*
 * Contract for a per-item proxy that owns a lifecycle and a ViewModel store, exposes a typed
 * receiver, and is bound to an item by position.
 */
package com.bytedance.tiktok.proxy

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface IVMProxy<R : ProxyReceiver, ITEM> : LifecycleOwner, ViewModelStoreOwner,
    LifecycleProvider, ReceiverProvider<R> {

    fun bindItem(position: Int, item: ITEM)
}
