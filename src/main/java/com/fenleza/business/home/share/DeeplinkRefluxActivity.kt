/*
 * Shows a creation that reached the app through a share deeplink and lets the viewer make their
 * own version of it. initData parses the JSON bundle from the intent into shareData, then
 * bindShareData picks the shared image and fills the preview, background, status text, prompt and
 * avatars, starts video when needed and sizes the image container. Tapping the action layout runs
 * onGenerateClick, which logs a click event, may stop at a login dialog, then branches by record
 * kind into edit pages, a prompt dialog, album pickers, face scan or an invite dialog. Most
 * creation paths end in showGeneratingNotification. shareData is the state every branch reads, and
 * the view fields used by bindShareData are only assigned in initViews.
 */
package com.fenleza.business.home.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.creation.arch.AbsEditionAndCreationDelegate
import com.bytedance.flow.butterfly.creation.arch.CreationRecordDelegate
import com.bytedance.flow.butterfly.creation.arch.input.CreationImageWrapper
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.share.widget.ShareUserCardView
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.getQuotaSceneOfRecord
import com.bytedance.flow.butterfly.creation.extension.getUserPromptOfRecord
import com.bytedance.flow.butterfly.creation.extension.isDressingEffect
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoRecord
import com.bytedance.flow.butterfly.creation.extension.isImg2VideoRecord
import com.bytedance.flow.butterfly.creation.extension.isPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord
import com.bytedance.flow.butterfly.creation.extension.needsAssociation
import com.bytedance.flow.butterfly.creation.extension.isDressingRecord
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.EndIcon
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.clampAspectRatio
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapper
import com.bytedance.flow.butterfly.widget.bling.CornerFrameLayout
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.bytedance.flow.butterfly.widget.video.VideoContainer
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.json.JSONObject
import kotlin.math.max

/**
 * 从分享链接进入的回流页，展示分享的作品
 */
class DeeplinkRefluxActivity : TuxThemeActivity(), SimPlayerFactory {

    /**
     * Built in initViews. bindShareData hands it the selected image and the record through
     * applyResult, and inviteCallback starts group photo creation through it. While it is still
     * null, every ?. call on it does nothing.
     */
    private var creationPresenter: AbsEditionAndCreationDelegate<CreationImageWrapper, CreationRecord>? =
        null

    /**
     * Image of the selected creation image, used for the preview and blurred background URLs. It
     * is null when no creation image matched the share's first rendering image.
     */
    private var displayImage: Image? = null
    /**
     * The creation image whose imageUri equals the first rendering image of the share. It decides
     * between video and picture display and is passed on to associate creation.
     */
    private var selectedCreationImage: CreationImage? = null
    /**
     * Parsed from the intent extra. It stays null if the extra is missing or parsing throws, and
     * bindShareData then closes the page.
     */
    private var shareData: ShareRecordBundle? = null

    /**
     * View references looked up in initViews. Until then, and for any id the layout lacks, they
     * stay null and every safe call on them is skipped.
     */
    private var navBar: TuxNavBar? = null
    private var imageContainer: FrameLayout? = null
    private var previewImage: SimpleDraweeView? = null
    private var comparedAnimWrapper: ComparedAnimWrapper? = null
    private var frameContainer: FrameLayout? = null
    private var shareInfoLayout: LinearLayout? = null
    private var promptText: BFTextView? = null
    private var actionLayout: LinearLayout? = null
    private var statusText: BFTextView? = null
    private var spacer: Space? = null
    /**
     * Not looked up by id: initViews creates it as a nav bar end action. parseIntentData then
     * gives it data and the login hook, so it must exist before parsing runs.
     */
    private var shareWidget: ShareUserCardView? = null
    /**
     * Given to the invite friend dialog as its user callback. It starts group photo creation for
     * the picked user with a fixed source tag.
     */
    private val inviteCallback: (UserInfo, Point) -> Unit = { user, avatarPos ->
        creationPresenter?.startGroupPhotoCreation(
            null,
            user,
            "share_record-invite_friend"
        )
    }
    /**
     * Created on first read of viewModel. Because it comes from ViewModelProvider scoped to this
     * activity, the same instance survives configuration changes.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[DeeplinkRefluxViewModel::class.java]
    }
    private val viewModel: DeeplinkRefluxViewModel
        get() = viewModelLazy

    /**
     * The whole body sits in runCatching. If JSON parsing throws, nothing after it runs: shareData
     * keeps its previous value, the card gets no data and no extra tracking params are merged.
     */
    private fun parseIntentData(intent: Intent?) = kotlin.runCatching {
        shareData = GsonFactory.fromJson(
            intent?.getStringExtra("DeeplinkRefluxActivity_INJECT_DATA"),
            ShareRecordBundle::class.java
        )

        // Must follow the parse, since it hands the card view the freshly parsed bundle.
        shareWidget?.setData(shareData)
        // After a login from the card, refresh the view model for the share creator's user id and
        // forward its result to the card's finish callback.
        shareWidget?.blkAfterLogin = { finishBlk ->
            viewModel.refreshAfterLogin(shareData?.shareRecord?.creator?.userId) {
                finishBlk(it)
            }
        }

        //添加额外的埋点参数（- 这里只获取额外的参数）
        val params = GsonFactory.fromJson<JSONObject>(
            intent?.getStringExtra("DeeplinkRefluxActivity_INJECT_PARAMS"),
            JSONObject::class.java
        )?.let { with(MobJsonBuilder) { it.toHashMap() } } ?: hashMapOf()
        // Merged into the stay-time tracking params. A missing or unparsable extra gives an empty
        // map, so nothing is added.
        getStayTimeParams().stayParams.putAll(params)
    }

    /**
     * Opens the prompt edit dialog for the record. On confirm with needTrack true, the edited
     * prompt and the selected image go to doCreateAssociateCreation, whose result reaches the
     * resultLiveData observer in initData and shows the notification. With needTrack false, the
     * record and its id go to createRecord, and success shows the notification directly.
     */
    private fun openPromptPage(creationRecord: CreationRecord?, needTrack: Boolean) {
        // A null record opens nothing.
        if (creationRecord == null) return
        val promptService = ServiceLocator.get(PromptInoutService::class)
        promptService?.showEditPromptDialogWithRecord(creationRecord, isFromShare = true, confirmCallback = { newPrompt, isRetry ->
            if (needTrack) {
                viewModel.doCreateAssociateCreation(
                    creationRecord.recordId, creationRecord, selectedCreationImage, newPrompt)
            } else {
                CreationGenerateViewModel.getInstance()?.createRecord(creationRecord,
                    rawRecord = creationRecord.recordId, successCallback = { _ ->
                        showGeneratingNotification()
                    }
                )
            }
        })
    }

    /**
     * Called only from the quota callback in onGenerateClick. Text painting records go to the
     * prompt dialog; all others go to startGenerate with the share id.
     */
    private fun handleShare(shareData: ShareRecordBundle, needTrack: Boolean) {
        if (shareData.creationRecord.isTextPaintingRecord()) { //文生图直接跳转到prompt
            openPromptPage(shareData.creationRecord, needTrack)
            return
        }

        // isTextPaintingRecord above is called on a nullable record. Only here does a missing
        // record stop the flow.
        val creationRecord = shareData.creationRecord ?: return
        val shareRecord = shareData.shareRecord

        startGenerate(shareRecord?.shareRecordId, creationRecord)
    }

    /**
     * Picks how generation starts. For a portrait record, a Failed or Unknown avatar sends the
     * user to face scan; otherwise generation runs straight from the effects. Dressing records
     * open the dress-up album, and all others open the edit album. Both albums end in
     * generateFromAlbum.
     */
    private fun startGenerate(shareRecordId: Long?, creationRecord: CreationRecord) {
        val homeResponse = AISelfShowModel.getResponse()
        // A null home response or null status leaves both comparisons false. That case counts as
        // usable, so generation goes ahead.
        val avatarStatusIsNotGenerate =
            homeResponse?.avatarStatus == DigitalAvatarUserStatus.Failed || homeResponse?.avatarStatus == DigitalAvatarUserStatus.Unknown
        if (isAvatarRecord()) {
            if (avatarStatusIsNotGenerate) {
                ServiceLocator.get(IScanFaceService::class)?.jumpScan(this, hashMapOf())
            } else {
                CreationGenerateViewModel.getInstance()?.generateFromEffects(
                    shareRecordId,
                    creationRecord,
                    {
                        this.showGeneratingNotification()
                    }
                )
            }
        } else if (creationRecord.isDressingRecord()) {
            // The dress-up album opens only when both services resolve and a face interceptor is
            // returned. Otherwise return@let skips it silently.
            ServiceLocator.get(IAlbumService::class.java.kotlin)?.let { albumService ->
                val faceId = ServiceLocator.get(IDressUpService::class)?.getFaceCellPriorityInterceptor() ?: return@let
                // A locally picked photo arrives as a path; a picked record result arrives as an
                // Image. Each callback passes the other argument as null.
                albumService.showDressUpImageAlbum(
                    supportFragmentManager,
                    autoDismiss = true,
                    confirmPhotoCallback = { path ->
                        generateFromAlbum(shareRecordId, creationRecord, null, path)
                    },
                    viewBinder = faceId,
                    recordResultCallback = { _, data ->
                        data.img.let {
                            generateFromAlbum(shareRecordId, creationRecord, it, null)
                        }
                    }
                )
            }
        } else {
            ServiceLocator.get(IAlbumService::class)
                ?.showEditAlbum(supportFragmentManager,
                    confirmPhotoCallback = { path ->
                        generateFromAlbum(shareRecordId, creationRecord, null, path)
                    }, recordResultCallback = { _, data ->
                        data.img.let {
                            generateFromAlbum(shareRecordId, creationRecord, it, null)
                        }
                    })
        }
    }

    /**
     * In this file, callers pass exactly one of image or localImagePath, with the other null. The
     * notification shows once createFromImage calls back.
     */
    private fun generateFromAlbum(
        shareRecordId: Long?,
        creationRecord: CreationRecord,
        image: Image?,
        localImagePath: String?
    ) {
        CreationGenerateViewModel.getInstance()?.createFromImage(
            shareRecordId, creationRecord, image, localImagePath
        ) {
            showGeneratingNotification()
        }
    }

    /**
     * Chooses an editor for a single-effect record. A dressing first effect wins, then text
     * painting, then the type of the last effect. With no effects, nothing happens.
     */
    private fun routeEditPage(isRetry: Boolean, creationRecord: CreationRecord?) {
        if (creationRecord == null) return
        val effect = creationRecord.effects?.lastOrNull() ?: return
        val isTextPainting = creationRecord.isTextPaintingRecord()
        when {
            creationRecord.effects?.firstOrNull()?.isDressingEffect() == true -> {//换装
                ServiceLocator.get(IDressUpService::class)
                    ?.openDressUpActivity(
                        this,
                        recordWorkId = creationRecord.workId,
                        localImage = creationRecord.image,
                        recordImage = creationRecord.effects?.getDressingReferenceImageFromEffects()?.image,
                        enterFrom = getPageName(),
                        shareRecordId = shareData?.shareRecord?.shareRecordId
                    )
            }
            isTextPainting -> {//文生图
                // isRetry is needPrompt from onGenerateClick. When true, the tracked prompt dialog
                // opens instead of the painting page.
                if (isRetry) {
                    openPromptPage(creationRecord, true)
                } else {
                    ServiceLocator.get(PromptInoutService::class)?.openAIPaintingPage(
                        this@DeeplinkRefluxActivity, IEditServiceV3.EditPageParams(
                            record = creationRecord,
                            enterFrom = getPageName(),
                            isReuseScene = true,
                            shareRecordId = shareData?.shareRecord?.shareRecordId
                        )
                    )
                }
            }
            else -> {
                // For example, effects [Style] open the filter editor. Outpainting, Img2Img and
                // Style each open their editor in reuse mode with the share id. Any other type
                // falls back to the untracked prompt dialog.
                when (effect.type) {
                    EffectType.Outpainting -> {
                        ServiceLocator.get(IEditServiceV3::class)?.openOutPaintingEditPage(
                            this,
                            IEditServiceV3.EditPageParams(
                                record = creationRecord,
                                enterFrom = getPageName(),
                                isReuseScene = true,
                                shareRecordId = shareData?.shareRecord?.shareRecordId
                            )
                        )
                    }
                    EffectType.Img2Img -> {
                        ServiceLocator.get(IEditServiceV3::class)?.openModifierEditPage(
                            this,
                            IEditServiceV3.EditPageParams(
                                record = creationRecord,
                                enterFrom = getPageName(),
                                isReuseScene = true,
                                shareRecordId = shareData?.shareRecord?.shareRecordId
                            )
                        )
                    }
                    EffectType.Style -> {//滤镜
                        ServiceLocator.get(IEditServiceV3::class)?.openFilterEditPage(
                            this,
                            IEditServiceV3.EditPageParams(
                                record = creationRecord,
                                enterFrom = getPageName(),
                                isReuseScene = true,
                                shareRecordId = shareData?.shareRecord?.shareRecordId
                            )
                        )
                    }
                    else -> openPromptPage(creationRecord, false)
                }
            }
        }
    }

    /**
     * False when shareData or its creation record is null.
     */
    private fun isAvatarRecord() = shareData?.creationRecord?.isPortraitRecord() ?: false

    /**
     * Named for AIGC but decided by the group photo check. It is false when data is missing.
     */
    private fun isAigcRecord() = shareData?.creationRecord?.isGroupPhotoRecord() ?: false

    private fun bindShareData() {
        // With no bundle the page closes, since nothing below can be shown.
        val data = shareData ?: run {
            finish()
            return
        }

        // For example, if the first rendering image has uri "a" and the creation images have uris
        // "b" and "a", the second is chosen. With no match it stays null, and the preview and
        // background then load an empty URL.
        selectedCreationImage = data.creationRecord?.creationImgs?.firstOrNull { image ->
            image.img.imageUri == data.shareRecord?.renderingImages?.firstOrNull()?.imageUri
        }

        // Registers the chosen image, share id and record with the presenter before any click can
        // reach inviteCallback.
        data.creationRecord?.let {
            creationPresenter?.applyResult(
                CreationImageWrapper(
                    creationImage = selectedCreationImage,
                    shareRecordId = data.shareRecord?.shareRecordId
                ), it
            )
        }

        displayImage = selectedCreationImage?.img

        // Prefers the share record's original image and falls back to the creation record's. It is
        // only used for the avatar frame thumbnail.
        val originImage = data.shareRecord?.originImage ?: data.creationRecord?.image

        previewImage?.setImageURI(displayImage?.getLargeImageUrl().orEmpty())

        findViewById<BFBlurDraweeView>(R.id.background)?.loadImage(
            displayImage?.getLargeImageUrl().orEmpty(), "DeeplinkRefluxActivity"
        )

        // Status text depends on the record kind. Avatar records reflect the user's avatar status,
        // and the observer in initData rewrites it when that status changes. Group photos use a
        // fixed text. Others pick dressing, text painting or refire wording, and hide the frame.
        if (isAvatarRecord()) {
            val originImageUrl = originImage?.getSmallImageUrl().orEmpty()
            // With no usable original image URL, the frame thumbnail is hidden rather than shown
            // empty.
            if (originImageUrl.isBlank()) {
                frameContainer?.gone()
            } else {
                frameContainer?.visible()
                ImageLoader.showImage(
                    findViewById<SimpleDraweeView>(R.id.frame_image),
                    originImageUrl
                )
            }

            val homeResponse = AISelfShowModel.getResponse()
            if (homeResponse?.avatarStatus == DigitalAvatarUserStatus.Failed || homeResponse?.avatarStatus == DigitalAvatarUserStatus.Unknown) {
                statusText?.text = getString(R.string.avatar_action_status_fail)
            } else {
                statusText?.text = getString(R.string.avatar_gen_after_share)
            }
        } else if (isAigcRecord()) {
            statusText?.text = getString(R.string.gen_image_after_share)
        } else {
            frameContainer?.gone()
            if (data.creationRecord?.effects?.firstOrNull()?.isDressingEffect() == true) {
                statusText?.text = getString(R.string.dress_action_status)
            } else if (data.creationRecord.isTextPaintingRecord()) {
                statusText?.text = getString(R.string.gen_by_art_word_status)
            } else {
                statusText?.text = getString(R.string.gen_from_refire_status)
            }
        }

        //加入effectSummary简述
        val summary = EffectPromptUtils.buildEffectSummary(data.creationRecord?.effects)
        // The effect summary is merged with the effects' show contents and then trimmed. The
        // long-press copy in initViews copies exactly this displayed text.
        val originPrompt = EffectPromptUtils.joinShowContents(data.creationRecord?.effects, summary)
        val prompt = originPrompt.trim()
        promptText?.text = prompt
        // Group photos hide the frame and show the first and last co-creators' avatars. With a
        // single co-creator, both views show the same avatar. The empty debounced listeners make
        // the avatars consume taps.
        if (isAigcRecord()) {
            findViewById<FrameLayout>(R.id.frame_container)?.gone()
            findViewById<SimpleDraweeView>(R.id.left_user_avatar)?.let { view ->
                view.visible()
                view.setDebouncedClickListener { }
                ImageLoader.showImage(
                    view, data.shareRecord?.coCreators?.firstOrNull()?.digitalAvatar,
                    ImageType.SMALL
                )
            }
            findViewById<SimpleDraweeView>(R.id.right_co_creator_avatar)?.let { view ->
                view.setDebouncedClickListener { }
                view.visible()
                ImageLoader.showImage(
                    view, data.shareRecord?.coCreators?.lastOrNull()?.digitalAvatar,
                    ImageType.SMALL
                )
            }
        } else {
            findViewById<SimpleDraweeView>(R.id.left_user_avatar)?.gone()
            findViewById<SimpleDraweeView>(R.id.right_co_creator_avatar)?.gone()
        }

        // Video setup errors are swallowed, so layoutImageContainer still runs afterwards.
        kotlin.runCatching {
            bindVideo()
        }

        layoutImageContainer()
    }

    /**
     * For a video resource, shows the video container and hides the frame, compare layout and
     * still preview. It then attaches the player to the container and plays muted with caching.
     * Once prepared, the player is bound to the container's play view. Any other resource type
     * just hides the video container.
     */
    private fun bindVideo() {
        if (selectedCreationImage?.resourceType == ResourceType.Video) {
            val video = selectedCreationImage?.video
            // The ratio text is "width:height" of the animated cover. A missing cover gives "0:0".
            findViewById<VideoContainer>(R.id.deep_link_video_container)?.getVideoLayout()?.setAspectRatioText("${video?.animateCover?.width ?: 0}:${video?.animateCover?.height ?: 0}")
            findViewById<VideoContainer>(R.id.deep_link_video_container)?.visible()
            findViewById<FrameLayout>(R.id.frame_container)?.gone()
            findViewById<ComparedAnimWrapper>(R.id.right_compared_layout)?.gone()
            findViewById<SimpleDraweeView>(R.id.preview_image)?.gone()
            val playContainer = findViewById<VideoContainer>(R.id.deep_link_video_container)
            // The host is attached before play is requested, and only when the container exists.
            playContainer?.let { playerController.attachHost(it) }
            playerController.play { session ->
                session.videoId = video?.vid.orEmpty()
                session.setVideoModel(video?.videoModel.orEmpty())
                session.addUrl(video?.videoUrl.orEmpty())
                session.configureOptions {
                    cacheable = true
                    muted = true
                }
                session.withCallbacks { callbacks ->
                    callbacks.setOnPrepared {
                        (findViewById<VideoContainer>(R.id.deep_link_video_container)?.getPlayViewContainer() as? ArtworkVideoResourceContainer)?.bindPlayer(
                            playerController
                        )
                    }
                    callbacks.setOnSizeChanged { _, _ -> }
                    callbacks.setOnPlaying { _, _ -> }
                }
            }
        } else {
            findViewById<VideoContainer>(R.id.deep_link_video_container)?.gone()
        }
    }

    /**
     * Sizes the image container from the first creation image's width and height, clamped by
     * clampAspectRatio to between 0.5625 and 1.778. A missing image passes 0 for both sides.
     */
    private fun layoutImageContainer() {
        val data = shareData ?: return
        val image = data.creationRecord?.creationImgs?.firstOrNull()?.img
        val imageRatio = clampAspectRatio(
            image?.width ?: 0,
            image?.height ?: 0,
            0.5625f,
            1.778f
        )
        // Screen width minus 16dp on each side, divided by the ratio. Despite its name, this is
        // the height the image needs at full width, and the else branch uses it as a height.
        val imageMaxWidth = ((ScreenUtils.getSystemScreenWidth() - dpToPx(16) * 2) / imageRatio).toInt()
        // Vertical space left after fixed dp bands, the status bar, 2.8% of screen height and the
        // navigation bar.
        val imageMaxHeight = ScreenUtils.getSystemScreenHeight() -
                dpToPx(52) - ScreenUtils2.getStatusBarHeight(this) -
                dpToPx(36) -
                dpToPx(24) -
                ScreenUtils.getSystemScreenHeight() * 0.028f -
                dpToPx(85) -
                ScreenUtils2.getNavigationBarHeight(this)
        // For example, take 1080x2340 px at density 3, status bar 72, nav bar 0 and ratio 0.5625.
        // The needed height is 984/0.5625 = 1749. Available space is about 1611.48. Since 1749+180
        // > 1611.48, realWidth = 1431 and realHeight = 804, and the container becomes 804 wide and
        // 1431 tall.
        if (imageMaxWidth + dpToPx(60) > imageMaxHeight) {
            val realWidth = max((imageMaxHeight - dpToPx(60)).toInt(), 0)
            val realHeight = (realWidth * imageRatio).toInt()
            // LayoutParams takes width first, so realHeight sets the width here, and the share
            // info is matched to it.
            imageContainer?.layoutParams = LinearLayout.LayoutParams(
                realHeight,
                realWidth
            ).apply {
                gravity = Gravity.CENTER
            }
            shareInfoLayout?.setViewWidth(realHeight)
        } else {
            imageContainer?.setViewHeight(imageMaxWidth)
        }
    }

    /**
     * The presenter is created and its observers bound before super.initViews. The views, nav bar,
     * copy action and click handling are then wired up for initData to use.
     */
    override fun initViews() {
        creationPresenter = CreationRecordDelegate(this as FragmentActivity)
        creationPresenter?.bindObservers()
        super.initViews()

        playerController.bindLifecycle(this)

        // Dialogs tied to this activity close on back press and on outside touch.
        DialogLifecycleBinder.from(this)
            .configure()
            .setDismissOnBack(true)
            .setDismissOnTouchOutside(true)
            .attach()

        navBar = findViewById(R.id.share_record_nav)
        imageContainer = findViewById<CornerFrameLayout>(R.id.image_container)
        previewImage = findViewById(R.id.preview_image)
        comparedAnimWrapper = findViewById(R.id.right_compared_layout)
        frameContainer = findViewById(R.id.frame_container)
        shareInfoLayout = findViewById(R.id.share_info_container)
        promptText = findViewById(R.id.prompt_text)
        actionLayout = findViewById(R.id.action_layout)
        statusText = findViewById(R.id.status_text)
        spacer = findViewById(R.id.space)
        spacer?.setViewHeight((ScreenUtils.getSystemScreenHeight() * 0.0f).toInt())

        // The start action sends back through the back dispatcher. The end actions are the share
        // user card, stored in shareWidget, and a fixed 44dp empty layout.
        navBar?.let {
            it.setNavActions(
                TuxNavBar.NavBarBuilder()
                    .setStartActions(
                        NavActionBuilder2()
                            .setIcon(TuxDrawableBuilder().apply {
                                size = R.raw.ic_nav_back
                                color = getColor(R.color.secondary)
                            })
                            .setEnabled(true)
                            .setOnClick {
                                onBackPressedDispatcher.onBackPressed()
                            }
                    )
                    .setEndActions(
                        NavActionBuilder()
                            .customView(ShareUserCardView(this).also {
                                shareWidget = it
                            }),
                        NavActionBuilder()
                            .customView(ConstraintLayout(this).apply {
                                minWidth = dpToPx(44)
                                maxWidth = dpToPx(44)
                            })
                    )
            )
        }

        // A top margin equal to the status bar height keeps the nav bar below it.
        navBar?.setMargins(top = ScreenUtils2.getStatusBarHeight(this))

        actionLayout?.setScaleOnTouch()
        // Long press copies the displayed prompt to the clipboard and shows a toast. Returning
        // true consumes the event.
        promptText?.setOnLongClickListener {
            val promptStr = promptText?.text?.toString()
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText(
                "",
                promptStr
            )
            clip?.setPrimaryClip(clipData)
            LegacyToast.show(getString(R.string.copy_success))
            true
        }


        // Taps on the action layout are debounced before reaching onGenerateClick.
        actionLayout?.setDebouncedClickListener { onGenerateClick() }

    }


    /**
     * Logs the click, applies the login gate, then routes by record kind. Group photos go to face
     * scan or the invite dialog. Single-effect non-portrait records go to an editor. Everything
     * else goes through a quota check into handleShare.
     */
    private fun onGenerateClick() {
        val bundle = shareData ?: return
        val data = bundle.creationRecord ?: return
        // True only for exactly one effect; null effects give false.
        val isSingleEffect = data.effects?.size == 1
        val isAvatar = isAvatarRecord()
        val isLogin = AccountManager.isLogin()

        val clickAlbumGenerateParams = JSONObject().apply {
            // Checked top-down. A logged-out user gives "1", and a logged-in user on a
            // non-portrait record gives "3". "4" is reached only for a portrait record with a
            // non-failed status that is also text painting.
            val clickGenResponse = when {
                !isLogin -> "1"
                !isAvatar -> "3"
                AISelfShowModel.getResponse()?.avatarStatus == DigitalAvatarUserStatus.Unknown -> "2"
                AISelfShowModel.getResponse()?.avatarStatus == DigitalAvatarUserStatus.Failed -> "2"
                data.isTextPaintingRecord() -> "4"
                else -> "0"
            }
            put("click_response", clickGenResponse)
            put("recommend_from", "user_share")
            put("reusage_type", "shared_history")
            // The first match wins: portrait 1, text painting 2, group photo 4, anything else 3.
            val creationType = when {
                data.isPortraitRecord() -> 1
                data.isTextPaintingRecord() -> 2
                data.isGroupPhotoRecord() -> 4
                else -> 3
            }
            put("record_type", creationType)
            put("gen_video", if (data.isImg2VideoRecord()) 1 else 0)
        }

        CommonEventTracker.trackWithContext(
            event = "click_record_window_gen",
            params = clickAlbumGenerateParams,
            context = this
        )

        // Tracking has already run, so the click is logged even when the login dialog stops the
        // flow here.
        if (LoginInterceptor.showLoginDialog(this, emptyMap(), isAvatar)) return

        // A group photo with a Failed or Unknown avatar goes to face scan. Otherwise the invite
        // dialog opens, and its picked user reaches inviteCallback.
        if (isAigcRecord()) {
            val homeResponse = AISelfShowModel.getResponse()
            val avatarStatus = homeResponse?.avatarStatus
            val avatarGeneratedFailModel = avatarStatus == DigitalAvatarUserStatus.Failed ||
                    avatarStatus == DigitalAvatarUserStatus.Unknown
            if (avatarGeneratedFailModel) {
                ServiceLocator.get(IScanFaceService::class)?.jumpScan(this, hashMapOf())
            } else {
                ServiceLocator.get(ISimpleEditService::class)?.showInviteFriendDialog(
                    fm = supportFragmentManager,
                    scene = InviteFriendDialogScene.SAME_CREATE,
                    record = data,
                    userClickCallback = inviteCallback
                )
            }
        } else {
            // Null effects mean no prompt is needed.
            val needPrompt = data.effects?.needsAssociation() ?: false
            // A portrait record or a multi-effect record needs a quota check first. handleShare
            // runs only in the quota callback.
            if (!isAvatar && isSingleEffect) {
                routeEditPage(needPrompt, data)
            } else {
                CreationQuotaManager.checkQuota(
                    data.getQuotaSceneOfRecord()
                ) {
                    handleShare(bundle, needPrompt)
                }
            }
        }
    }

    /**
     * The avatar observer is registered before the bundle is parsed and bound. After that, the
     * exposure event is logged and the result observer added.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only avatar records react, using the same Failed or Unknown rule as bindShareData.
        AISelfShowModel.observe(findLifecycleOwner()) {
            if (isAvatarRecord()) {
                statusText?.text = getString(
                    if (it?.avatarStatus == DigitalAvatarUserStatus.Failed || it?.avatarStatus == DigitalAvatarUserStatus.Unknown) {
                        R.string.avatar_action_status_fail
                    } else {
                        R.string.avatar_gen_after_share
                    }
                )
            }
        }

        parseIntentData(intent)
        bindShareData()

        CommonEventTracker.trackWithContext(
            event = "expose_record_window_share",
            context = this@DeeplinkRefluxActivity
        )

        // If resultLiveData is null, no observer is added and associate creation shows no
        // notification from here.
        viewModel.resultLiveData?.observe(this) {
            showGeneratingNotification()
        }
    }

    override fun getLayoutId(): Int? = R.layout.coz_middleware_activity_deeplink_reflux

    /**
     * Also passed as enterFrom to every edit page opened from here.
     */
    override fun getPageName(): String = "share_record_panel"

    /**
     * Shows a 3000 ms success push with a GIF, a title and a tip. Tapping it opens the history
     * tab.
     */
    private fun showGeneratingNotification() {
        PushBuilder(
            this,
            PushState.Shown(
                pushType = PushType.CREATE_WORK_SUCCESS,
                stayDuration = 3000L
            )
        ).setContent(PushContent.ResIdContent(R.drawable.pic_creation_notification_gif))
            .setTitle(getString(R.string.push_generated))
            .setDesc(getString(R.string.push_generated_tip))
            .setEndIcon(EndIcon.EndIconVariantA(null))
            .setOnClickListener {
                openHistoryPage(it)
            }.show()
    }

    companion object {
        /**
         * Routes to the current user's home page on the history tab, with an empty id when none is
         * known. The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        private fun openHistoryPage(view: View?) {
            UserHomePageSchemeModel(
                userId = AccountManager.getUserId()?.toString().orEmpty(),
                tab = "history"
            ).routeModelWithExtras(ProcessContext.appContext, flags = Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * Forces a pre-draw pass on the decor view on API 21 and above. Any exception is
         * swallowed.
         */
        private fun Activity.dispatchPreDraw() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this@dispatchPreDraw.runCatching {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                }
            }
        }
    }

    /**
     * Returns the same controller that bindVideo attaches and plays.
     */
    override fun createFactory(): SimPlayerController = playerController

    /**
     * Initialized at construction, so it exists before initViews binds it to the lifecycle.
     */
    private val playerController = SimPlayerController()

    /**
     * Runs the normal stop first. It forces a pre-draw pass only when the transition optimizer
     * holds a context.
     */
    override fun onStop() {
        onStopBase()
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            dispatchPreDraw()
        }
    }

    fun onStopBase() {
        super.onStop()
    }


    /**
     * After the base teardown, tells the share service that the share flow has ended.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(IShareService::class)?.afterShare()
    }
}
