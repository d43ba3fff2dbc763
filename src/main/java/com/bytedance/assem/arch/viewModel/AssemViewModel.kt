package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.provider.ComponentProvider
import java.lang.ref.WeakReference

/**
 * A view model that holds one immutable [State] in a [StateStore]: reducers make each new state,
 * and subscribers get the properties they select, bound to their lifecycle.
 *
 * The initial state comes from [createInitialState] (or, in subclasses that name it so,
 * [createState], [defaultState] or [initialState]); [init] builds the store from it.
 */
abstract class AssemViewModel<S : State> : ViewModel() {

    lateinit var stateStore: StateStore<S>
        private set

    private var lifecycle: WeakReference<Lifecycle>? = null

    /** The hierarchy data of the container the view model was made for. */
    var hierarchyDataProvider: HierarchyData? = null

    /** The services of the container the view model was made for. */
    var assemHandle: AssemHandle? = null

    var hierarchyDataVScopeProvider: (() -> ComponentProvider?)? = null

    val isInit: Boolean
        get() = ::stateStore.isInitialized

    /**
     * When the item of the reused assem that this view model serves last reached it.
     */
    var itemTimestamp: Long = 0L
        private set

    fun updateTimestamp(timestamp: Long) {
        itemTimestamp = timestamp
    }

    /**
     * The item of the reused assem that this view model serves reaches it: the state becomes what
     * [invoke] (the reducer registered with [com.bytedance.assem.arch.reused.ViewModelRegistry])
     * makes of the state, the item and its payloads.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatchItem(data: Any?, payloads: List<Any>?, invoke: Any) {
        val reducer = invoke as (S, Any?, List<Any>) -> S
        stateStore.setState { reducer(this, data, payloads ?: emptyList()) }
    }

    fun setLifecycleOwner(lifecycle: WeakReference<Lifecycle>) {
        this.lifecycle = lifecycle
    }

    /** The lifecycle of the owner the view model was made for, while it lives. */
    fun getLifecycle(): Lifecycle? = lifecycle?.get()

    /**
     * Gives the view model its store, whose default state is the initial state passed through
     * [argumentsAcceptor] (e.g. to apply a screen's arguments), then calls [onSubscribe]. Only the
     * first call counts.
     */
    fun init(store: StateStore<S>, argumentsAcceptor: (S) -> S) {
        if (isInit) return
        store.defaultState = argumentsAcceptor(createInitialState())
        store.scope = viewModelScope
        stateStore = store
        onSubscribe()
    }

    /** Called once the store is set: the place to start listening to outside sources. */
    open fun onSubscribe() {}

    protected open fun createInitialState(): S = createState()

    protected open fun createState(): S = defaultState()

    protected open fun defaultState(): S = initialState()

    protected open fun initialState(): S =
        throw IllegalStateException("${javaClass.name} must override createInitialState()")

    /** The current state. */
    @get:JvmName("state")
    val state: S
        get() = stateStore.getData()

    fun getState(): S = state

    fun <R> withState(block: (S) -> R): R = block(state)

    /** Applies the reducer now, on the calling thread; subscribers get the new state if it differs. */
    fun setState(reducer: S.() -> S) {
        stateStore.setState(reducer)
    }

    fun setStateImmediate(reducer: S.() -> S) {
        stateStore.setState(reducer)
    }

    /** Applies the reducer on the assem IO executor. */
    fun setStateAsync(reducer: S.() -> S) {
        stateStore.setStateAsync(reducer)
    }

    override fun onCleared() {
        super.onCleared()
        if (isInit) stateStore.dispose()
    }
}
