package com.bytedance.assem.arch.reused

import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.ProviderExtensions
import com.bytedance.provider.SourceScope
import com.bytedance.tiktok.proxy.ProxyReceiver

/**
 * A recycled assem that fills a whole list cell: the cell inflates its layout ([getLayoutId]) and
 * hands the view in as its container before the assem is mounted; on mounting it takes that view
 * ([onViewCreated], where it assembles its content assems, which find its own abilities), then
 * [onAssembled]. It is the scope
 * of the abilities of its cell ([cellScope]).
 */
abstract class ReusedUISlotAssem<RECEIVER : ProxyReceiver> : ReusedUIAssem<RECEIVER>() {

    /**
     * The cell's own scope of abilities, below its host's: each cell's content assems register and
     * find their abilities here, apart from the other cells'.
     */
    val cellScope: ComponentProvider by lazy(LazyThreadSafetyMode.NONE) {
        SourceScope(this, "cell@" + System.identityHashCode(this), ProviderExtensions.findScope(parentOwner()))
    }

    open fun getLayoutId(): Int = 0

    open fun layoutId(): Int = getLayoutId()

    override fun bindContent() {
        if (!hasContainerView()) return
        // The cell's own abilities are in its scope before its content assems mount and look them up.
        AssemProviderUtils.registerProvider(this)
        attachView(containerView)
        onViewInflated(containerView)
        onAssembled()
    }

    /**
     * The assem has its view and its content assems are mounted.
     */
    open fun onAssembled() {}

    /**
     * The cell lets go of its view: the assem drops what it holds of it.
     */
    open fun releaseBinding() {}
}
