/*
 * Runs creations as sessions keyed by a numeric id and publishes their state changes on one shared
 * LiveData. Starting a creation builds a session, attaches the request factory and a shared
 * listener, then stores the session in a concurrent map. Moving a creation looks its session up by
 * id and advances it from its current state on an IO coroutine. The listener posts each change and
 * drops a session from the map once it reports success.
 */
package com.bytedance.flow.butterfly.creation.arch.engine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.session.CreationSession
import com.bytedance.flow.butterfly.creation.arch.session.StateDriver
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.machine.state.StageState
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

class CreationEngineViewModel<T> : ViewModel(), CreationEngine<T> {

    private val stateLiveData: MutableLiveData<GenerationStageStateWrapper<T>> =
        MutableLiveData<GenerationStageStateWrapper<T>>()

    /**
     * Concurrent map, because coroutines on Dispatchers.IO read it while listener callbacks remove
     * entries.
     */
    private var generators = ConcurrentHashMap<Long, StateDriver<T>>()

    /**
     * One listener is shared by every session. It acts only on state changes and ignores records
     * and stage errors.
     */
    private val callback = object : CreationEngineListener<T> {

        override fun onStateChanged(creationId: Long, state: GenerationStageState<T>?) {
            // postValue is used because changes can arrive off the main thread. LiveData keeps
            // only the latest pending value, so rapid changes can merge into a single delivery.
            getStateLiveData().postValue(GenerationStageStateWrapper(creationId, state))
            when (state) {
                is GenerationStageState.SuccessState -> generators.remove(state.creationId)
                else -> {

                }
            }
        }

        override fun onRecordProduced(record: CreationRecord?, index: Int) {

        }

        override fun onStageError(error: StageState) {

        }
    }

    override fun getStateLiveData(): MutableLiveData<GenerationStageStateWrapper<T>> = stateLiveData

    override fun startGeneration(requestFactory: CreationRequestFactory<T>): Long {
        // The id is the factory's hash code. A factory with an equal hash code maps to the same
        // key and replaces the stored session.
        val id = requestFactory.hashCode().toLong()
        CreationSession<T>(id).apply {
            this.attach(requestFactory, callback)
            generators[id] = this
        }
        return id
    }


    override fun moveToTargetState(creationId: Long, targetState: GenerationStageState<T>) {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                ALog.i(
                    "CreationEngineViewModel",
                    "moveToTargetState: exceptionHandler ${Unit}"
                )
            }
        }
        viewModelScope.safeLaunch(Dispatchers.IO + exceptionHandler) {
            // An unknown id, or one removed after success, gives null, and the coroutine then does
            // nothing.
            val driver = generators[creationId]
            driver?.apply {
                // Throws NullPointerException when the session has no current state yet.
                val fromState = driver.state!!
                driver.advance(fromState, targetState)
            }
        }
    }

    companion object
}
