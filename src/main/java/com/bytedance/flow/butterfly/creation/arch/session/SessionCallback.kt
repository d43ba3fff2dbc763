/*
 * Handed to stage states so they can read the session's id and factory, move the session on
 * through transitionTo, and report produced records and stage errors.
 */
package com.bytedance.flow.butterfly.creation.arch.session

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.machine.state.StageState

interface SessionCallback<T> {
    val creationId: Long
    
    val factory: CreationRequestFactory<T>?
    
    suspend fun transitionTo(state: GenerationStageState<T>)
    
    fun onRecord(record: CreationRecord?, index: Int)
    
    fun onError(error: StageState)
}
