/*
 * Context element that holds mutation data under ValueContextKey; withOptimisticData attaches it
 * to a query builder.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Mutation

class ValueContext<D : Mutation.MutationData>(
    val value: D
) : MotaContext.Element {
    companion object ValueContextKey : MotaContext.Key<ValueContext<*>>

    override val key: MotaContext.Key<*> get() = ValueContextKey
}
