/*
 * Carries an invitation notice, its id, the fetched invitation response and its effect references
 * together as one hierarchy data value.
 */
package com.fenleza.business.profile.groupphoto

import butterfly.api.aigc.creation.kotlin.GetCreationInvitationResponse
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * Every field is nullable, so readers must handle each one being absent.
 */
data class GroupPhotoInvitedNoticeHierarchyData(
    val notice: Notice?,
    val invitationId: Long?,
    val response: GetCreationInvitationResponse?,
    val effects: List<EffectRef>?
) : AssemHierarchyData
