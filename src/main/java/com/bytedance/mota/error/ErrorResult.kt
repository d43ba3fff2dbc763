package com.bytedance.mota.error

import com.bytedance.mota.Operation

/** A run of an operation that failed with [error]. */
class ErrorResult<D : Operation.OperationData>(error: Throwable) : Failure(error)
