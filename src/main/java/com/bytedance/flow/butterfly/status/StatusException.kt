/*
 * Carries a StatusInfo as an Exception, using its statusMsg as the message.
 */
package com.bytedance.flow.butterfly.status

import butterfly.api.common.status_info.kotlin.StatusInfo

class StatusException(val status: StatusInfo) : Exception(status.statusMsg)
