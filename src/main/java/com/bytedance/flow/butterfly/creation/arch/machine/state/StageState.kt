/*
 * A creation can be idle, completed, or failed while sending the request, getting the record, or
 * polling. Each failure keeps its StatusInfo.
 */
package com.bytedance.flow.butterfly.creation.arch.machine.state

import butterfly.api.common.status_info.kotlin.StatusInfo

/**
 * Engine的状态
 */
sealed class StageState {

    object IdleState : StageState()

    data class SendRequestStageError(val statusInfo: StatusInfo) : StageState()

    data class GetRecordStageError(val statusInfo: StatusInfo) : StageState()

    data class PollingStageError(val statusInfo: StatusInfo) : StageState()

    object CompletedState : StageState()
}
