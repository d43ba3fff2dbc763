/*
 * Marks dressing-up as succeeded once the create request returns status code zero.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import com.bytedance.assem.arch.extensions.Success

// 成功提交任务
internal class WorkCreatedReducer(
    private val createResponse: CreateImg2ImgWorkV2Response,
): (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    /**
     * Success holds only the response's status info. The work id and record id are sent separately
     * through the posted events.
     */
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Success(createResponse.statusInfo)
    )
}
