/*
 * Returns one lazily built Mota over the shared context when that context exists, and a new Mota
 * on every call otherwise.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Mota

private val rootLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    Mota(Mota.getSharedContext()!!)
}

fun createRoot(): Mota {
    return if (Mota.getSharedContext() != null) {
        getRoot()
    } else {
        Mota()
    }
}

fun getRoot(): Mota = rootLazy.value

val defaultRoot: Mota
    get() = createRoot()
