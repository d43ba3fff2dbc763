/*
 * Sends first-level comments and replies on an artwork from the comment input, and after a
 * successful comment can also publish the attached creation as a new artwork. sendComment and
 * sendReply each check for a network connection and an in-flight request, set their own Loading
 * state, then build the request on an IO coroutine from the first attached image and the artwork
 * in the page arguments. Each request ends in Success or Fail. After a successful comment,
 * publishIfNeeded publishes the artwork and showPublishSuccess shows a notification that leads to
 * openArtworkDetail. Tracking events are sent both when that notification is exposed and when it
 * is clicked.
 */
package com.fenleza.business.home.comment.model

import android.view.View
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Request
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.community.interaction.kotlin.CommentCreateRequest
import butterfly.api.community.interaction.kotlin.CommentReplyRequest
import butterfly.api.community.interaction.kotlin.ImageData
import butterfly.api.community.interaction.kotlin.TeaParam
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkPublishedEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.dispatchStatus
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.NoticeBundle
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushManager
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.report.getReportPath
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.utils.getCreatorDisplayName
import com.bytedance.flow.butterfly.utils.getCreatorUserId
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.CommentPageData
import kotlinx.coroutines.Dispatchers

class CommentInputViewModel :
    AssemViewModel<CommentInputState>() {

    /**
     * Page arguments are read lazily from the view model under key "args_vm_data" and may be null;
     * in that case artworkId falls back to 0 and the TeaParam strings fall back to empty.
     */
    private val args: CommentPageData? by DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, CommentPageData::class.java, "args_vm_data")
    )

    override fun createInitialState(): CommentInputState {
        return CommentInputState()
    }

    /**
     * Read at call time rather than cached, so the send and tracking paths always see the current
     * args.
     */
    private fun currentArtwork(): Artwork? {
        return args?.artwork
    }


    /**
     * 发送回复
     *
     * @param commentId 一级评论id（用于回复评论）
     * @param replyToReplyId 被回复的二级评论id（用于回复评论下的回复）
     * @param text 回复的文本内容
     * @param creations 需要发布的创作列表
     */
    fun sendReply(
        commentId: Long?,
        replyToReplyId: Long?,
        text: String,
        creations: List<Pair<CreationRecord, CreationImage>>?
    ) {
        // 检查网络连接，无网络时直接返回
        if (!NetworkAvailabilityChecker.checkAvailable()) return
        // 如果正在加载中，直接返回，避免重复请求
        if (state.replayState is Loading<*>) return

        // Loading is set synchronously before the launch, so a second tap while the request is in
        // flight returns at the guard above; every path inside the try/catch replaces it with
        // Success or Fail.
        setState { copy(replayState = Loading()) }

        // Only the first pair of creations is used, and any further pairs are ignored; with null
        // or empty creations, imageData stays null.
        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                // 获取需要发布的图片数据
                val (_, creationImage) = creations?.firstOrNull() ?: Pair(null, null)
                // 构造图片数据对象
                val imageData = creationImage?.let {
                    // A missing width or height becomes 0, and format and isGIF are fixed values
                    // whatever the source image is.
                    ImageData(
                        webUri = it.img.imageUri,
                        width = it.img.width ?: 0,
                        height = it.img.height ?: 0,
                        isGIF = false,
                        format = "jpeg",
                        imageId = it.imgId
                    )
                }

                val artwork = currentArtwork()
                val artworkId = artwork?.baseInfo?.artworkId ?: 0L

                // A null commentId is sent as 0L, while replyToReplyId is passed through
                // unchanged, so it is null when replying directly to a first-level comment;
                // imageList is null rather than empty when there is no image.
                val commentData =
                    CommentReplyRequest(
                        artworkId = artworkId,
                        commentId = commentId ?: 0L,
                        replyToReplyId = replyToReplyId,
                        text = text,
                        pageName = (ActivityStack.getValidTopActivity() as? BaseActivity)?.getReportPath(),
                        imageList = imageData?.let { mutableListOf(it) },
                        teaParam = TeaParam(
                            artworkBlockId = ArtworkBlockIndex.findBlockIdByTemplate(artwork?.baseInfo?.templateId),
                            recommendFrom = args?.recommendFrom ?: "",
                            reqId = artwork?.recInfo?.reqId ?: ""
                        )
                    )

                val resp = CommunityApiService.commentReplySync(request = commentData)
                val statusCode = resp.statusInfo.statusCode
                val replyData = resp.replyData

                // Success needs both status 0 and non-null replyData; for example, status 0 with a
                // null body still becomes Fail("statusCode: 0").
                if (statusCode == 0 && replyData != null) {
                    setState { copy(replayState = Success(replyData)) }
                } else {
                    resp.statusInfo.handleStatusInfo()
                    // The status is dispatched with the second-level id when replying to a reply,
                    // otherwise with the first-level commentId.
                    resp.statusInfo.dispatchStatus(
                        userId = artwork?.getCreatorUserId(),
                        commentId = replyToReplyId ?: commentId
                    )
                    setState {
                        copy(
                            replayState = Fail(
                                IllegalStateException(
                                    "statusCode: $statusCode"
                                )
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
                // Thrown errors, such as a failed commentReplySync call, show a generic toast and
                // become Fail without going through handleStatusInfo.
                showErrorToast()
                setState { copy(replayState = Fail(e)) }
                e.printStackTrace()
            }
        }
    }

    /**
     * 发送评论
     *
     * @param text 评论的文本内容
     * @param creations 需要发布的创作列表
     * @param needPublish 是否需要同时发布作品
     */
    fun sendComment(
        text: String,
        creations: List<Pair<CreationRecord, CreationImage>>?,
        needPublish: Boolean
    ) {
        // 检查网络连接，无网络时直接返回
        if (!NetworkAvailabilityChecker.checkAvailable()) return
        // 如果正在加载中，直接返回，避免重复请求
        if (state.commentState is Loading<*>) return

        // commentState is tracked separately from replayState, so a comment and a reply guard only
        // against their own kind and can be in flight together.
        setState { copy(commentState = Loading()) }

        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                // 获取需要发布的图片数据
                val (_, creationImage) = creations?.firstOrNull() ?: Pair(null, null)
                // 构造图片数据对象
                val imageData = creationImage?.let {
                    ImageData(
                        webUri = it.img.imageUri,
                        width = it.img.width ?: 0,
                        height = it.img.height ?: 0,
                        isGIF = false,
                        format = "jpeg",
                        imageId = it.imgId
                    )
                }

                val artwork = currentArtwork()
                val artworkId = artwork?.baseInfo?.artworkId ?: 0L

                // Same request shape as the reply request but without comment ids, since this
                // creates a first-level comment.
                val commentData =
                    CommentCreateRequest(
                        artworkId = artworkId,
                        text = text,
                        pageName = (ActivityStack.getValidTopActivity() as? BaseActivity)?.getReportPath(),
                        imageList = imageData?.let { mutableListOf(it) },
                        teaParam = TeaParam(
                            artworkBlockId = ArtworkBlockIndex.findBlockIdByTemplate(artwork?.baseInfo?.templateId),
                            recommendFrom = args?.recommendFrom ?: "",
                            reqId = artwork?.recInfo?.reqId ?: ""
                        )
                    )

                val resp = CommunityApiService.commentCreateSync(
                    request = commentData
                )
                val statusCode = resp.statusInfo.statusCode
                val commentDataResp = resp.commentData

                if (statusCode == 0 && commentDataResp != null) {
                    // commentState becomes Success before publishing; publishIfNeeded runs in its
                    // own coroutine, so a publish failure only shows a toast and never changes
                    // commentState.
                    setState { copy(commentState = Success(commentDataResp)) }
                    // 评论成功后，如果需要发布作品，调用发布接口
                    publishIfNeeded(commentDataResp, creations, needPublish)
                } else {
                    resp.statusInfo.handleStatusInfo()
                    // Unlike the reply path, the status is dispatched with the artwork id instead
                    // of a comment id.
                    resp.statusInfo.dispatchStatus(
                        userId = artwork?.getCreatorUserId(),
                        artworkId = artwork?.baseInfo?.artworkId
                    )
                    setState {
                        copy(
                            commentState = Fail(
                                IllegalStateException(
                                    "statusCode: $statusCode"
                                )
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
                // Exceptions thrown by the publish call do not reach this handler, because
                // publishing runs in a separate coroutine.
                showErrorToast()
                setState { copy(commentState = Fail(e)) }
                e.printStackTrace()
            }
        }
    }

    /**
     * 显示作品发布成功的通知
     *
     * @param replyData 评论数据
     * @param creationImage 创作图片数据
     * @param currentArtwork 当前作品数据
     */
    private fun showPublishSuccess(
        replyData: CommentData,
        creationImage: CreationImage?,
        currentArtwork: Artwork?
    ) {
        // Without an image, nothing is shown and no exposure event is tracked.
        val img = creationImage ?: return
        val bundle = NoticeBundle(PushState.Shown(PushType.CREATE_WORK_SUCCESS))
        bundle.startContent = PushContent.ImageContent(
            imageUrl = img.img.smallUrl
        )
        bundle.title = appContext.getString(R.string.comment_notifTitle_imagePosted)
        // The button and the notification body both open the published artwork, passing the
        // comment id for click tracking.
        bundle.addEndButton(
            EndButton(
                btnText = appContext.getString(com.bytedance.flow.butterfly.R.string.home_pop_go_to_see),
                btnClickListener = View.OnClickListener {
                    // 点击后打开作品详情
                    openArtworkDetail(replyData.id, currentArtwork)
                }
            )
        )
        bundle.setOnClickListener {
            // 点击通知后打开作品详情
            openArtworkDetail(replyData.id, currentArtwork)
        }
        // The exposure event is sent only after the bundle has been handed to PushManager.
        PushManager.showBundle(bundle)
        // 曝光发布成功提示条
        exposePublishSuccessBar(replyData, currentArtwork)
    }

    /**
     * 曝光发布成功提示条
     */
    private fun exposePublishSuccessBar(
        replyData: CommentData,
        currentArtwork: Artwork?
    ) {
        // this.currentArtwork() calls the method for the page's artwork, because the parameter
        // shadows it; sync_comment_src_artwork_id is instead taken from the parameter, which the
        // publish path fills with the newly published artwork.
        val json = MobJsonBuilder.artworkToJson(null, this.currentArtwork())
        json.put("sync_comment_id", replyData.id)
        json.put(
            "sync_comment_src_artwork_id",
            currentArtwork?.artworkId ?: 0L
        )
        CommonEventTracker.trackWithContext(
            "expose_artwork_publish_success_bar",
            json,
            context = ActivityStack.getValidTopActivity()
        )
    }

    /**
     * 根据需要发布作品
     * 
     * @param replyData 评论数据
     * @param creations 创作列表
     * @param needPublish 是否需要发布
     */
    private fun publishIfNeeded(
        replyData: CommentData?,
        creations: List<Pair<CreationRecord, CreationImage>>?,
        needPublish: Boolean
    ) {
        // Returns silently, without a toast, when there is no comment, publishing is not
        // requested, or the first pair lacks a creation or an image.
        if (replyData == null) return
        if (!needPublish) return

        val (creation, creationImage) = creations?.firstOrNull() ?: Pair(null, null)

        val currentCreation = creation ?: return
        val currentCreationImage = creationImage ?: return
        // 构造特效描述
        val effectDesc = EffectPromptUtils.buildEffectSummary(currentCreation.effects)
        val currentArtwork = currentArtwork()
        // 获取作者昵称
        val authorName = currentArtwork.getCreatorDisplayName()
        // 构造作品描述前缀，发布时拼接评论内容
        val desc =
            appContext.getString(R.string.comment_publishArtworkTitle, "@$authorName: ")

        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                // 构造作品发布请求
                val publishRequest = PublishArtWorkV3Request(
                    imageIdList = listOf(currentCreationImage.imgId),
                    coverImageUri = currentCreationImage.img.imageUri,
                    inputTitle = desc + replyData.text,
                    caption = effectDesc
                )
                // 调用发布接口
                val resp = AigcApiService.publishArtWorkV3Sync(publishRequest)
                val statusCode = resp.statusInfo.statusCode
                // A non-zero status is thrown so that it reaches the same catch, and the same
                // failure toast, as network or parsing errors.
                if (statusCode == 0) {
                    val artwork = resp.artwork
                    // 显示发布成功通知
                    showPublishSuccess(replyData, currentCreationImage, artwork)
                    // 发送作品事件
                    ArtworkPublishedEvent(artwork).postEvent()
                    // 加载作品图片
                    ImageDownloader.loadImage(artwork.getFirstResourceImage()?.getMiddleImageUrl(), null)
                    // 更新状态
                    setState { copy(publishResp = resp) }
                } else {
                    throw IllegalStateException("publish failed: $statusCode")
                }
            } catch (e: Throwable) {
                showErrorToast(appContext.getString(R.string.comment_publishFailed))
            }
        }
    }

    /**
     * 打开作品详情页面
     * 
     * @param commentId 评论id
     * @param currentArtwork 当前作品数据
     */
    private fun openArtworkDetail(commentId: Long?, currentArtwork: Artwork?) {
        // With no artwork, neither the click event nor navigation happens.
        val artwork = currentArtwork ?: return
        // 上报发布栏点击事件
        reportPublishBarClick(commentId, artwork)
        val service = ServiceLocator.get(IArtworkDetailService::class) ?: return
        val context = ActivityStack.getTopActivity() ?: return
        // The key is unique per artwork; for example, artworkId 42 gives
        // "artwork_detail_single_for_comment_42".
        val vmKey = "artwork_detail_single_for_comment_${artwork.artworkId}"
        // fromPage is null when the top activity is not a PageTrackDelegate; this uses
        // getTopActivity, whereas tracking uses getValidTopActivity.
        val fromPage = (ActivityStack.getTopActivity() as? PageTrackDelegate)?.getPageName()
        service.open(
            context = context,
            mode = IArtworkDetailService.OpenMode.Single(
                vmKey = vmKey,
                artworkId = artwork.artworkId
            ).also {
                // The already-loaded artwork is handed to the detail page along with its id.
                it.storedArtwork = artwork
            },
            commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = fromPage
            )
        )
    }

    /**
     * 上报发布栏点击事件
     * 
     * @param commentId 评论id
     * @param currentArtwork 当前作品数据
     */
    private fun reportPublishBarClick(commentId: Long?, currentArtwork: Artwork?) {
        // Builds the same payload as the exposure event, so the click and exposure events can be
        // matched by sync_comment_id.
        val json = MobJsonBuilder.artworkToJson(null, this.currentArtwork())
        json.put("sync_comment_id", commentId)
        json.put(
            "sync_comment_src_artwork_id",
            currentArtwork?.artworkId ?: 0L
        )
        CommonEventTracker.trackWithContext(
            "click_artwork_publish_success_bar",
            json,
            context = ActivityStack.getValidTopActivity()
        )
    }
}
