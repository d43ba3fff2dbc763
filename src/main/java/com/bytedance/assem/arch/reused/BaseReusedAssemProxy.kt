/*
 * Base for proxies that serve as lifecycle owner, view-model store owner and proxy receiver for
 * reused assems, holding per-binding state such as bound data, host, index, position provider and
 * timestamp. Every binding and host-lifecycle hook is an open no-op, so subclasses override only
 * what they use. Initialization is a one-way flag, set by markInitialized and read through
 * isInitialized.
 */
package com.bytedance.assem.arch.reused

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.tiktok.proxy.IVMProxy
import com.bytedance.tiktok.proxy.ProxyReceiver
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseReusedAssemProxy :
    LifecycleOwner,
    ViewModelStoreOwner,
    IVMProxy<ProxyReceiver, Any>,
    ProxyReceiver {

    var viewModelProvider: ViewModelProvider? = null

    var timestamp: Long = 0

    protected var hostClass: kotlin.reflect.KClass<out ReusedAssem<out ProxyReceiver>>? = null

    /**
     * Stays -1 until setIndex is called.
     */
    private var index: Int = -1

    /**
     * Anyone can read it, but only subclasses write it; dataInternal returns this same value.
     */
    var data: Any? = null
        protected set

    protected val dataInternal: Any?
        get() = data

    protected var host: ReusedAssem<out ProxyReceiver>? = null
    /**
     * markInitialized only ever sets this to true, and nothing in this class resets it.
     */
    private var initialized: Boolean = false

    protected val isInitialized: Boolean
        get() = initialized

    /**
     * Null unless a subclass overrides it.
     */
    open val stateSubject: io.reactivex.subjects.BehaviorSubject<ReusedEvent>? = null

    var positionProvider: (() -> Int)? = null

    var extra: Any? = null

    fun setIndex(index: Int) {
        this.index = index
    }

    open fun markInitialized() {
        initialized = true
    }

    /**
     * Empty default, like every hook that follows, so overriding is optional.
     */
    open fun onViewModelBound(
        vm: AssemViewModel<*>,
        invoke: Any
    ) {

    }

    open fun <T : ReusedAssem<out ProxyReceiver>, ITEM> onItemBound(
        host: T,
        data: ITEM,
        dataList: List<Any?>?,
        getter: ((ITEM) -> Unit)?,
        position: (() -> Int)?
    ) {

    }

    open fun onHostBound(host: ReusedAssem<*>, time: Long) {

    }

    open fun onHostStart() {

    }

    open fun onHostStop() {

    }

    open fun <VM : AssemViewModel<S>, S : State, ITEM> onViewModelInvoked(
        vm: VM,
        invoke: S.(ITEM?, List<Any?>) -> S
    ) {

    }

    open fun onListUpdated(
        dataList: List<Any?>?,
        host: ReusedAssem<*>,
        list: Any?,
        payload: Any?,
        position: (() -> Int)?
    ) {

    }

    open fun onRecycle() {

    }

    private val subProxies = CopyOnWriteArrayList<BaseReusedAssemProxy>()
}
