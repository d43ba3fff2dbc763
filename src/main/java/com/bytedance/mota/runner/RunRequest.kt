package com.bytedance.mota.runner

import com.bytedance.mota.Mota
import com.bytedance.mota.Operation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.getCacheKey
import kotlinx.coroutines.flow.Flow

/**
 * An operation to run in a context, by the [Mota] that made it.
 */
class RunRequest<D : Operation.OperationData>(
    val operation: Operation<D>,
    val context: MotaContext,
    val mota: Mota
) {
    /** The key its data is cached under: the context's name, else the operation's class. */
    val cacheKey: String
        get() = context.getCacheKey() ?: operation.javaClass.name

    /** Runs the request; each result comes as the chain produces it. */
    fun flow(): Flow<RunResult<D>> = mota.execute(this)

    override fun toString(): String = "RunRequest(operation=$operation)"
}
