/*
 * A list section holding its own cell list and lifecycle registry; each lifecycle method forwards
 * to LifecycleDispatcher, which moves the registry and invokes the matching callback. A page
 * loader is built lazily from pageConfig over cellList, and lifecycleOwner resolves through stub,
 * which must be set before it is read.
 */
package com.bytedance.ies.powerlist

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.ies.powerlist.PowerListLifecycleDispatcherContract.LifecycleDispatcher
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PowerPageLoader
import com.bytedance.ies.powerlist.page.config.PageConfigBase

abstract class PowerChunk : PowerListLifecycleDispatcherContract, PowerHost {
    override var context: Context? = null
    open val pageConfig: PageConfigBase<*>?
        get() = null
    override val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val cellList = ListState<CellModel>()
    lateinit var stub: PowerStub

    /**
     * pageConfig is read once, on first access; a null config leaves the loader null for good.
     */
    private val pageLoaderLazy: PowerPageLoader<*>? by lazy {
        pageConfig?.run { PowerPageLoader(this, cellList) }
    }
    internal val pageLoader: PowerPageLoader<*>? get() = pageLoaderLazy

    open fun resumeLifecycle(isVisible: Boolean) =
        LifecycleDispatcher.resumeLifecycle(this, isVisible)

    open fun createLifecycle() =
        LifecycleDispatcher.createLifecycle(this)

    open fun startLifecycle() =
        LifecycleDispatcher.startLifecycle(this)

    open fun pauseLifecycle() =
        LifecycleDispatcher.pauseLifecycle(this)

    open fun stopLifecycle() =
        LifecycleDispatcher.stopLifecycle(this)

    open fun destroyLifecycle() =
        LifecycleDispatcher.destroyLifecycle(this)

    override fun getLifecycle(): Lifecycle =
        LifecycleDispatcher.getLifecycle(this)

    /**
     * Reading this before stub is assigned throws UninitializedPropertyAccessException.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = stub.domain.chunkSubSystem
}
