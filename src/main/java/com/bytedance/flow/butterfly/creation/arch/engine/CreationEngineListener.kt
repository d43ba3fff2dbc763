/*
 * Callbacks a creation session uses to report state changes, produced records with their index,
 * and stage errors back to its owner.
 */
package com.bytedance.flow.butterfly.creation.arch.engine

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.machine.state.StageState

interface CreationEngineListener<T> {

    fun onStateChanged(creationId: Long, state: GenerationStageState<T>?)

    fun onRecordProduced(record: CreationRecord?, index: Int)

    fun onStageError(error: StageState)
}
