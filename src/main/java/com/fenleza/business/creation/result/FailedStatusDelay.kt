package com.fenleza.business.creation.result

import android.content.Context
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import kotlinx.coroutines.delay

/**
 * Waits [delayMillis], then hands a [StatusInfo] carrying [statusCode] to the status handler.
 */
internal class FailedStatusDelay(
    private val context: Context,
    private val delayMillis: Int,
    private val statusCode: Int
) {

    suspend fun run() {
        // A zero or negative delay returns at once. Only the status code is filled in.
        delay(delayMillis.toLong())
        StatusInfo(statusCode, "", "", "", 0L).handleStatusInfo()
    }
}
