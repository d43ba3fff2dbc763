/*
 * Carries a StatusInfo as a plain Throwable, with its statusMsg as the message.
 */
package com.bytedance.flow.butterfly.status

import butterfly.api.common.status_info.kotlin.StatusInfo

class StatusThrowable(
    val status: StatusInfo
) : Throwable(status.statusMsg)
