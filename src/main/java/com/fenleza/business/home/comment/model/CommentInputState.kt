/*
 * Holds view-model state for comment input: async states for a comment and a reply, and an
 * optional publish response.
 */
package com.fenleza.business.home.comment.model

import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Response
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.comment.kotlin.ReplyData
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * Defaults: both async states Empty, publishResp null.
 */
data class CommentInputState(
    val commentState: AsyncState<CommentData> = Empty,
    val replayState: AsyncState<ReplyData> = Empty,
    val publishResp: PublishArtWorkV3Response? = null
) : State
