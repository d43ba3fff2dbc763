package com.bytedance.mota.runner

import com.bytedance.mota.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A chain of runners from [index] on: the first runs the request with the rest of the chain
 * behind it; past the last runner the request gives no result.
 */
class Runner(private val runners: List<MotaRunner>, private val index: Int = 0) {
    fun <D : Operation.OperationData> run(request: RunRequest<D>): Flow<RunResult<D>> {
        val runner = runners.getOrNull(index) ?: return emptyFlow()
        return runner.run(request, Runner(runners, index + 1))
    }
}
