package com.bytedance.mota.storage.motacache

import com.bytedance.mota.Operation

/**
 * Writes a result to the caches that the context's filter picks for it; a fake result is not
 * required to reach every cache.
 */
object MotaCacheStorage {
    @JvmStatic
    fun <D : Operation.OperationData> store(
        filter: (D, Boolean) -> List<IMotaCache>,
        data: D,
        operation: StorageOperation
    ) {
        filter(data, operation != StorageOperation.Optimistic).forEach { it.store(data, operation) }
    }
}
