/*
 * Pairs a state with its creation id so one LiveData can carry updates for several creations.
 */
package com.bytedance.flow.butterfly.creation.arch.engine

import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState

data class GenerationStageStateWrapper<T>(

    val creationId: Long,

    val state: GenerationStageState<T>?
)
