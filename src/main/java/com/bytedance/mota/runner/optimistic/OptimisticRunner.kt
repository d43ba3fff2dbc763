/*
 * Emits a caller-supplied optimistic value ahead of the real result. When the request context
 * carries a ValueContext with a non-null value, that value is written to the cache filter's
 * storage as an Optimistic operation and emitted on the Optimistic stream. The first result of the
 * downstream runner follows it.
 */
package com.bytedance.mota.runner.optimistic

import com.bytedance.mota.Operation
import com.bytedance.mota.context.ValueContext
import com.bytedance.mota.context.getCacheFilter
import com.bytedance.mota.context.getCoroutineScope
import com.bytedance.mota.context.withStream
import com.bytedance.mota.runner.MotaRunner
import com.bytedance.mota.runner.MotaStream
import com.bytedance.mota.runner.Runner
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.storage.motacache.MotaCacheStorage
import com.bytedance.mota.storage.motacache.StorageOperation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OptimisticRunner : MotaRunner {

    override fun <D : Operation.OperationData> run(request: RunRequest<D>, runner: Runner): Flow<RunResult<D>> = flow {
        val resultBuilder = RunResult.Builder(request)
        val valueContext = request.context[ValueContext.ValueContextKey] as ValueContext?
        val optimisticValue = valueContext?.value
        // With no optimistic value, the flow emits only the downstream result.
        if (optimisticValue != null) {
            // Storage is skipped when no cache filter is set, but the value is still emitted.
            request.context.getCacheFilter<D>()?.let { cache ->
                MotaCacheStorage.store(cache, optimisticValue as D, StorageOperation.Optimistic)
            }
            resultBuilder.setData(optimisticValue as D)
            emit(resultBuilder.build().withStream(MotaStream.Optimistic))
        }
        // Only the first downstream result is forwarded; an empty downstream ends the flow after
        // the optimistic emission, if there was one.
        emit(runner.run(request).firstOrNull() ?: return@flow)
    }.flowOn(request.context.getCoroutineScope())

}
