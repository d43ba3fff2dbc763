/*
 * Pairs a notice group with its display name and tracking name.
 */
package com.fenleza.business.profile.notice.data

import butterfly.message.notice.notice_common.kotlin.NoticeGroup

data class NoticeGroupWrapper(
    val group: NoticeGroup,
    val name: String,
    val trackerName: String,
)
