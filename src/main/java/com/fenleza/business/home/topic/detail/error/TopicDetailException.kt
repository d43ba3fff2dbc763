/*
 * Exception for topic detail failures, carrying a message and optional StatusInfo.
 */
package com.fenleza.business.home.topic.detail.error

import butterfly.api.common.status_info.kotlin.StatusInfo

class TopicDetailException(
    private val alogPrintMsg: String,
    val statusInfo: StatusInfo? = null
) :
    Exception(alogPrintMsg)
