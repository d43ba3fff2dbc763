/*
 * Attaches typed elements to query builders and run results, and reads them back from a
 * MotaContext. Each with-extension wraps its argument in an element, passes it to withContext and
 * returns the same receiver so calls can chain. Each getter looks the element up by its companion
 * key and falls back to a default or null when the element is absent.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Mutation
import com.bytedance.mota.Operation
import com.bytedance.mota.QueryBuilder
import com.bytedance.mota.queue.QueueCategory
import com.bytedance.mota.runner.MotaStream
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.storage.FetchPolicy
import com.bytedance.mota.storage.motacache.IMotaCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores the optimistic data in a ValueContext, so it can be read back later under
 * ValueContextKey.
 */
fun <D : Mutation.MutationData> QueryBuilder<D>.withOptimisticData(optimisticData: D): QueryBuilder<D> {
    withContext(ValueContext(optimisticData))
    return this
}

fun <D : Mutation.MutationData> QueryBuilder<D>.withCategory(category: QueueCategory): QueryBuilder<D> {
    withContext(QueueElement(category))
    return this
}

fun <D : Operation.OperationData> RunResult<D>.withStream(source: MotaStream): RunResult<D> {
    withContext(StreamContext(source))
    return this
}

/**
 * Without a ScopeElement, every call falls back to Dispatchers.IO.
 */
fun MotaContext.getCoroutineScope(): CoroutineDispatcher =
    get(ScopeElement)?.scope ?: Dispatchers.IO

fun MotaContext.getCategory(): QueueCategory =
    get(QueueElement)?.queue ?: QueueCategory.getDefault()

fun MotaContext.getCacheKey(): String? =
    get(NameElement)?.name

fun MotaContext.getDataFlow(): CacheWithMapper<*, *, *>? =
    get(CacheElement)?.cache

/**
 * With no PolicyElement, the fetch policy defaults to CacheFirst.
 */
fun MotaContext.getFetchPolicy(): FetchPolicy =
    get(PolicyElement)?.policy ?: FetchPolicy.CacheFirst

/**
 * Returns null when there is no FlowContext or its processor was never set.
 */
@Suppress("UNCHECKED_CAST")
fun <D : Operation.OperationData> MotaContext.getProcessor(): FlowProcessor<D>? =
    get(FlowContext)?.processor as? FlowProcessor<D>

fun <D : Operation.OperationData> MotaContext.getCacheFilter(): ((D, required: Boolean) -> List<IMotaCache>)? =
    get(CacheFactoryElement)?.cacheFactory as ((D, required: Boolean) -> List<IMotaCache>)?
