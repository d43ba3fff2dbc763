/*
 * Fluent builder that gathers context for one operation and turns it into a result flow.
 * withContext merges more context into the builder's own and returns the same builder, so calls
 * chain.
 */
package com.bytedance.mota

import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import kotlinx.coroutines.flow.Flow

class QueryBuilder<D : Operation.OperationData>(
    gContext: MotaContext,
    private val mota: Mota,
    private val operation: Operation<D>
) {
    private var context = gContext

    private fun createRequest(): RunRequest<D> {
        return RunRequest(operation, context, mota)
    }

    fun withContext(MotaContext: MotaContext): QueryBuilder<D> {
        context = context + MotaContext
        return this
    }

    /**
     * A new RunRequest is built on each call, so a later withContext affects only later fetches.
     */
    fun fetch(): Flow<RunResult<D>> {
        return createRequest().flow()
    }
}
