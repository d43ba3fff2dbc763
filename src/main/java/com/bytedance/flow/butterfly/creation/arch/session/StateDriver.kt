/*
 * Outside control of a session's stage machine. attach comes first to supply the factory and
 * listener. advance then feeds in new states with an optional pending target, and state reads the
 * current one.
 */
package com.bytedance.flow.butterfly.creation.arch.session

import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineListener
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState

interface StateDriver<T> {
    // called when new state arrives
    suspend fun advance(
        newState: GenerationStageState<T>,
        pending: GenerationStageState<T>?
    )
    
    val state: GenerationStageState<T>?
    
    fun attach(factory: CreationRequestFactory<T>, listener: CreationEngineListener<T>)
}
