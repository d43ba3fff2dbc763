package com.bytedance.mota.runner

import com.bytedance.mota.Operation
import kotlinx.coroutines.flow.Flow

/**
 * One link of a request's chain: it answers the request itself, or hands it on to [Runner], the
 * rest of the chain, and works on what comes back.
 */
interface MotaRunner {
    fun <D : Operation.OperationData> run(request: RunRequest<D>, runner: Runner): Flow<RunResult<D>>
}
