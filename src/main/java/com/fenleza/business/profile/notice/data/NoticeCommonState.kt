/*
 * Holds the async results of four notice actions in one immutable state, each Empty until its
 * request updates it.
 */
package com.fenleza.business.profile.notice.data

import butterfly.api.aigc.creation.kotlin.GetCreationInvitationResponse
import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * invitationState keeps the Notice together with the invitation response fetched for it.
 */
data class NoticeCommonState(
    val openArtworkState: AsyncState<OpenArtworkData> = Empty,
    val replayState: AsyncState<String> = Empty,
    val appealState: AsyncState<Unit> = Empty,
    val invitationState: AsyncState<Pair<Notice, GetCreationInvitationResponse>> = Empty
) : State
