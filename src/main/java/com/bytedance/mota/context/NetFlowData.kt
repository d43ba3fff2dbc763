/*
 * Pairs an operation's success or failure result with its cache-key parameters.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Operation
import com.bytedance.mota.config.CacheKeyInfo

data class NetFlowData<D : Operation.OperationData>(
        val result: Result<D>,
        val param: CacheKeyInfo
)
