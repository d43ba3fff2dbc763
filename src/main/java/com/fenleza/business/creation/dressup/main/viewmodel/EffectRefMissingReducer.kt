/*
 * Fails the dressing-up state when no effect reference was built, for example a prompt-only
 * request whose prompt is empty.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse
import com.bytedance.assem.arch.extensions.Fail

// 生成 effectRef 失败
internal class EffectRefMissingReducer(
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
