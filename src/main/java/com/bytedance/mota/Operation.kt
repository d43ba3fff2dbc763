/*
 * Base contract for a runnable operation: fetch produces typed data from a context, and
 * fetchPolicy defaults to a new CacheKeyInfo on every read.
 */
package com.bytedance.mota

import com.bytedance.mota.config.CacheKeyInfo
import com.bytedance.mota.context.MotaContext

interface Operation<D : Operation.OperationData> {

    val fetchPolicy: CacheKeyInfo
        get() = CacheKeyInfo()

    suspend fun fetch(context: MotaContext): D

    interface OperationData {
    }
}
