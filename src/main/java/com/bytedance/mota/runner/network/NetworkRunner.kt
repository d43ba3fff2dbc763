/*
 * Runs a Mutation or Query against the network and wraps the outcome in a one-item flow of
 * RunResult tagged with the Net stream. run checks the operation kind, reads the operation's fetch
 * policy and hands off to runNetTransportWithRetry. That loop fetches, lets the context's
 * processor rewrite each outcome and the retry settings, and stores any success through the
 * context's cache filter. When the network is unavailable and the policy asks to wait, it
 * registers with NetworkStateManager and suspends on the channel until a value arrives.
 */
package com.bytedance.mota.runner.network

import com.bytedance.mota.config.CacheKeyInfo
import com.bytedance.mota.error.ErrorResult
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.NetFlowData
import com.bytedance.mota.context.getCacheFilter
import com.bytedance.mota.context.getCoroutineScope
import com.bytedance.mota.context.getProcessor
import com.bytedance.mota.context.withStream
import com.bytedance.mota.Mutation
import com.bytedance.mota.Operation
import com.bytedance.mota.Query
import com.bytedance.mota.runner.MotaRunner
import com.bytedance.mota.runner.MotaStream
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.runner.Runner
import com.bytedance.mota.storage.motacache.MotaCacheLogger
import com.bytedance.mota.storage.motacache.MotaCacheStorage
import com.bytedance.mota.storage.motacache.StorageOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NetworkRunner(globalC: MotaContext) : MotaRunner, NetworkStateManager.NetworkStateListener {

    private val config = globalC

    /**
     * Created with no capacity argument, so it has no buffer: waitForNetworkAvailable stays
     * suspended in receive until a matching send.
     */
    private val channel = Channel<Boolean>()

    private suspend fun <D : Operation.OperationData> runNetTransportWithRetry(
        operation: Operation<D>,
        context: MotaContext,
        cacheKeyInfo: CacheKeyInfo
    ): D {
        // One initial attempt plus the configured number of retries.
        var retryCount = cacheKeyInfo.retryCount + 1
        var waitForNetwork = cacheKeyInfo.waitForNetwork
        var retryDelay = cacheKeyInfo.retryDelay
        var cause: Throwable? = null
        while (retryCount > 0) {
            // Waiting uses up no attempt: the loop suspends, sleeps retryDelay and checks
            // availability again before retryCount is decremented.
            if (!NetworkStateManager.isAvailable() && waitForNetwork) {
                waitForNetworkAvailable()
                delay(retryDelay)
                continue
            }

            retryCount--
            var oh = kotlin.runCatching { operation.fetch(context) }
            // The processor gets the outcome with the count already decremented (a policy
            // retryCount of 2 gives 3, so the first call passes 2) and may return new settings or
            // a replacement result; each null field keeps the current value.
            val processor = context.getProcessor<D>()
            val newFlowData =
                processor?.process(
                    NetFlowData(
                        oh,
                        CacheKeyInfo(retryCount, retryDelay, waitForNetwork)
                    )
                )
            val p = newFlowData?.param
            retryCount = p?.retryCount ?: retryCount
            retryDelay = p?.retryDelay ?: retryDelay
            waitForNetwork = p?.waitForNetwork ?: waitForNetwork
            oh = newFlowData?.result ?: oh

            if (oh.isSuccess) {
                // Persist the fetched data through the context's cache filter, if one is set.
                val d = oh.getOrThrow() as D
                context.getCacheFilter<D>()?.run {
                    MotaCacheStorage.store(
                        this,
                        d,
                        if (operation is Mutation) StorageOperation.Mutation else StorageOperation.Query
                    )
                }
                return d
            } else {
                cause = oh.exceptionOrNull()
                // Once the count reaches zero the loop ends without the trailing delay, and the
                // last failure is rethrown after the loop.
                if (retryCount == 0) break
            }
            delay(retryDelay)
        }
        throw cause!!
    }

    private suspend fun waitForNetworkAvailable() {
        // The listener is added before suspending and removed after receive returns.
        NetworkStateManager.addListener(this)
        channel.receive()
        NetworkStateManager.removeListener(this)
    }

    override fun <D : Operation.OperationData> run(
        request: RunRequest<D>,
        runner: Runner
    ): Flow<RunResult<D>> {
        return flow<RunResult<D>> {
            val result = RunResult.Builder<D>(request)
            val operation = request.operation

            if (operation is Mutation || operation is Query) {
            } else {
                throw RuntimeException("not support this operation: $request now!")
            }
            val cacheKeyInfo = operation.fetchPolicy

            try {
                val d = runNetTransportWithRetry(operation, request.context, cacheKeyInfo)
                result.setData(d)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Failures of either kind become an error result, and only a failed Mutation is
                // also logged.
                if (operation is Mutation) {
                    MotaCacheLogger.log()
                }
                result.setError(ErrorResult<D>(e))
            }
            // Exactly one item is emitted, holding either the data or the error.
            emit(result.build().withStream(MotaStream.Net))
        }.flowOn(request.context.getCoroutineScope())
    }

}
