package com.bytedance.mota.storage.motacache

import com.bytedance.mota.Operation

/** A cache that keeps operation results. */
interface IMotaCache {
    fun store(data: Operation.OperationData, operation: StorageOperation)
}
