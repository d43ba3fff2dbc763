package com.bytedance.assem.arch.reused

@Suppress("UNCHECKED_CAST")
fun <ITEM, ASSEM> ASSEM.getProxyItem(): ITEM?
        where ASSEM : ReusedAssem<out com.bytedance.tiktok.proxy.ProxyReceiver>,
              ASSEM : ItemCollector<ITEM> {
    // The cast to ITEM is unchecked, so a mismatch surfaces where the result is used.
    return currentProxy?.data as ITEM?
}

fun ReusedAssem<out com.bytedance.tiktok.proxy.ProxyReceiver>.getProxyPosition(): Int {
    // -1 when there is no proxy or no position provider.
    return currentProxy?.positionProvider?.invoke() ?: -1
}
