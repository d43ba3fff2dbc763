/*
 * Loads effects on the IO dispatcher and publishes them into AIFilterState. Cached data is used
 * when available, with the network as the fallback. An effect from the list response is kept only
 * when the downloader's list holds an effect with the same id. Response order is preserved, and
 * Style effects are also copied into filterList.
 */
package com.fenleza.business.creation.edition.v3.base.filter

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.effect_svr.kotlin.EffectListResponse
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectType
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.Dispatchers

class AIFilterViewModel : AssemViewModel<AIFilterState>() {

    override fun createInitialState(): AIFilterState {
        return AIFilterState()
    }

    fun fetchList() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val fromCacheEffects = EffectDownloaderHelper.getCachedEffects()
            val resp = EffectListResponse::class.java.fromJson(EffectListCache.getEffectListResp())
            //如果有cache直接用
            if (resp?.effects?.isNotEmpty() == true && !fromCacheEffects.isNullOrEmpty()) {
                updateEffectList(fromCacheEffects, resp)
            } else {
                val fromNetEffects = EffectDownloaderHelper.fetchEffectsFromNet()
                val netResp = AigcApiService.effectListSync(EffectListRequest())
                updateEffectList(fromNetEffects, netResp)
            }
        }
    }

    private fun updateEffectList(list: List<Effect>?, resp: EffectListResponse?) {
        // A null list leaves the state unchanged.
        list?.let { list ->
            val list2 = mutableListOf<Effect>()
            resp?.effects?.forEach { effect ->
                if (list.any { it.id == effect.id }) {
                    list2.add(effect)
                }
            }
            setStateImmediate {
                copy(filterList = list2.filter { it.type == EffectType.Style }, effectList = list2)
            }
        }
    }
}
