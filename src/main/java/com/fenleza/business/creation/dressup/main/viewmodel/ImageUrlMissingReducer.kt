/*
 * Fails the dressing-up state when the prompt path has neither a portrait image URL nor a recent
 * local image URI to load.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse
import com.bytedance.assem.arch.extensions.Fail

// 缺失图片地址
internal class ImageUrlMissingReducer(
    private val effectResponse: GetEffectBySceneResponse,
): (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    /**
     * The copy replaces only dressingUpState, wrapping the effect response's status info in a
     * DressUpStatusException.
     */
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Fail(DressUpStatusException(effectResponse.statusInfo))
    )
}
