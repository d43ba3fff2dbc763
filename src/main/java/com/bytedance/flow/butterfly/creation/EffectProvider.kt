/*
 * Loads the effect bundle and a per-type index of effects lazily, on first request. Effects come
 * from the local cache, else the network, else an empty list. The index is parsed from a cached
 * JSON response, else fetched by a synchronous service call, then reduced to entries whose id is
 * in the loaded bundle and grouped by type. Both getters rerun the full load whenever their own
 * result is empty.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.effect_svr.kotlin.EffectListResponse
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectType
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.google.gson.Gson

object EffectProvider {

    @Volatile
    private var effects: List<Effect> = emptyList()

    @Volatile
    private var effectMap: Map<EffectType, List<Effect>> = emptyMap()

    /**
     * Refills both fields. effects is assigned before the filter runs, so the index is always
     * checked against the bundle loaded in this same call.
     */
    private suspend fun handleEffects() {
        val cachedEffects = EffectDownloaderHelper.getCachedEffects().takeIf { !it.isNullOrEmpty() }
            ?: EffectDownloaderHelper.fetchEffectsFromNet()
            ?: emptyList()
        effects = cachedEffects
        val effectListResp = EffectListCache.getEffectListResp()
        val effectListResponse = Gson().fromJson(
            effectListResp ?: "",
            EffectListResponse::class.java
        ) ?: AigcApiService.effectListSync(EffectListRequest())
        // Example: bundle ids {1, 2} and response entries 1(A), 3(A), 2(B) give {A: [1], B: [2]}.
        effectMap = effectListResponse.effects
            .filter { ef ->
                effects.any { it.id == ef.id }
            }
            .groupBy { it.type }
    }

    suspend fun getEffectsBundle(): List<Effect> {
        // An empty result from the load, cache and network alike, is not remembered, so each later
        // call loads again.
        if (effects.isEmpty()) {
            handleEffects()
        }
        return effects
    }

    suspend fun getEffectMap(): Map<EffectType, List<Effect>> {
        if (effectMap.isEmpty()) {
            handleEffects()
        }
        return effectMap
    }
}
