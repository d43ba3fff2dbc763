/*
 * Context element holding an optional cache with its mappers; every type argument shares one key,
 * so lookups cannot tell them apart.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Operation
import com.bytedance.mota.Query

class CacheElement<DTO : Operation.OperationData, PO, Q : Query<DTO>> : MotaContext.Element {
    companion object CacheElementKey : MotaContext.Key<CacheElement<*, *, *>>

    override val key: MotaContext.Key<*> get() = CacheElementKey

    var cache: CacheWithMapper<DTO, PO, Q>? = null

}
