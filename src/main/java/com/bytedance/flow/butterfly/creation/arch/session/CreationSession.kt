/*
 * Runs one creation's stage states and passes their events to a listener. attach installs the
 * factory, listener and an initial state. advance then moves to a new state and stores a pending
 * target. Each state's doAction gets the session as its callback and may call transitionTo to
 * chain further states, which keep running until one sorts past the pending target.
 */
package com.bytedance.flow.butterfly.creation.arch.session

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineListener
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.machine.state.StageState

class CreationSession<T>(override val creationId: Long) : StateDriver<T>, SessionCallback<T> {
    override var factory: CreationRequestFactory<T>? = null
        private set
    private var currentState: GenerationStageState<T>? = null
    private var pendingState: GenerationStageState<T>? = null
    private var listener: CreationEngineListener<T>? = null

    override val state: GenerationStageState<T>?
        get() = currentState

    override suspend fun advance(
        newState: GenerationStageState<T>,
        pending: GenerationStageState<T>?
    ) {
        val oldState = currentState
        val oldIndex = oldState?.sortIndex ?: 0
        val pendingIndex = pending?.sortIndex ?: 0
        // A null current or pending state counts as index 0. For example, current 2 with pending 5
        // goes on. Current 5 with pending 5 changes nothing, and neither does any non-negative
        // current index with a null pending.
        if (oldIndex >= pendingIndex) return

        currentState = newState
        pendingState = pending

        listener?.onStateChanged(creationId, newState)
        currentState?.doAction(this)
    }

    /**
     * Must precede advance; until then the listener is null and its events are dropped.
     */
    override fun attach(factory: CreationRequestFactory<T>, listener: CreationEngineListener<T>) {
        this.factory = factory
        this.listener = listener
        currentState = GenerationStageState.InitState()
    }

    override fun onRecord(record: CreationRecord?, index: Int) {
        listener?.onRecordProduced(record, index)
    }

    override fun onError(error: StageState) {
        listener?.onStageError(error)
    }

    override suspend fun transitionTo(state: GenerationStageState<T>) {
        currentState = state
        listener?.onStateChanged(creationId, state)
        val index = state.sortIndex
        val pendingIndex = pendingState?.sortIndex ?: 0
        // The state is stored and announced even if it is not run. With pending index 5, a state
        // of index 6 ends the chain here.
        if (index > pendingIndex) return
        currentState?.doAction(this)
    }
}
