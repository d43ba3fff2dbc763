package com.bytedance.assem.arch.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.findAssemSupervisor
import com.bytedance.assem.arch.extensions.findFragment
import com.bytedance.assem.arch.track.LifecycleStage

/**
 * A component of a screen. It is mounted on a host (an activity, a fragment or another assem)
 * through an [AssemSupervisor] and follows the host's lifecycle: onCreate, onStart, onResume,
 * onPause, onStop and onDestroy run as the host moves, and its view models live in its own store,
 * cleared when it is destroyed.
 */
abstract class Assem : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    private val lifecycleRegistry = LifecycleRegistry(this)

    private val store = ViewModelStore()

    private var config: AssemConfig<out Assem>? = null

    private var tag: String? = null

    private var immediate = true

    private var parent: LifecycleOwner? = null

    private var container: AssemSupervisor? = null

    private var hostViewCreated = false

    /**
     * The stage whose work runs now, null between stages.
     */
    var currentStage: LifecycleStage? = null
        private set

    private val hostObserver = LifecycleEventObserver { _, event -> dispatchHostEvent(event) }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun getViewModelStore(): ViewModelStore = store

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelProvider.NewInstanceFactory()

    fun getAssemLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * The key this assem is told apart by among assems of its class (its config's tag).
     */
    val key: String?
        get() = tag

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setImmediate(immediate: Boolean) {
        this.immediate = immediate
    }

    fun isImmediate(): Boolean = immediate

    open fun getConfig(): AssemConfig<out Assem> {
        return config ?: throw IllegalStateException("$this has no config")
    }

    open fun setConfig(v: AssemConfig<out Assem>) {
        val old = config
        config = v
        if (old != null && old !== v) onConfigChanged(old)
    }

    /**
     * A factory hands itself on before it configures this assem.
     */
    open fun onConfigUpdated(config: AssemConfig<out Assem>) {
        this.config = config
    }

    open fun onConfigChanged(oldConfig: AssemConfig<out Assem>) {}

    /**
     * The owner this assem is mounted on.
     */
    fun parentOwner(): LifecycleOwner {
        return parent ?: throw IllegalStateException("$this is not mounted")
    }

    /**
     * The supervisor this assem is mounted in (its host's).
     */
    fun parentOwnerOrNull(): LifecycleOwner? = parent

    fun getContainer(): AssemSupervisor {
        return container ?: throw IllegalStateException("$this is not mounted")
    }

    /**
     * The assems mounted on this one, null while none can be.
     */
    val children: List<Assem>?
        get() = if (parent == null) null else findAssemSupervisor(this)?.assems

    fun hostActivity(): FragmentActivity? = findActivity(this)

    /**
     * This assem's own hierarchy data and services, chained to its host's.
     */
    val hierarchy: Hierarchy
        get() = Hierarchy(this)

    class Hierarchy(private val assem: Assem) {
        private val assembler: Assembler
            get() = Assembler.of(requireNotNull(assem.hostActivity()) { "$assem has no activity" })

        val data: HierarchyData
            get() = assembler.hierarchyData(assem)

        val handle: AssemHandle
            get() = assembler.assemHandle(assem)
    }

    fun hostFragment(): Fragment? = findFragment(this)

    fun hostContext(): Context? = hostFragment()?.context ?: hostActivity()

    /** [hostContext] under the names the assems call it by. */
    fun getHostContext(): Context? = hostContext()

    fun assemContext(): Context? = hostContext()

    fun requireContext(): Context = hostContext() ?: throw IllegalStateException("$this has no context")

    val isHostViewCreated: Boolean
        get() = hostViewCreated

    /**
     * Runs [block] as the work of [stage].
     */
    fun runInStage(stage: LifecycleStage, block: () -> Unit) {
        val previous = currentStage
        currentStage = stage
        try {
            block()
        } finally {
            currentStage = previous
        }
    }

    internal fun attach(parent: LifecycleOwner, container: AssemSupervisor) {
        this.parent = parent
        this.container = container
        // Adding the observer replays the host's events up to its current state.
        parent.lifecycle.addObserver(hostObserver)
        onAttach()
    }

    /**
     * Takes this assem off its host before the host ends: it is destroyed at once.
     */
    internal fun unmount() {
        parent?.lifecycle?.removeObserver(hostObserver)
        onDetach()
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            moveTo(Lifecycle.State.DESTROYED)
        }
    }

    private fun moveTo(target: Lifecycle.State) {
        while (lifecycleRegistry.currentState != target) {
            val event = if (lifecycleRegistry.currentState < target) {
                Lifecycle.Event.upFrom(lifecycleRegistry.currentState)
            } else {
                Lifecycle.Event.downFrom(lifecycleRegistry.currentState)
            } ?: return
            dispatchHostEvent(event)
        }
    }

    private fun dispatchHostEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                lifecycleRegistry.handleLifecycleEvent(event)
                runInStage(LifecycleStage.ON_CREATE) { onCreate() }
                onAssemCreate()
            }
            Lifecycle.Event.ON_START -> {
                lifecycleRegistry.handleLifecycleEvent(event)
                runInStage(LifecycleStage.ON_START) { onStart() }
            }
            Lifecycle.Event.ON_RESUME -> dispatchResume()
            Lifecycle.Event.ON_PAUSE -> {
                runInStage(LifecycleStage.ON_PAUSE) { onPause() }
                lifecycleRegistry.handleLifecycleEvent(event)
            }
            Lifecycle.Event.ON_STOP -> {
                runInStage(LifecycleStage.ON_STOP) { onStop() }
                lifecycleRegistry.handleLifecycleEvent(event)
            }
            Lifecycle.Event.ON_DESTROY -> {
                parent?.lifecycle?.removeObserver(hostObserver)
                runInStage(LifecycleStage.ON_DESTROY) { onDestroy() }
                onAssemDestroy()
                lifecycleRegistry.handleLifecycleEvent(event)
                store.clear()
                container?.assems?.remove(this)
            }
            else -> Unit
        }
    }

    /**
     * The host resumes: this assem's lifecycle is resumed, then [onResume] runs.
     */
    open fun dispatchResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        runInStage(LifecycleStage.ON_RESUME) { onResume() }
    }

    fun assemLifecycleRegistry(): LifecycleRegistry = lifecycleRegistry

    /**
     * Mounted on its host (its lifecycle has caught up with the host's): an assem that binds its
     * views on mounting does it here.
     */
    open fun onAttach() {}

    /**
     * Taken off its host before the host ends.
     */
    open fun onDetach() {}

    /**
     * Hooks of the view-building assems: the host hands its view in, the assem readies its own.
     */
    open fun injectView() {}

    protected open fun prepareView() {}

    /**
     * Runs [runnable] once the assem can (at once here; an assem whose view comes later queues it).
     */
    open fun runTask(runnable: () -> Unit) {
        runnable()
    }

    open fun hideView() {}

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onAssemCreate() {}

    open fun onAssemDestroy() {}

    /**
     * The host's view stands: an assem that shows views may now build them.
     */
    open fun onHostViewCreated() {
        dispatchHostViewCreated()
    }

    protected fun dispatchHostViewCreated() {
        hostViewCreated = true
    }

    open fun isRenderEnabled(): Boolean = true

    open fun setRenderEnabled(enables: Boolean) {}

    open fun onStageOne() {}

    open fun onStageTwo() {}

    open fun onStageThree() {}
}
