/*
 * Runs prompt optimization for a screen and publishes the result as a title state plus a list of
 * suggested prompts. Each public action first sets a title state and clears the items, then
 * realFetch cancels any running job and collects the response flow from ButterflyAigcApi on the IO
 * dispatcher. Each successful response maps its type to a title state and may append suggestion
 * rows, while a non-zero status code resets to INIT. The last request is kept so retry can resend
 * it, and cancelOptimize stops the job and resets.
 */
package com.bytedance.flow.butterfly.prompt.optimize

import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.creation.kotlin.OptimizePromptV2Request
import butterfly.api.aigc.creation.kotlin.OptimizeType
import butterfly.api.aigc.creation.kotlin.PageType
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.netConfig.ButterflyAigcApi
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class PromptOptimizeViewModel : AssemViewModel<PromptOptimizeState>() {

    companion object {
        private const val TAG = "PromptOptimizeViewModel"
        /**
         * The size check runs before appending, so a response with several prompts can push the
         * list past this value.
         */
        private const val MAX_SIZE = 3
    }

    /**
     * Null until optimizePrompt runs, so an earlier retry only sets CHANGING and fetches nothing.
     */
    private var request: OptimizePromptV2Request? = null
    /**
     * Written on the caller's thread and read in the IO catch block; cancelOptimize nulls it so a
     * late failure publishes nothing.
     */
    @Volatile
    private var fetchJob: Job? = null

    override fun createInitialState(): PromptOptimizeState {
        return PromptOptimizeState()
    }

    fun optimizePrompt(
        prompt: String,
        isFirstLoad: Boolean,
        expandBtn: Boolean,
        gender: String,
        pageType: PageType?
    ) {
        // Items are cleared first because each response appends to the current list.
        setState { copy(titleState = PromptOptimizeTitleState.LOADING, items = emptyList()) }
        // isFirstLoad goes to userSelect and expandBtn to hasHumanFace; a null pageType falls back
        // to DigitalAvatar.
        val request = OptimizePromptV2Request(
            prompt = prompt,
            userSelect = isFirstLoad,
            hasHumanFace = expandBtn,
            keywords = emptyList(),
            gender = gender,
            pageType = pageType ?: PageType.DigitalAvatar
        )

        this.request = request
        realFetch(request)
    }

    fun updateFlag(flag: Boolean) {
        setState { copy(flag = flag) }
    }

    fun cancelOptimize() {
        fetchJob?.cancel()
        fetchJob = null
        setState { copy(titleState = PromptOptimizeTitleState.INIT, items = emptyList()) }
    }

    fun retry() {
        setState { copy(titleState = PromptOptimizeTitleState.CHANGING, items = emptyList()) }
        // Resends the stored request unchanged.
        realFetch(request)
    }

    fun markPerfect(){
        // Only changes state; it does not cancel a running fetch, whose later responses can
        // overwrite this.
        setState { copy(titleState = PromptOptimizeTitleState.Perfect, items = emptyList()) }
    }

    private fun realFetch(request: OptimizePromptV2Request?) {
        if (request == null) return

        // Cancelling the previous job keeps a single collection writing items, so results from two
        // requests do not mix.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launchSafely(context = Dispatchers.IO) {
            // Stays INIT until a successful response arrives.
            var finalCode: PromptOptimizeTitleState = PromptOptimizeTitleState.INIT

            try {
                ButterflyAigcApi.optimizePromptV2Sync(request)
                    .onStart {
                    }
                    .catch {
                        // Only publish a result that was already received before the failure
                        if (finalCode != PromptOptimizeTitleState.INIT && fetchJob != null)
                            setState { copy(titleState = finalCode) }
                    }
                    .collect { response ->
                        if (response.statusInfo.statusCode == 0) {
                            finalCode = when (response.type) {
                                OptimizeType.NeedExpand -> PromptOptimizeTitleState.NeedExpand
                                OptimizeType.NeedCompress -> PromptOptimizeTitleState.NeedCompress
                                OptimizeType.NeedOptimize -> PromptOptimizeTitleState.NeedOptimize
                                OptimizeType.Perfect -> PromptOptimizeTitleState.Perfect
                                // Unknown is shown as a failure.
                                OptimizeType.Unknown -> PromptOptimizeTitleState.FAIL
                            }
                            setState { copy(titleState = finalCode) }

                            val items = state.items
                            // Example: with 0 items and a response of 2 prompts the list becomes
                            // 2; with 3 items later responses add nothing. Perfect responses never
                            // add rows.
                            if (items.size < MAX_SIZE && response.type != OptimizeType.Perfect) {
                                val newItems = items.toMutableList().apply {
                                    addAll(response.prompt.map {
                                        // Rows take the flag current when the response arrives;
                                        // updateFlag later does not restyle existing rows.
                                        PromptOptimizeItem(
                                            isWhite = state.flag,
                                            content = it
                                        )
                                    })
                                }
                                setState {
                                    copy(
                                        items = newItems
                                    )
                                }
                            }
                        } else {
                            setState {
                                copy(
                                    titleState = PromptOptimizeTitleState.INIT,
                                    items = emptyList()
                                )
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Failures are only logged, so the state last published stays on screen.
                ALog.d(TAG, "fetch failed: $e")
            }
        }
    }

}
