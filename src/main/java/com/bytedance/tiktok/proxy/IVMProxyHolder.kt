package com.bytedance.tiktok.proxy

import androidx.lifecycle.LifecycleOwner
import com.bytedance.tiktok.proxy.list.ProxyEntry

/**
 * Bound to at most one ProxyEntry at a time. bindHolder sets entry, and detach clears it.
 */
interface IVMProxyHolder<R : ProxyReceiver, ITEM> : LifecycleOwner, ProxyReceiver {

    /**
     * 当前绑定到本Holder的[ProxyEntry]，解绑后为null
     *
     * @see ProxyEntry.bindHolder
     * @see ProxyEntry.detach
     */
    var entry: ProxyEntry<R, ITEM>?

    /**
     * 为本Holder创建[ProxyEntry]时使用的回调
     *
     * @see entry
     * @see ProxyEntry
     */
    val callback: ProxyCallback<R, ITEM>?
}
