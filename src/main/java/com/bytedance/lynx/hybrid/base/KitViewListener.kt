package com.bytedance.lynx.hybrid.base

/** Hears a kit view's life: created, load start, finish and failure, first screen, destroyed. */
abstract class KitViewListener : KitLifecycle {
    open fun onPreKitCreate(kitType: HybridKitType) {}
    open fun onViewCreated(view: KitView) {}
    open fun onLoadStart(view: KitView, url: String) {}
    open fun onLoadFailed(view: KitView, url: String, hybridKitError: HybridKitError) {}
    open fun onLoadFailedWithReason(view: KitView, url: String, reason: String?) {}
    open fun onFirstScreen() {}
    open fun onDestroyed() {}
    open fun onPageUpdate() {}
    open fun onLoadFinish(view: KitView) {}
    open fun onReceivedError(view: KitView, url: String) {}
    open fun onRecycled() {}
}
