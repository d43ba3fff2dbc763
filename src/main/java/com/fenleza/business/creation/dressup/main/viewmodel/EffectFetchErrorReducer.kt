/*
 * Turns a non-zero status from the effect-by-scene request into a failed dressing-up state.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse
import com.bytedance.assem.arch.extensions.Fail

// 拉取 effect 失败
internal class EffectFetchErrorReducer(
    private val effectResponse: GetEffectBySceneResponse,
): (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    /**
     * The failure wraps the response's status info in a DressUpStatusException; the other state
     * fields stay unchanged.
     */
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Fail(DressUpStatusException(effectResponse.statusInfo))
    )
}
