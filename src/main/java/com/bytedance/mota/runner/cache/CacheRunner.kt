/*
 * Serves Query requests from a cache, the downstream runner, or both, as the request's fetch
 * policy decides; when both are used, the cache-tagged result is emitted first and the network
 * result second. Other operations pass straight through. Loading decodes stored values through the
 * optional onFetch mapper, and successful network data is written back through onQuery or stored
 * as-is.
 */
package com.bytedance.mota.runner.cache

import com.bytedance.mota.Operation
import com.bytedance.mota.Query
import com.bytedance.mota.error.Failure
import com.bytedance.mota.context.CacheWithMapper
import com.bytedance.mota.context.getDataFlow
import com.bytedance.mota.context.getFetchPolicy
import com.bytedance.mota.context.withStream
import com.bytedance.mota.runner.MotaRunner
import com.bytedance.mota.runner.MotaStream
import com.bytedance.mota.runner.Runner
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.runner.Success
import com.bytedance.mota.storage.FetchPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * 缓存
 */
class CacheRunner : MotaRunner {

    override fun <D : Operation.OperationData> run(request: RunRequest<D>, runner: Runner): Flow<RunResult<D>> {
        // Only queries are cached; any other operation gets the downstream flow unchanged, with no
        // cache read or write.
        if (request.operation !is Query) return runner.run(request)
        // The cache attempt uses this one builder, so a failed cache read leaves its outcome set
        // to Failure.
        val resultBuilder = RunResult.Builder(request)
        return flow {
            val policy = request.context.getFetchPolicy()
            var cacheSuccess = false
            if (readsCache(policy)) {
                val cacheResult = try {
                    val cacheData = loadFromCache(request)
                    resultBuilder.setData(cacheData)
                    resultBuilder.build().withStream(MotaStream.Cache)
                } catch (e: Exception) {
                    resultBuilder.setOutcome(Failure())
                    // A failed cache read is emitted only under CacheOnly, because no network call
                    // follows; under CacheFirst and NetWhenCacheMiss the error is swallowed and
                    // the network result stands in.
                    if (policy == FetchPolicy.CacheOnly) {
                        emit(resultBuilder.build().withStream(MotaStream.Cache))
                    }
                    null
                }
                if (cacheResult != null) {
                    cacheSuccess = true
                    emit(cacheResult)
                }
            }
            // Example: NetWhenCacheMiss with a cache hit stops here after one emission, while
            // CacheFirst emits the cached result and then goes on to the network.
            if (!needsNetwork(policy, cacheSuccess)) return@flow
            // Only the first downstream result is taken; if the downstream flow is empty, nothing
            // more is emitted.
            val netResult = runner.run(request).firstOrNull() ?: return@flow
            when (netResult) {
                is Success -> saveToCache(request, netResult.data)
            }
            // Failed network results are still emitted, but only Success data is written to the
            // cache.
            emit(netResult)
        }
    }

    private fun <D : Operation.OperationData> loadFromCache(request: RunRequest<D>): D {
        // A missing or differently typed mapper throws here, and run catches that as a cache miss.
        val cacheWrap = request.context.getDataFlow() as? CacheWithMapper<D, Any?, Operation<D>> ?: throw RuntimeException("Cache Instance Empty!!!")
        val cacheDataValue = cacheWrap.cache[request.cacheKey]
        // 尝试解码cache数据
        var cacheData: D? = cacheWrap.onFetch?.invoke(request.operation, cacheDataValue)
        if (cacheData != null) return cacheData
        if (cacheDataValue == null) throw RuntimeException("Cache Content Empty!!!")
        // Without a decoded value, the raw entry must be an instance of dtoCls; otherwise check
        // throws IllegalStateException, which is also handled as a miss.
        check(cacheWrap.dtoCls.isInstance(cacheDataValue))
        return cacheDataValue as D
    }

    private fun <D : Operation.OperationData> saveToCache(request: RunRequest<D>, value: D) {
        // Unlike loading, a missing mapper here skips saving silently.
        val cacheWrap = request.context.getDataFlow() as? CacheWithMapper<D, Any?, Operation<D>> ?: return
        val cache = cacheWrap.cache
        // 尝试编码cache数据
        val onQuery = cacheWrap.onQuery
        if (onQuery != null) {
            // An encoder that returns null leaves the existing entry untouched.
            onQuery.invoke(value)?.let {
                cache.put(request.cacheKey, it)
            }
        } else if (cacheWrap.poCls.isInstance(value)) {
            // Without an encoder, only values that are instances of poCls are stored, as the raw
            // object.
            cache.put(request.cacheKey, value)
        }
    }

    private fun readsCache(policy: FetchPolicy) = policy == FetchPolicy.CacheFirst ||
            policy == FetchPolicy.NetWhenCacheMiss || policy == FetchPolicy.CacheOnly

    private fun needsNetwork(policy: FetchPolicy, cacheSuccess: Boolean) =
        policy == FetchPolicy.CacheFirst || (policy == FetchPolicy.NetWhenCacheMiss && !cacheSuccess) || policy == FetchPolicy.NetworkOnly
}
