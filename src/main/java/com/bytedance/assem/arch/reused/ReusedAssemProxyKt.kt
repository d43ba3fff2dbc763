package com.bytedance.assem.arch.reused

/**
 * The item bound to this reused assem's cell. Callers name only the item's type, and use it as
 * bound: the cast to ITEM is unchecked, so a mismatch surfaces where the result is used.
 */
@Suppress("UNCHECKED_CAST")
fun <ITEM> ItemCollector<ITEM>.getProxyItem(): ITEM {
    return (this as ReusedAssem<*>).currentProxy?.data as ITEM
}

fun ReusedAssem<out com.bytedance.tiktok.proxy.ProxyReceiver>.getProxyPosition(): Int {
    // -1 when there is no proxy or no position provider.
    return currentProxy?.positionProvider?.invoke() ?: -1
}

val <ITEM> ItemCollector<ITEM>.proxyItem: ITEM
    @JvmName("proxyItemOf") get() = getProxyItem()

val ReusedAssem<out com.bytedance.tiktok.proxy.ProxyReceiver>.proxyPosition: Int
    @JvmName("proxyPositionOf") get() = getProxyPosition()
