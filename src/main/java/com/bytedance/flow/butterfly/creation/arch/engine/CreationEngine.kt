/*
 * Contract for starting creations and steering each one by its id, with progress for every
 * creation published on one shared LiveData.
 */
package com.bytedance.flow.butterfly.creation.arch.engine

import androidx.lifecycle.MutableLiveData
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState

interface CreationEngine<T> {

    fun startGeneration(requestFactory: CreationRequestFactory<T>): Long

    fun getStateLiveData(): MutableLiveData<GenerationStageStateWrapper<T>>

    fun moveToTargetState(creationId: Long, targetState: GenerationStageState<T>)
}
