/*
 * Context element holding an optional factory that maps operation data and a flag to a list of
 * IMotaCache; one key is shared across all type arguments.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Operation
import com.bytedance.mota.storage.motacache.IMotaCache

class CacheFactoryElement<D : Operation.OperationData> : MotaContext.Element {
    companion object CacheFactoryElementKey : MotaContext.Key<CacheFactoryElement<*>>

    override val key: MotaContext.Key<*> get() = CacheFactoryElementKey

    var cacheFactory: ((D, Boolean) -> List<IMotaCache>)? = null

}
