/*
 * Records a failed work creation; it is used when the create request returns a non-zero status
 * code.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import com.bytedance.assem.arch.extensions.Fail

// 提交任务失败
internal class WorkCreateErrorReducer(
    private val createResponse: CreateImg2ImgWorkV2Response,
): (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    /**
     * The failure wraps the create response's status info, so the observer receives that status
     * with the failure.
     */
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Fail(DressUpStatusException(createResponse.statusInfo))
    )
}
