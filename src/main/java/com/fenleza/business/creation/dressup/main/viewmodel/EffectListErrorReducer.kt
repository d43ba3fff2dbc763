/*
 * Marks dressing-up as failed when the effect request returned a zero status but no effects.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse
import com.bytedance.assem.arch.extensions.Fail

// effect 列表为空
internal class EffectListErrorReducer(
    private val effectResponse: GetEffectBySceneResponse,
): (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    /**
     * Only dressingUpState changes. The failure wraps the effect response's status info in a
     * DressUpStatusException.
     */
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Fail(DressUpStatusException(effectResponse.statusInfo))
    )
}
