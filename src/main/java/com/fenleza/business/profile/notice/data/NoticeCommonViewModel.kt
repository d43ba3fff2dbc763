/*
 * Runs four network actions from the notice screen: opening an artwork, filing an appeal, loading
 * a group-photo invitation and replying to a comment. Each action follows the same pattern. It
 * returns silently when the network check fails and drops the call while its own slot in
 * NoticeCommonState is Loading. Otherwise it sets Loading, runs a blocking sync RPC on the IO
 * dispatcher and stores Success or Fail in that slot. The slots are independent, so different
 * actions can run together, while a repeat of one action is dropped rather than queued.
 */
package com.fenleza.business.profile.notice.data

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationRequest
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.community.artwork.kotlin.ArtworkAppealRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.interaction.kotlin.CommentReplyRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import butterfly.message.notice.notice_common.kotlin.Notice
import com.fenleza.business.profile.R
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.Dispatchers

class NoticeCommonViewModel : AssemViewModel<NoticeCommonState>() {

    override fun createInitialState() = NoticeCommonState()

    fun openArtwork(
        artworkId: Long?,
        toComment: Boolean = false,
        commentId: Long? = null,
        replyToReplyId: Long? = null,
        resourceId: Long? = null
    ) {
        // With no network the method returns without touching state, so no Loading or Fail is
        // published for this attempt.
        if (NetworkAvailabilityChecker.checkAvailable()) {
            // Guards against double taps. A second call while the first request is in flight is
            // ignored, and it becomes possible again only after Success or Fail replaces Loading.
            if (state.openArtworkState is Loading) {
                return
            }
            setState { copy(openArtworkState = Loading()) }
            viewModelScope.launchSafely(Dispatchers.IO) {
                try {
                    // A null artworkId is requested as id 0. The same fallback key is used for the
                    // lookup in the result map below, so the request and the lookup always match.
                    val request = MGetArtworkRequest(listOf(artworkId ?: 0L))
                    val result = CommunityApiService.mGetArtworkSync(request)
                    val statusCode = result.statusInfo.statusCode
                    val artwork = result.artworks?.get(artworkId ?: 0L)

                    // Picks the resource whose id equals resourceId, for example resourceId 7 out
                    // of resources 5 and 7 selects the second. When resourceId is null the
                    // predicate is false for every entry, so artworkResource stays null.
                    val artworkResource: ArtworkResource? = artwork?.resourceList?.firstOrNull {
                        resourceId != null && it.resourceId == resourceId
                    }

                    // A non-zero status, a missing artwork or an artwork that isArtworkVisible
                    // rejects all end in Fail through the catch block. The message carries only
                    // the status code, so a missing artwork with status 0 reads "statusCode: 0".
                    if (statusCode != 0 || artwork == null || !artwork.isArtworkVisible()) {
                        throw IllegalStateException("statusCode: $statusCode")
                    }

                    // The comment navigation arguments are passed through unchanged, so the
                    // consumer of Success can jump to the comment or reply after opening the
                    // artwork.
                    setState {
                        copy(
                            openArtworkState = Success(
                                OpenArtworkData(
                                    artwork,
                                    artworkResource,
                                    toComment,
                                    commentId,
                                    replyToReplyId
                                )
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // Catches every Throwable, including the IllegalStateException thrown above,
                    // and moves the slot out of Loading so the user can retry.
                    setState { copy(openArtworkState = Fail(e)) }
                    e.printStackTrace()
                }
            }
        }
    }

    fun doAppeal(artworkId: Long, text: String) {
        if (NetworkAvailabilityChecker.checkAvailable()) {
            if (state.appealState is Loading) {
                return
            }
            setState { copy(appealState = Loading()) }
            viewModelScope.launchSafely(Dispatchers.IO) {
                try {
                    val request = ArtworkAppealRequest(artworkId, text)
                    val result = CommunityApiService.artworkAppealSync(request)
                    val statusCode = result.statusInfo.statusCode
                    if (statusCode != 0) {
                        // A non-blank server toastMsg wins over the default string. The toast is
                        // shown before the throw, so the user sees the message before Fail is
                        // stored.
                        showToast(if (result.statusInfo.toastMsg.isNotBlank()) {
                            result.statusInfo.toastMsg
                        } else {
                            ProcessContext.context.getString(R.string.appeal_error_default)
                        })
                        throw IllegalStateException("statusCode: $statusCode")
                    }

                    // Success carries Unit because callers only need to know that the appeal
                    // completed.
                    setState { copy(appealState = Success(Unit)) }
                } catch (e: Throwable) {
                    setState { copy(appealState = Fail(e)) }
                    e.printStackTrace()
                }
            }
        }
    }

    fun openInvitationDialog(notice: Notice) {
        if (NetworkAvailabilityChecker.checkAvailable()) {
            if (state.invitationState is Loading) {
                return
            }
            setState { copy(invitationState = Loading()) }
            viewModelScope.launchSafely(Dispatchers.IO) {
                try {
                    // A notice without groupPhotoInvitedNotice requests invite id 0.
                    val request = GetCreationInvitationRequest((notice.noticeMsg.groupPhotoInvitedNotice?.inviteId ?: 0L))
                    val result = AigcApiService.getCreationInvitationSync(request)
                    // Unlike the other actions, a non-zero status does not throw and shows no
                    // toast. It stores a StatusThrowable built from statusInfo, so the UI can read
                    // the server status itself. On success the original notice is paired with the
                    // response.
                    if (result.statusInfo.statusCode == 0) {
                        setState { copy(invitationState = Success(notice to result)) }
                    } else {
                        setState { copy(invitationState = Fail(StatusThrowable(result.statusInfo))) }
                    }
                } catch (e: Throwable) {
                    setState { copy(invitationState = Fail(e)) }
                    e.printStackTrace()
                }
            }
        }
    }

    fun replyComment(artworkId: Long, commentId: Long, replyId: Long, text: String) {
        if (NetworkAvailabilityChecker.checkAvailable()) {
            if (state.replayState is Loading) {
                return
            }
            setState { copy(replayState = Loading()) }
            viewModelScope.launchSafely(Dispatchers.IO) {
                try {
                    // pageName comes from the top activity only when that activity is a
                    // BaseActivity; otherwise it is sent as null.
                    val activity = ActivityStack.getValidTopActivity() as? BaseActivity
                    val request = CommentReplyRequest(
                        artworkId = artworkId,
                        commentId = commentId,
                        replyToReplyId = replyId,
                        text = text,
                        pageName = activity?.getPageName()
                    )
                    val result = CommunityApiService.commentReplySync(request)
                    val statusCode = result.statusInfo.statusCode

                    // A zero status without replyData also counts as a failure.
                    if (statusCode != 0 || result.replyData == null) {
                        // Message priority is the server toast first, then the specific codes,
                        // then the four codes that share one string, then the default. For
                        // example, -4103 with a blank toastMsg shows the 4xxx string, and status 0
                        // with null replyData falls through to the default.
                        showToast(when {
                            result.statusInfo.toastMsg.isNotBlank() -> result.statusInfo.toastMsg
                            result.statusInfo.statusCode == -6101 -> ProcessContext.context.getString(
                                R.string.reply_error_status_6101
                            )

                            result.statusInfo.statusCode == -6102 -> ProcessContext.context.getString(
                                R.string.reply_error_status_6102
                            )

                            result.statusInfo.statusCode == -6151 -> ProcessContext.context.getString(
                                R.string.reply_error_status_6151
                            )

                            result.statusInfo.statusCode == -4202 || result.statusInfo.statusCode == -4104 || result.statusInfo.statusCode == -4103 || result.statusInfo.statusCode == -4201 -> ProcessContext.context.getString(
                                R.string.reply_error_status_4xxx
                            )

                            else -> ProcessContext.context.getString(R.string.reply_error_default)
                        })
                        throw IllegalStateException("statusCode: $statusCode")
                    }

                    if (result.replyData != null) {
                        // The Success value joins the decimal strings of both ids with no
                        // separator, so commentId 12 and replyId 345 give "12345".
                        setState { copy(replayState = Success(commentId.toString() + replyId.toString())) }
                    }
                } catch (e: Throwable) {
                    // Any failure, including the status check above, replaces Loading with Fail so
                    // another reply can be attempted.
                    setState { copy(replayState = Fail(e)) }
                    e.printStackTrace()
                }
            }
        }
    }
}
