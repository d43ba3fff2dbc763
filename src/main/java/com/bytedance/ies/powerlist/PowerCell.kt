/*
 * A RecyclerView view holder that is also its own lifecycle owner: LifecycleDispatcher moves its
 * LifecycleRegistry and fires the PowerLifecycleCallbacks hooks. The cell observes the lifecycle
 * of getOwner() and mirrors that owner's events, while each bindCellWithPayloads ends the previous
 * run and replays start and resume. The lifecycleActive flag gates the start, resume, pause and
 * stop dispatches. Item views come from a plain inflate or, when the adapter's page config enables
 * pre-inflate, from ViewPreloader.
 */
package com.bytedance.ies.powerlist

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.PowerListLifecycleDispatcherContract.LifecycleDispatcher
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.tiktok.proxy.IVMProxyHolder
import com.bytedance.tiktok.proxy.ProxyCallback
import com.bytedance.tiktok.proxy.list.ProxyEntry
import com.layout.preload.LayoutCreators
import com.layout.preload.ViewPreloader

abstract class PowerCell<T : CellModel> : RecyclerView.ViewHolder, LifecycleEventObserver,
    PowerListLifecycleDispatcherContract, PowerHost, IVMProxyHolder<PowerCell<T>, T> {
    var stub: PowerStub? = null
    private var boundOwner: LifecycleOwner? = null
    val adapterLifecycleOwner: LifecycleOwner?
        get() = adapter?.lifecycle
    private var _cellData: T? = null

    var recyclerView: RecyclerView? = null
    var adapter: PowerAdapter? = null

    @MainThread
    constructor() : this(CellPlaceholder.createView())
    @MainThread
    private constructor(itemView: View) : super(itemView)

    /**
     * Starts in INITIALIZED; getLifecycle returns this registry, so observers of the cell track it
     * rather than the owner.
     */
    override val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private val self: PowerCell<T> = this

    /**
     * Set after the first attempt even when getOwner() was null, and never reset, so the cell
     * registers with at most one owner.
     */
    private var cellListenerRegistered = false

    private var listProxy: ProxyEntry<PowerCell<T>, T>? = null
    private var proxyHolder: ProxyCallback<PowerCell<T>, T>? = null
    override var entry: ProxyEntry<PowerCell<T>, T>?
        get() = listProxy
        set(value) {
            listProxy = value
        }
    override val callback: ProxyCallback<PowerCell<T>, T>?
        get() = proxyHolder

    fun getCellData() = _cellData
    open fun getOwner(): LifecycleOwner? = boundOwner

    private val hasEnabledConfig: Boolean
        get() = adapter?.pageConfigSubject?.value?.enablePreInflate ?: false

    /**
     * The base body forwards to onBindCell with no payloads, so an override that skips super never
     * reaches onBindCell on full binds.
     */
    @CallSuper
    open fun bindCell(t: T) {
        onBindCell(t, emptyList())
    }

    // 先结束上一次的生命周期再重新开始；payloads 为空时走全量绑定
    fun bindCellWithPayloads(data: T?, payloads: List<Any>?) {
        // Ending first drops a RESUMED registry to CREATED so beginLifecycle can replay start and
        // resume; this runs even for null data, and null or empty payloads take the full bindCell
        // path.
        endLifecycle()
        initLifecycle()
        if (data == null) return
        if (payloads?.isNotEmpty() == true) {
            onBindCell(data, payloads)
        } else {
            bindCell(data)
        }
    }

    open fun onBindCell(t: T, payloads: List<Any>) {
    }

    private fun initLifecycle() {
        // Registering first matters: addObserver replays the owner's events while lifecycleActive
        // is false, so only createLifecycle acts; a resumed owner thus leaves the registry
        // CREATED, then beginLifecycle starts it and resumes with isVisible false.
        registerLifecycleObserver()
        beginLifecycle()
    }

    open fun setLifecycleOwner(value: LifecycleOwner?) {
        boundOwner = value
    }

    open fun attachLifecycle() {
        // Here the order is reversed: with the flag already set, the catch-up events of a first
        // registration can run start and resume through onStateChanged with isVisible true.
        beginLifecycle()
        registerLifecycleObserver()
    }

    /**
     * Catches the registry up to RESUMED from CREATED or STARTED; from INITIALIZED or RESUMED it
     * only sets the flag.
     */
    private fun beginLifecycle() {
        lifecycleActive = true
        when (lifecycle.currentState) {
            Lifecycle.State.CREATED -> {
                dispatchStart()
                dispatchResume(false)
            }
            Lifecycle.State.STARTED -> {
                dispatchResume(false)
            }
            else -> {
            }
        }

    }

    /**
     * Gates dispatchStart, dispatchResume, dispatchPause and dispatchStop; createLifecycle and the
     * ON_DESTROY in destroyCell ignore it.
     */
    private var lifecycleActive: Boolean = false

    protected fun registerLifecycleObserver() {
        if (!cellListenerRegistered) {
            getOwner()?.lifecycle?.addObserver(this)
            cellListenerRegistered = true
        }
    }

    private fun endLifecycle() {
        dispatchLifecycleEnd()
    }

    /**
     * If the flag is already false, the dispatch calls return at once and only the flag is
     * cleared.
     */
    private fun dispatchLifecycleEnd() {
        when (lifecycle.currentState) {
            Lifecycle.State.RESUMED -> {
                dispatchPause()
                dispatchStop()
            }
            Lifecycle.State.CREATED,
            Lifecycle.State.STARTED,
            -> {
                dispatchStop()
            }
            else -> {
            }
        }
        lifecycleActive = false
    }

    fun setCellData(t: T) {
        _cellData = t
    }

    @LayoutRes

    /**
     * 子cell布局的id，大于 0 时才会被加载
     */
    open fun getLayoutId(): Int = 0

    open fun onBindData(payload: Any?) {
    }

    /**
     * A layout id of zero or less, the default, throws IllegalArgumentException, so subclasses
     * must override getLayoutId or this method.
     */
    open fun createItemView(parent: ViewGroup): View = getLayoutId().takeIf { it > 0 }?.let { layoutId ->
        inflateItemView(parent, layoutId)
    } ?: throw java.lang.IllegalArgumentException("onCreateItemView layoutId is valid!!")

    fun inflateItemView(parent: ViewGroup, layoutId: Int): View {
        // With pre-inflate on, the parent's context must be an Activity or IllegalStateException
        // is thrown; a missing layout creator is only logged.
        return if (hasEnabledConfig) {
            val context = parent.context
            if (context !is Activity) throw IllegalStateException("context is not an Activity??")
            if (LayoutCreators.find(layoutId) == null) {
                Log.e("PowerList_Doctor", "inflateItemView null")
            }
            // 从预加载缓存中取 view，缓存未就绪时补充预加载
            ViewPreloader.obtain(context, layoutId).also {
                if (!ViewPreloader.isPreloaded(context, layoutId)) ViewPreloader.preload(context, layoutId)
            }
        } else {
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        }
    }

    open fun dispatchStart() {
        if (!lifecycleActive) return
        LifecycleDispatcher.startLifecycle(this)
    }

    open fun dispatchResume(isVisible: Boolean) {
        if (!lifecycleActive) return
        LifecycleDispatcher.resumeLifecycle(this, isVisible)
    }

    open fun dispatchPause() {
        if (!lifecycleActive) return
        LifecycleDispatcher.pauseLifecycle(this)
    }

    open fun dispatchStop() {
        if (!lifecycleActive) return
        LifecycleDispatcher.stopLifecycle(this)
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    open fun onUnbind() {
        dispatchLifecycleEnd()
    }

    override fun getLifecycle(): Lifecycle = LifecycleDispatcher.getLifecycle(this)

    open fun destroyCell() {
        // Pause and stop run before ON_DESTROY; ON_DESTROY goes straight to the registry, so
        // onDestroyed is called here by hand.
        endLifecycle()
        lifecycleRegistry.handleLifecycleEvent(
            Lifecycle.Event.ON_DESTROY
        )
        getOwner()?.lifecycle?.removeObserver(this)
        onDestroyed()
    }

    /** The fragment that shows this cell's list, where the cell finds its view models; else the list's owner. */
    override val lifecycleOwner: LifecycleOwner?
        get() = adapter?.hostOwner ?: adapterLifecycleOwner

    override val context: Context
        get() = itemView.context

    /**
     * A resume from the owner reports isVisible true, and the owner's ON_DESTROY destroys the
     * cell.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> createLifecycle()
            Lifecycle.Event.ON_START -> dispatchStart()
            Lifecycle.Event.ON_RESUME -> dispatchResume(true)
            Lifecycle.Event.ON_PAUSE -> dispatchPause()
            Lifecycle.Event.ON_STOP -> dispatchStop()
            Lifecycle.Event.ON_DESTROY -> destroyCell()
            else -> Unit
        }
    }

    open fun createLifecycle() {
        LifecycleDispatcher.createLifecycle(this)
    }
}
