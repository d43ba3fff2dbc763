/*
 * Routes an operation to a chain of runners and returns that chain's result flow. mutate wraps a
 * mutation in a QueryBuilder bound to this instance and its context, and execute picks the chain
 * by operation type. The cache, optimistic and supervisor runners are created lazily once per Mota
 * and reused across calls, while a new NetworkRunner is built for every call.
 */
package com.bytedance.mota

import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.queue.PQSupervisor
import com.bytedance.mota.runner.Runner
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.runner.cache.CacheRunner
import com.bytedance.mota.runner.optimistic.OptimisticRunner
import com.bytedance.mota.runner.network.NetworkRunner
import kotlinx.coroutines.flow.Flow

class Mota(private val context: MotaContext = MotaContext.EMPTY) {
    private val cacheRunnerProvider: CacheRunner by lazy {
        CacheRunner()
    }

    /**
     * PQSupervisor is a shared object, so the first mutation through each Mota overwrites its
     * config with that Mota's context.
     */
    private val supervisorProvider: PQSupervisor by lazy {
        PQSupervisor.apply {
            config = create()
        }
    }

    private val requestRunnerProvider: OptimisticRunner by lazy {
        OptimisticRunner()
    }

    fun create(): MotaContext {
        return context
    }

    fun <D : Mutation.MutationData> mutate(mutation: Mutation<D>): QueryBuilder<D> {
        return QueryBuilder(context, this, mutation)
    }

    /**
     * Mutations go through the optimistic runner, the queue and the network;
     * queries go through the cache and the network.
     */
    fun <D : Operation.OperationData> execute(request: RunRequest<D>): Flow<RunResult<D>> {
        // Mutation is checked before Query, so an operation that implements both takes the
        // mutation chain; any other operation throws.
        val runner = when (request.operation) {
            is Mutation<*> -> {
                Runner(listOf(requestRunnerProvider, supervisorProvider, NetworkRunner(context)))
            }
            is Query<*> -> {
                Runner(listOf(cacheRunnerProvider, NetworkRunner(context)))
            }
            else -> {
                throw RuntimeException("this operation: $request not support")
            }
        }
        return runner.run(request)

    }

    companion object {
        private var sharedContext: MotaContext? = null
        fun getSharedContext(): MotaContext? = sharedContext
    }
}
