/*
 * Routes a bridge call through named strategies in registration order and stops at the first one
 * that handles it. dispatch opens an iterator over the map, and tryStrategy advances that same
 * iterator from each strategy's failure callback, so one iterator is shared along the whole chain.
 * An empty map, or a NOT_FOUND from every strategy, sends a not-found result. NO_PERMISSION ends
 * the chain at once.
 */
package com.bytedance.sdk.xbridge.registry.core_api

import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.callback.BridgeCallback
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.registry.core_api.result.BridgeResults
import com.bytedance.sdk.xbridge.registry.core_api.interfaces.BridgeFailReason
import com.bytedance.sdk.xbridge.registry.core_api.interfaces.BridgeStrategy
import com.bytedance.sdk.xbridge.registry.core_api.interfaces.StrategyCallback

import java.util.LinkedHashMap

class StrategyChain {
    private val strategies = LinkedHashMap<String, BridgeStrategy>()

    fun clear() = strategies.clear()

    fun register(name: String, strategy: BridgeStrategy) {
        // Registering an existing name again replaces its strategy but keeps the original
        // position, because LinkedHashMap keeps insertion order on updates.
        strategies[name] = strategy
    }

    fun dispatch(bridgeContext: BridgeContext, call: BridgeCall, callback: BridgeCallback) {
        val iterator = strategies.iterator()
        if (iterator.hasNext()) {
            tryStrategy(bridgeContext, call, iterator.next().value, callback, iterator)
        } else {
            BridgeResults.notFound(callback)
        }
    }

    // Runs one strategy; on NOT_FOUND the next registered strategy is tried.
    private fun tryStrategy(
        bridgeContext: BridgeContext,
        call: BridgeCall,
        strategy: BridgeStrategy,
        callback: BridgeCallback,
        iterator: MutableIterator<Map.Entry<String, BridgeStrategy>>
    ) {
        bridgeContext.lifeClient.onBeforeInvoke(call, bridgeContext)
        strategy.handle(call, object : StrategyCallback {
            override fun onSuccess(parcel: Any) {
                callback.onResult(parcel as BridgeResult, call, null)
            }

            override fun onFail(reason: BridgeFailReason) {
                // Any other failure reason sends nothing to the callback and tries no further
                // strategy.
                when (reason) {
                    BridgeFailReason.NOT_FOUND -> {
                        if (iterator.hasNext()) {
                            tryStrategy(bridgeContext, call, iterator.next().value, callback, iterator)
                        } else {
                            BridgeResults.notFound(callback)
                        }
                    }
                    BridgeFailReason.NO_PERMISSION -> {
                        BridgeResults.noPermission(callback)
                    }
                    else -> {
                    }
                }
            }
        })
        // This fires as soon as handle returns, whether or not the strategy has called back yet.
        // Each strategy tried fires its own onBeforeInvoke and onResultSent pair.
        bridgeContext.lifeClient.onResultSent(call, bridgeContext)
    }
}
