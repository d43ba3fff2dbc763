package com.bytedance.mota.runner

import com.bytedance.mota.Operation
import com.bytedance.mota.context.EmptyContext
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.error.ErrorResult
import com.bytedance.mota.error.Failure
import com.bytedance.mota.status.RunStatus

/**
 * What running a request gave: a [Success] with its data, or a result with its failure or its
 * status in a queue; with the requests merged into it and the results queued before it.
 */
open class RunResult<D : Operation.OperationData> internal constructor(
    val request: RunRequest<D>,
    val failure: Failure?,
    val status: RunStatus?
) {
    /** What travels with the result, such as the stream it came from. */
    var context: MotaContext = EmptyContext
        private set

    var mergedRequests: MutableList<RunRequest<*>>? = null

    var queuedResults: MutableList<RunResult<*>>? = null

    val error: Throwable?
        get() = failure?.error

    fun withContext(element: MotaContext) {
        context += element
    }

    class Builder<D : Operation.OperationData>(private val request: RunRequest<D>) {
        private var data: D? = null
        private var failure: Failure? = null
        private var status: RunStatus? = null

        fun setData(data: D): Builder<D> {
            this.data = data
            failure = null
            return this
        }

        fun setOutcome(failure: Failure): Builder<D> {
            this.failure = failure
            data = null
            return this
        }

        fun setError(error: ErrorResult<D>): Builder<D> = setOutcome(error)

        fun status(status: RunStatus): Builder<D> {
            this.status = status
            return this
        }

        fun build(): RunResult<D> {
            val data = data
            return if (data != null && failure == null) Success(request, data, status) else RunResult(request, failure, status)
        }
    }
}

/** A result that carries its data. */
class Success<D : Operation.OperationData> internal constructor(
    request: RunRequest<D>,
    val data: D,
    status: RunStatus?
) : RunResult<D>(request, null, status)
