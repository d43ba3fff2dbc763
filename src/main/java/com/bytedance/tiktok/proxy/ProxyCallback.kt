/*
 * Receives an entry's lifecycle notifications: bound to a holder, unbound, item changed,
 * destroyed. onProxyDestroyed defaults isHolderDestroyed to false.
 */
package com.bytedance.tiktok.proxy

/**
 * As ProxyList wires it, applyChange forwards a non-null item to onItemChanged at the entry's
 * current index. applyEntryListPosition returns -1 once the entry has left the list.
 */
interface ProxyCallback<R : ProxyReceiver, ITEM> {

    /**
     * Holder绑定ITEM时由[com.bytedance.tiktok.proxy.list.ProxyEntry.bindHolder]派发
     */
    fun onProxyBound(
        position: Int,
        holder: IVMProxyHolder<R, ITEM>,
        item: ITEM,
        items: List<*>?,
        applyChange: (ITEM) -> Unit,
        applyEntryListPosition: () -> Int
    )

    /**
     * Entry与Holder解绑时由[com.bytedance.tiktok.proxy.list.ProxyEntry.detach]派发
     */
    fun onProxyUnbound()

    /**
     * ITEM变化时由[com.bytedance.tiktok.proxy.list.ProxyEntry.dispatchItem]派发
     */
    fun onItemChanged(position: Int, item: ITEM)

    /**
     * 由[com.bytedance.tiktok.proxy.list.ProxyEntry.destroy]及[com.bytedance.tiktok.proxy.list.ProxyEntry.recycle]派发，后者传入true
     */
    fun onProxyDestroyed(isHolderDestroyed: Boolean = false)
}
