/*
 * Holds the asynchronous result of starting a dress-up as view-model state.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * The state stays Empty until a result is set; a finished result carries a StatusInfo.
 */
data class DressUpStartDressingUpState(
    val dressingUpState: AsyncState<StatusInfo> = Empty
) : State
