/*
 * Pairs a string-keyed cache of stored values with optional mappers in both directions, plus
 * runtime class tokens for both types.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Operation
import com.bytedance.mota.storage.cache.Cache

data class CacheWithMapper<DTO : Operation.OperationData, PO, Q : Operation<DTO>>(
    val cache: Cache<String, PO>,
    val onFetch: ((Q, PO) -> DTO)?,
    val onQuery: ((DTO) -> PO)?,
    val dtoCls: Class<DTO>,
    val poCls: Class<PO>
)
