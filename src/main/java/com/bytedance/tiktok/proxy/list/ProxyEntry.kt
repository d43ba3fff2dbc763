/*
 * Links one list position's callback to whichever holder currently shows that position. The entry
 * and the holder point at each other through the holder field and holder.entry. bindHolder sets
 * both links and detach clears both, and each of them notifies the callback. dispatchItem, destroy
 * and recycle only forward to the callback. Every callback call is skipped when callback is null.
 */
package com.bytedance.tiktok.proxy.list

import com.bytedance.tiktok.proxy.IVMProxyHolder
import com.bytedance.tiktok.proxy.ProxyCallback
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.event.UnbindProxyEvent
import com.bytedance.tiktok.proxy.event.UnbindProxyEventParams
import com.bytedance.tracker.Tracker
import kotlin.reflect.KClass

/**
 * hostClz is the holder class this entry was built for; ProxyList replaces the entry when a holder
 * of a different class binds to its position.
 */
class ProxyEntry<R : ProxyReceiver, ITEM>(
    val hostClz: KClass<*>,
    val callback: ProxyCallback<R, ITEM>?
) {

    /**
     * This is the forward half of the two-way link with holder.entry; it is only set together with
     * that link and only cleared together with it.
     */
    private var holder: IVMProxyHolder<R, ITEM>? = null

    /**
     * 先与旧Holder解绑，再绑定到newHolder，并通知Callback
     *
     * @see ProxyCallback.onProxyBound
     */
    fun bindHolder(
        position: Int,
        newHolder: IVMProxyHolder<R, ITEM>,
        item: ITEM,
        items: List<*>?,
        onItemChange: (ITEM) -> Unit,
        onGetPosition: () -> Int
    ) {
        // 先与旧Holder解绑，并记录解绑事件
        Tracker.reportStart(UnbindProxyEvent::class)
        // detach runs even when no holder is bound, so onProxyUnbound fires on every bind, the
        // first one included.
        detach()
        Tracker.reportEnd(UnbindProxyEvent::class) { UnbindProxyEventParams(1) }
        // 将自己注册为新Holder的Entry
        newHolder.entry = this
        // 切换Holder
        this.holder = newHolder
        // The callback is told only after both links point at the new holder, so it can read
        // newHolder.entry.
        callback?.onProxyBound(position, newHolder, item, items, onItemChange, onGetPosition)
    }

    /**
     * 处理ITEM数据传入方法
     */
    fun dispatchItem(position: Int, item: ITEM) {
        callback?.onItemChanged(position, item)
    }

    /**
     * 触发Callback的onProxyDestroyed方法（非Holder销毁）
     */
    fun destroy() {
        callback?.onProxyDestroyed()
    }

    /**
     * 解除与当前Holder的绑定，并通知Callback解绑
     */
    fun detach() {
        // The holder's back-reference is cleared while the holder is still known, before the field
        // is dropped.
        this.holder?.entry = null
        this.holder = null
        // This is called unconditionally, whether or not a holder was bound.
        callback?.onProxyUnbound()
    }

    /**
     * 触发Callback的onProxyDestroyed(true)方法
     */
    fun recycle() {
        callback?.onProxyDestroyed(true)
    }
}
