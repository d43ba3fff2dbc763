package com.bytedance.lynx.hybrid.base

/** Told when a container's kit view has been made. */
interface KitLifecycle {
    fun onKitViewCreated(kitView: KitView, costMillis: Long) {}
}
