/*
 * Turns a notice, either passed in as JSON or fetched by id, into navigation: a user home page, a
 * scheme link, an artwork detail page, a template dialog, a group-photo invitation dialog or a
 * record history page. dealJumpNotice is the only public entry. It launches one coroutine on the
 * IO dispatcher, resolves the Notice, then branches on its type. The artwork-related types all go
 * through gotoArtworkOrComment, which fetches the artwork and hands it to routeArtwork on the main
 * thread, where the detail page or the template dialog is chosen. Network calls run on IO; toasts,
 * dialogs and page routes switch to Main first, except the GroupPhotoCompleted route.
 */
package com.fenleza.business.profile.notice

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationResponse
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.notice.kotlin.MultiGetNoticeRequest
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import butterfly.message.notice.notice_common.kotlin.Notice
import butterfly.message.notice.notice_common.kotlin.NoticeType
import butterfly.message.notice.notice_common.kotlin.PenaltyType
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedDialog
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoArtwork
import com.bytedance.flow.butterfly.creation.extension.isVideoArtwork
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.util2.ActivityStack
import app.metrics.AppContextHolder
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.google.gson.Gson
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so every call works only on its arguments and on services looked up at the
 * moment of the call.
 */
object NoticeHelper {

    /**
     * Fetches one notice with includeMsg and updateHasRead set. It returns null after showing a
     * load-failed toast on any failure, so the caller's elvis can simply end the coroutine.
     */
    private suspend fun getNoticeById(noticeId: Long): Notice? {
        try {
            val response = AigcApiService.multiGetNoticeSync(
                MultiGetNoticeRequest(
                    noticeIds = listOf(noticeId),
                    includeMsg = true,
                    updateHasRead = true
                )
            )

            // Takes the first map value without matching it against noticeId. An empty map makes
            // first() throw NoSuchElementException, which lands in the same catch as a non-zero
            // status code.
            return if (response.statusInfo.statusCode == 0 && response.noticeMap?.values?.first() != null) {
                response.noticeMap?.values?.first()
            } else {
                throw IllegalStateException(response.statusInfo.statusCode.toString())
            }
        } catch (e: Exception) {
            // The toast must run on Main because this function is called from the IO coroutine.
            // Execution then falls through to the null return below.
            withContext(Dispatchers.Main) {
                TuxToaster.LegacyToast.show(
                    ProcessContext.getAppContext().getString(ProfileResources.Strings.noticeLoadFailed)
                )
            }
        }
        return null
    }

    /**
     * Loads the invitation behind a GroupPhotoInvited notice and shows it. Unlike the other
     * loaders, a thrown failure here is only printed, with no toast.
     */
    private suspend fun jumpToInvitationDialog(notice: Notice) {
        withContext(Dispatchers.IO) {
            runCatching {
                val invitation = notice.noticeMsg.groupPhotoInvitedNotice
                // A notice without an invitation payload still sends a request, with invitationId
                // 0.
                val invitationId = invitation?.inviteId ?: 0L

                val invitationResponse = AigcApiService.getCreationInvitationSync(
                    GetCreationInvitationRequest(
                        invitationId = invitationId
                    )
                )

                // Only status code 0 reaches the dialog. Any other code is handed to
                // handleStatusInfo while still on IO.
                if (invitationResponse.statusInfo.statusCode == 0) {
                    // 显示 dialog
                    withContext(Dispatchers.Main) {
                        showInvitationDialog(notice, invitationResponse)
                    }
                } else {
                    // 处理错误
                    invitationResponse.statusInfo.handleStatusInfo()
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Resolves an artwork id into a fetched Artwork and passes the comment ids through unchanged
     * to routeArtwork.
     */
    private suspend fun gotoArtworkOrComment(
        artworkId: Long?,
        commentId: Long?,
        replyId: Long?,
        fragmentManager: FragmentManager
    ) {
        // Null and 0 both mean "no artwork". For example, a Penalty or ArtworkLiked notice missing
        // its id ends here silently.
        if (artworkId == null || artworkId == 0L) return

        withContext(Dispatchers.IO) {
            try {
                val response = CommunityApiService.mGetArtworkSync(
                    MGetArtworkRequest(listOf(artworkId))
                )
                val statusCode = response.statusInfo.statusCode
                val artworkMap = response.artworks

                if (statusCode == 0 && artworkMap != null) {
                    // A successful response whose map lacks this id shows nothing, not even a
                    // toast.
                    val artwork = artworkMap[artworkId]
                    if (artwork != null) {
                        withContext(Dispatchers.Main) {
                            routeArtwork(artwork, commentId, replyId, fragmentManager)
                        }
                    }
                } else {
                    // This throw is caught by the catch just below, so a bad status code and a
                    // network exception produce the same artwork-load-failed toast.
                    throw IllegalStateException("statusCode: $statusCode")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    TuxToaster.LegacyToast.show(
                        ProcessContext.getAppContext()
                            .getString(ProfileResources.Strings.artworkLoadFailed)
                    )
                }
            }
        }
    }

    /**
     * The vmKey embeds artworkId, so each artwork gets its own key. For example, artwork 42 uses a
     * key ending in "_42".
     */
    private fun openArtworkDetail(activity: Activity, artwork: Artwork) {
        ServiceLocator.getService(IArtworkDetailService::class)?.open(
            context = activity,
            mode = IArtworkDetailService.OpenMode.Single(
                vmKey = "artwork_detail_single_for_replica_templates_${artwork.artworkId}",
                artworkId = artwork.artworkId
            ).apply {
                // Hands over the artwork already fetched in gotoArtworkOrComment along with its
                // id.
                storedArtwork = artwork
            },
            commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = (activity as? BaseStatisticsActivity)?.getPageName()
            ))
    }

    // 路由Artwork
    private fun routeArtwork(
        artwork: Artwork,
        commentId: Long?,
        replyId: Long?,
        fragmentManager: FragmentManager
    ) {
        val resources = artwork.resourceList
        // With no valid top activity, nothing opens, including the template dialog branch.
        val activity = ActivityStack.getValidTopActivity() ?: return

        // Elvis binds tighter than the comparison, so a null list counts as size 0. Two or more
        // resources open the detail page; zero or one fall through to the next checks.
        if (resources?.size ?: 0 > 1) {
            openArtworkDetail(activity, artwork)
        } else if (artwork.isGroupPhotoArtwork) {
            openArtworkDetail(activity, artwork)
        } else if (isVideoArtwork(artwork)) {
            openArtworkDetail(activity, artwork)
        } else {
            // Only this branch uses commentId and replyId; the three detail-page branches drop
            // them.
            showTemplateDialog(artwork, commentId, replyId, fragmentManager)
        }
    }

    // 显示邀请弹窗
    private fun showInvitationDialog(
        notice: Notice,
        invitationResponse: GetCreationInvitationResponse
    ) {
        // A missing service or missing data is treated as Unknown and routed to the face scan.
        val aiSelfShowService = ServiceLocator.getService(IAISelfShowService::class)
        val status =
            aiSelfShowService?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown

        when (status) {
            DigitalAvatarUserStatus.Failed, DigitalAvatarUserStatus.Unknown -> {
                // Falls back to the application context when no activity is on the stack, and
                // passes an empty parameter map.
                ServiceLocator.getService(IScanFaceService::class)?.jumpScan(
                    ActivityStack.getValidTopActivity() ?: AppContextHolder.getInstance().getContext(),
                    hashMapOf<String, String>()
                )
            }

            DigitalAvatarUserStatus.Creating -> {
                // The avatar is still being built, so only a toast is shown and no dialog opens.
                showToast(ResourceStrings.getString(ProfileResources.Strings.avatarCreating))
            }

            else -> {
                val dialog = GroupPhotoInvitedDialog.newInstance(notice, invitationResponse)
                (ActivityStack.getValidTopActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                    dialog.show(it, "GroupPhotoInvitedDialog")
                }
            }
        }
    }

    /** show template dialog */
    private fun showTemplateDialog(
        artwork: Artwork,
        replyId: Long?,
        commentId: Long?,
        fragmentManager: FragmentManager?
    ) {
        // A missing service or a null fragmentManager both result in no dialog and no error.
        val serv = ServiceLocator.getService(ITemplateDialogService::class)

        // The first id passed in by routeArtwork lands in commentId and the second in replyToReplyId. For
        // CommentReplied this means originCommentId goes to commentId and replyCommentId goes to
        // replyToReplyId.
        val params = TemplateDialogParams(
            artwork = artwork,
            commentId = replyId,
            replyToReplyId = commentId,
        )

        fragmentManager?.let { serv?.showDialog(it, params) }
    }

    /**
     * 根据 noticeId 或 noticeString 处理通知类型路由
     *
     * @param noticeId noticeString 为空时用于拉取通知的 noticeId；
     * @param noticeString 通知 json，若不为空，则直接解析使用；
     * @param lifecycleOwner 触发路由事件的生命周期所有者，用于绑定协程等异步操作；
     * @param context Context 上下文，用于页面跳转 (routeModel/openScheme)；
     * @param fragmentManager FragmentManager，用于弹窗显示 (showDialog)
     */
    fun dealJumpNotice(
        noticeId: Long,
        noticeString: String,
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        fragmentManager: FragmentManager?
    ) {
        // Both are required up front, so the branches below never check them again.
        if (context == null || fragmentManager == null) return
        // With neither an id nor JSON there is nothing to resolve, so no coroutine starts.
        if (noticeId == 0L && noticeString.isEmpty()) return

        // Everything below starts on IO; UI steps switch to Main themselves.
        lifecycleOwner.lifecycleScope.launchSafely(Dispatchers.IO) {
            // Non-empty JSON takes priority over the id. That path makes no multiGetNotice
            // request, so no updateHasRead call is sent. A null result from either path ends the
            // coroutine.
            val notice = (if (noticeString.isNotEmpty()) Gson().fromJson(
                noticeString, Notice::class.java
            ) else getNoticeById(noticeId)) ?: return@launchSafely

            // Types not listed fall into the empty else branch and do nothing.
            when (notice.noticeType) {
                NoticeType.NewFollower -> {
                    withContext(Dispatchers.Main) {
                        UserHomePageSchemeModel(
                            userId = notice.noticeMsg.newFollowerNotice?.triggerUser?.userId.toString()
                        ).routeModel(context)
                    }
                }

                NoticeType.Activity -> {
                    withContext(Dispatchers.Main) {
                        SchemeUtils.openScheme(
                            context,
                            notice.noticeMsg.activityNotice?.landingPage ?: ""
                        )
                    }
                }

                NoticeType.Penalty -> {
                    val penaltyNotice = notice.noticeMsg.penaltyNotice
                    // Only artwork penalties navigate; a null payload or any other penalty type
                    // does nothing.
                    if (penaltyNotice != null && penaltyNotice.penaltyType == PenaltyType.Artwork) {
                        gotoArtworkOrComment(penaltyNotice.artworkId, null, null, fragmentManager)
                    }
                }

                NoticeType.ArtworkLiked -> {
                    val artworkId = notice.noticeMsg.artworkLikedNotice?.artworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.CommentLiked -> {
                    val artworkId = notice.noticeMsg.commentLikedNotice?.artworkId
                    val commentId = notice.noticeMsg.commentLikedNotice?.commentId
                    gotoArtworkOrComment(artworkId, commentId, null, fragmentManager)
                }

                NoticeType.ArtworkCommented -> {
                    val artworkId = notice.noticeMsg.artworkCommentedNotice?.artworkId
                    val commentId = notice.noticeMsg.artworkCommentedNotice?.commentId
                    gotoArtworkOrComment(artworkId, commentId, null, fragmentManager)
                }

                NoticeType.ArtworkImageCommented -> {
                    val artworkId = notice.noticeMsg.artworkImageCommentedNotice?.artworkId
                    val commentId = notice.noticeMsg.artworkImageCommentedNotice?.commentId
                    gotoArtworkOrComment(artworkId, commentId, null, fragmentManager)
                }

                NoticeType.CommentReplied -> {
                    val artworkId = notice.noticeMsg.commentRepliedNotice?.artworkId
                    // The ids are passed positionally as (artworkId, originCommentId,
                    // replyCommentId), which is the order the comment in showTemplateDialog traces
                    // through.
                    val replyId = notice.noticeMsg.commentRepliedNotice?.originCommentId
                    val commentId = notice.noticeMsg.commentRepliedNotice?.replyCommentId
                    gotoArtworkOrComment(artworkId, replyId, commentId, fragmentManager)
                }

                NoticeType.CommentImageReplied -> {
                    val artworkId = notice.noticeMsg.commentImageRepliedNotice?.artworkId
                    val replyId = notice.noticeMsg.commentImageRepliedNotice?.originCommentId
                    val commentId = notice.noticeMsg.commentImageRepliedNotice?.replyCommentId
                    gotoArtworkOrComment(artworkId, replyId, commentId, fragmentManager)
                }

                NoticeType.ArtworkReused -> {
                    val artworkId = notice.noticeMsg.artworkReusedNotice?.newArtworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.PromptReused -> {
                    val artworkId = notice.noticeMsg.promptReusedNotice?.newArtworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.ArtworkReusedUnpublish -> {
                    // Unlike the other reuse types, which open newArtworkId, this type opens the
                    // original artwork.
                    val artworkId = notice.noticeMsg.artworkReusedUnpublishNotice?.originArtworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.ArtworkReusedV2 -> {
                    val artworkId = notice.noticeMsg.artworkReusedNoticeV2?.newArtworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.PromptReusedV2 -> {
                    val artworkId = notice.noticeMsg.promptReusedNoticeV2?.newArtworkId
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.GroupPhotoInvited -> {
                    // Runs its own IO block and shows the invitation dialog on Main only on
                    // success.
                    jumpToInvitationDialog(notice)
                }

                NoticeType.GroupPhotoPublished -> {
                    // Ends the coroutine early on a missing payload, before the 0-id check in
                    // gotoArtworkOrComment.
                    val artworkId = notice.noticeMsg.groupPhotoPublishedNotice?.artworkId
                        ?: return@launchSafely
                    gotoArtworkOrComment(artworkId, null, null, fragmentManager)
                }

                NoticeType.GroupPhotoCompleted -> {
                    // creationWorkId is passed as workId. routeModel is called here without a
                    // context, unlike in NewFollower.
                    val resIds = notice.noticeMsg.groupPhotoCompletedNotice?.creationWorkId
                        ?: return@launchSafely
                    // This route runs on the IO dispatcher of the launch, with no switch to Main.
                    RecordHistoryPageSchemeModel(
                        workId = resIds
                    ).routeModel()
                }

                else -> {}
            }
        }
    }
}
