/*
 * Shows a share panel for an artwork, creation record or share record, started through launch()
 * with intent extras. initData reads the extras, builds the view models and the grid of channel
 * icons, then fetches share info on the IO dispatcher and fills the panel's share entity with the
 * resolved image and video, or shows a toast and finishes. Tapping a channel either saves the
 * media, runs the group photo flow, or asks ShareActivityViewModel for a share record, whose state
 * and channel LiveData drive the loading view and completion. The shareCompleted flag links
 * handleShareSuccessStatus, onResume and finish, deciding whether success or cancel_share is
 * reported.
 */
package com.fenleza.business.home.share

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.artwork.kotlin.GetShareInfoRequest
import butterfly.api.common.artwork.kotlin.GetShareInfoResponse
import butterfly.api.common.resource.kotlin.Video
import butterfly.api.common.share.kotlin.EntityType
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoRecord
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.download.ResourceSaveHelper
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.livedatabus.i.ShareCountEvent
import com.bytedance.flow.butterfly.livedatabus.i.ShareSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.ug.sdk.share.ShareResultDispatcher
import com.fenleza.business.home.HomeResources
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.resource.ResourceStrings.getString2
import com.google.android.flexbox.FlexboxLayout
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShareActivityV2 : TuxThemeActivity() {

    /**
     * Assigned in initViewModels; the share-info fetch later calls setShareEntity on it, so the
     * panel is built before any entity exists.
     */
    private var sharePanel: ShareChannelsDelegate? = null
    /**
     * Obtained through ViewModelProvider in initViewModels; null until then, so a channel tap
     * before that would create no share record.
     */
    private var shareViewModel: ShareActivityViewModel? = null
    /**
     * Resolved from the share info; when non-null, a download saves only this video and ignores
     * imageUrl.
     */
    private var shareVideo: Video? = null
    /**
     * Read from the "share_record_id" extra, default 0, and passed to both view models, the share
     * record request and the posted events.
     */
    private var shareRecordId = 0L

    /**
     * is user sharing through other way completed
     */
    private var shareCompleted = false
    /**
     * Passed to ShareChannelsDelegate when the channel grid is built.
     */
    private var canDownload = false
    private var artwork: Artwork? = null
    private var creationRecord: CreationRecord? = null
    private var artworkResource: ArtworkResource? = null
    private var groupPhotoViewModel: ShareGroupPhotoViewModel? = null

    // 当前分享的图片url
    private var imageUrl: String = ""
    /**
     * Holds the raw int of EntityType; initData overwrites it from the intent, and it is compared
     * with EntityType.Artwork.value and converted with EntityType.fromInt.
     */
    private var entityType = EntityType.Unknown.ordinal

    /**
     * JSON text from the "share_common_event" extra; its keys are merged into the stay-time
     * params, which getPageName reads.
     */
    private var commonEvent: String = ""

    /**
     * Created on the first download tap. PUBLICATION mode lets racing first calls each build a
     * helper, but only one is kept.
     */
    private val saveHelper by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ResourceSaveHelper(
            downloadHelper = DownloadHelper(this)
        )
    }

    /** 对比 getFirstRenderingImage
    // 1.如果没有特定资源id  则取第一个渲染图
    // 2.如果有特定资源id        则取id对应的那个渲染图
     **/
    private fun resolveShareImageUrl(
        response: GetShareInfoResponse,
        artworkResourceId: Long?
    ): String {
        // For Artwork entities, the resource whose id equals artworkResourceId supplies its first
        // rendering image. If no resource matches (for example id 0 from launch's default) or it
        // has no image, the first shareInfo rendering image is used, else "". Example: resources
        // 11 and 12, id 12 → image of 12; id 0 → first rendering image.
        return if (entityType == EntityType.Artwork.value) {
            response.shareInfo?.artwork?.resourceList?.firstOrNull {
                it.resourceId == artworkResourceId
            }?.getFirstRenderingImage()?.imageUrl
                ?: response.shareInfo?.renderingImages?.firstOrNull()?.imageUrl ?: ""
        } else {
            // Non-artwork entities ignore artworkResourceId entirely.
            response.shareInfo?.renderingImages?.firstOrNull()?.imageUrl ?: ""
        }
    }

    /** 对比 getFirstRenderingVideo
    // 1.如果没有特定资源id  则取 renderingVideo
    // 2.如果有特定资源id        则取id对应资源的第一个视频
     **/
    private fun resolveShareVideo(
        response: GetShareInfoResponse,
        artworkResourceId: Long?
    ): Video? {
        // Same lookup as for the image: first rendering video of the matching resource, falling
        // back to shareInfo.renderingVideo, which may itself be null.
        return if (entityType == EntityType.Artwork.value) {
            response.shareInfo?.artwork?.resourceList?.firstOrNull {
                it.resourceId == artworkResourceId
            }?.videoResource?.renderingVideos?.firstOrNull()
                ?: response.shareInfo?.renderingVideo
        } else {
            response.shareInfo?.renderingVideo
        }
    }

    private fun onShareIconClicked(view: View) {
        // fromInt yields null for an unknown int; then only an error is logged and the tap does
        // nothing.
        val shareEntityType = EntityType.fromInt(entityType)
        if (shareEntityType == null) {
            ALog.e(TAG, "Share Entity cannot be null")
        } else {
            // The tag is set on each icon by the channel delegate; a view without a
            // WrapShareChannelType tag is ignored.
            val channelType = view.tag as? WrapShareChannelType ?: return
            if (channelType == WrapShareChannelType.DOWNLOAD) {
                //Download resources
                val videos = shareVideo?.let { listOf(it) } ?: emptyList<Video>()
                val urls =
                    if (shareVideo != null) emptyList<String>() else listOf(imageUrl).filter { it.isNotEmpty() }
                if (urls.isEmpty() && videos.isEmpty()) return

                // On Succeed a toast is shown and the page finishes; any other result, or a null
                // result, only shows the failure toast and the panel stays open.
                ViewModelUtil.safeLaunch(lifecycleScope) {
                    val result =
                        saveHelper?.innerBatchSave(
                            this@ShareActivityV2,
                            urls,
                            videos,
                            lifecycleScope
                        )
                    if (result?.status == ResourceSaveHelper.SaveStatus.Succeed) {
                        showToast(
                            ProcessContext.appContext.getString(
                                ResourceIds.StringIds.download_success
                            )
                        )
                        finish()
                    } else {
                        showToast(
                            ProcessContext.appContext.getString(ResourceIds.StringIds.download_failed)
                        )
                    }
                }
                // Tracked at tap time, while the save is still running, so it fires whatever the
                // save result.
                CommonEventTracker.trackWithContext(
                    "click_download", JSONObject(), context = this
                )
            } else {
                if (channelType == WrapShareChannelType.GROUP_PHOTO) {
                    // Merges artwork and resource fields into one event payload; if the merge
                    // yields null an empty object is used, and btn_pos is always added.
                    val artworkParam = MobJsonBuilder.artworkToJson(null, artwork)
                    val artworkResourceParam = MobJsonBuilder.resourceToJson(
                        artwork,
                        artworkResource
                    )
                    val btnPannelParam = MobJsonBuilder.mergeJson(artworkParam, artworkResourceParam)
                        ?: JSONObject()
                    btnPannelParam.put("btn_pos", "share_pannel")
                    CommonEventTracker.trackWithContext("click_interact", btnPannelParam, context = this)

                    //群像 渲染中  点击 toast支持
                    val aiSelfShowService = ServiceLocator.get(
                        IAISelfShowService::class
                    )
                    // A missing service or missing data counts as Unknown, which leads to the face
                    // scan below.
                    val status = aiSelfShowService?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
                    // While the avatar is still being created the tap only shows a tip and stops.
                    if (status == DigitalAvatarUserStatus.Creating) {
                        TuxToaster.LegacyToast.show(
                            getString2(
                                ResourceIds.StringIds.avatar_creating_tip
                            )
                        )
                        return
                    } else if (status == DigitalAvatarUserStatus.Failed || status == DigitalAvatarUserStatus.Unknown) {
                        // Failed or Unknown avatar: opens the face scan from the top valid
                        // activity, or the app context if none, and does not share.
                        val imgsService = ServiceLocator.get(IScanFaceService::class)

                        imgsService?.jumpScan(
                            ActivityStack.getValidTopActivity() ?: appContext,
                            HashMap<String, String>()
                        )
                        return
                    }

                    // Group photo resources or records open the invite dialog and share to the
                    // picked user; anything else shares directly to the artwork's creator, which
                    // may be null.
                    if (artworkResource?.getArtworkType() == ArtworkType.GroupPhoto || creationRecord.isGroupPhotoRecord()) {
                        ServiceLocator.get(ISimpleEditService::class)?.showInviteFriendDialog(
                            supportFragmentManager, InviteFriendDialogScene.SAME_CREATE, artwork,
                            artworkResource, creationRecord, null
                        ) { user, _ -> groupPhotoViewModel?.shareToUser(user) }
                    } else {
                        groupPhotoViewModel?.shareToUser(artwork?.baseInfo?.creator)
                    }
                    // The group photo path never creates a share record, so the state and channel
                    // observers are not triggered by it.
                    return
                }
                // Share Request
                shareCompleted = false
                // Reset of shareCompleted above makes a new attempt count as unfinished until the
                // channel LiveData reports success; results arrive through the observers set in
                // initViewModels.
                shareViewModel?.createShareRecordRequest(
                    shareRecordId, shareEntityType, channelType
                )
            }
        }
    }

    /**
     * Maps each view model state to the loading view; every state except Loading returns it to
     * INIT.
     */
    private fun handleShareRecordRequest(state: ShareActivityViewModel.ViewState) {
        when (state) {
            ShareActivityViewModel.ViewState.Idle -> findViewById<CommonLoadingView>(
                HomeResources.ViewIds.loading_view
            )?.updateStatus(CommonLoadingView.Status.INIT)

            ShareActivityViewModel.ViewState.Loading -> findViewById<CommonLoadingView>(
                HomeResources.ViewIds.loading_view
            )?.updateStatus(CommonLoadingView.Status.LOADING)

            is ShareActivityViewModel.ViewState.FAILED -> {
                findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)?.updateStatus(
                    CommonLoadingView.Status.INIT
                )
                // An empty server message falls back to the generic share-failed string.
                val toastMsg: String = if (state.msg.isNotEmpty()) {
                    state.msg
                } else {
                    ProcessContext.appContext.getString(ResourceIds.StringIds.share_failed)
                }
                ToastBuilder2(this)
                    .setText(toastMsg)
                    .show()
            }

            is ShareActivityViewModel.ViewState.Success -> {
                findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)?.updateStatus(
                    CommonLoadingView.Status.INIT
                )
                // Success only posts the share count; shareCompleted is set separately when the
                // channel LiveData emits.
                ShareCountEvent(shareRecordId).postEvent()
            }
        }
    }

    private fun handleShareSuccessStatus(type: WrapShareChannelType) {
        // Setting the flag first stops finish from tracking cancel_share and lets onResume
        // complete the flow when the user returns from an external app.
        shareCompleted = true
        // Reports a positive action to the praise service on each successful share.
        ServiceLocator.get(IPraiseService::class)?.recordPositiveAction()

        // Before onResume, onResume posts the success event and closes the page.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            finish()
        }
    }

    /**
     * Configures the sheet through DialogLifecycleBinder: no keyboard resize, no dim, peek height
     * -1. Enter and exit animations are disabled, and tapping the background or the close icon
     * finishes.
     */
    override fun initViews() {
        DialogLifecycleBinder.from(this).getBuilder()
            .setResizeWhenKeyboardShow(false)
            .setDimEnabled(false)
            .setPeekHeight(-1)
            .addToLifeCycle()
        overridePendingTransition(0, 0)

        findViewById<FrameLayout>(HomeResources.ViewIds.share_background)?.setDebouncedClickListener {
            finish()
        }

        findViewById<ImageView>(HomeResources.ViewIds.share_close)?.setDebouncedClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each extra has a default, so a missing intent or extra gives id 0, Unknown type, ""
        // event and no download.
        shareRecordId = intent?.getLongExtra("share_record_id", 0L) ?: 0L
        entityType =
            intent?.getIntExtra("share_entity_type", EntityType.Unknown.value)
                ?: EntityType.Unknown.value
        commonEvent =
            intent?.getStringExtra("share_common_event") ?: ""
        canDownload = intent?.getBooleanExtra("can_download", false) ?: false
        artwork = intent?.getSerializableExtra("key_artwork") as? Artwork
        creationRecord = intent?.getSerializableExtra("key_record") as? CreationRecord
        artworkResource =
            intent?.getSerializableExtra("key_artwork_resource") as? ArtworkResource
        // getLong returns 0 when the key is missing and the whole value is null only without
        // extras; launch stores 0 for a null resourceId, which normally matches no resource, so
        // the lookups fall back.
        val artworkResourceId = intent?.extras?.getLong("artwork_resource_id", 0)

        // Must run before the fetch result is applied, because that result is written into
        // sharePanel.
        initViewModels()
        // launchSafely on lifecycleScope, so the request is cancelled with the activity.
        lifecycleScope.launchSafely(Dispatchers.IO) {
            try {
                var response: GetShareInfoResponse = CommunityApiService.getShareInfoSync(
                    GetShareInfoRequest(
                        shareRecordId, EntityType.fromInt(entityType) ?: EntityType.Unknown
                    )
                )
                // A non-zero status or missing shareInfo picks a message by code (three specific
                // codes, otherwise generic), shows it and closes the panel.
                if (response.statusInfo.statusCode != 0 || response.shareInfo == null) {
                    withContext(Dispatchers.Main) {
                        //show error toast
                        val errMessage = when (response.statusInfo.statusCode) {
                            -6005 -> getString2(HomeResources.StringIds.share_error_6005)
                            -6006 -> getString2(HomeResources.StringIds.share_error_6006)
                            -6007 -> getString2(HomeResources.StringIds.share_error_6007)
                            else -> getString2(HomeResources.StringIds.share_info_failed)
                        }
                        TuxToaster.LegacyToast.show(
                            errMessage
                        )
                        finish()
                    }
                } else {
                    // Fields and views are touched only on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        val useArtworkResourceId = artworkResourceId
                        imageUrl = resolveShareImageUrl(response, useArtworkResourceId)
                        shareVideo = resolveShareVideo(response, useArtworkResourceId)

                        val url = shareVideo?.videoUrl
                        // videoUrl is null when there is no video; the link comes with the share
                        // record when a channel is picked.
                        sharePanel?.setShareEntity(
                            ShareEntity(
                                title = response.shareInfo?.title ?: "",
                                content = response.shareInfo?.content ?: "",
                                imageUrl = imageUrl,
                                videoUrl = url,
                                targetUrl = ""
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from parsing gets the generic failure toast
                // and closes the panel.
                withContext(Dispatchers.Main) {
                    TuxToaster.LegacyToast.show(
                        getString2(HomeResources.StringIds.share_info_failed)
                    )
                    finish()
                }
            }
        }
        // Runs synchronously, so page_name is in place before the share info arrives.
        mergeJsonParams(commonEvent)
    }

    /**
     * Copies every top-level key into the stay-time params, replacing existing keys. Empty or
     * malformed text throws, the error is swallowed and nothing is merged. Example:
     * {"page_name":"detail"} makes getPageName return "detail".
     */
    private fun mergeJsonParams(jsonStr: String){
        try {
            val json = JSONObject(jsonStr)
            for (key in json.keys()) {
                val value = json.opt(key)
                getStayTimeParams().stayParams[key] = value
            }
        }catch (e: Throwable){

        }
    }

    private fun trackEvent(eventName:String, params: JSONObject){
        CommonEventTracker.trackWithContext(eventName, params, context = this)
    }

    private fun initViewModels() {
        // The group photo view model is built directly, not through ViewModelProvider; a true
        // successLiveData closes the panel.
        groupPhotoViewModel = ShareGroupPhotoViewModel().apply {
            setShareData(artwork, artworkResource, creationRecord, shareRecordId)
            initShareHelpers(this@ShareActivityV2)
            successLiveData?.observe(this@ShareActivityV2) { if (it) finish() }
        }

        // The trailing lambda lays out each channel icon as the delegate adds it to the flexbox.
        val delegate = ShareChannelsDelegate()
        delegate.initShareChannelWithOutEntity(
            this,
            findViewById<FlexboxLayout>(HomeResources.ViewIds.share_channel_container)!!,
            canDownload,
            ::onShareIconClicked,
            isDark = false,
            allowGroupPhoto = groupPhotoViewModel?.canShare() ?: false,
            shareAvailable = groupPhotoViewModel?.isShareable() ?: false
        ) { flexbox, viewItem ->
            var count = flexbox.childCount
            // (屏宽 - 左右边距 - 4个item宽) / 3 = 格子间距
            val space = run {
                // Gap = (screen width − 64dp side padding − 4 × 60dp items) / 3. count is the
                // child count before adding; incrementing makes it the new item's 1-based
                // position, so positions 4, 8, … get no right margin. Example: 1080px wide at
                // density 3 → (1080 − 192 − 720) / 3 = 56px.
                if (count != 0) { // 按 4个格子一排 进行间距计算.即每排第四个格子右间距=0
                    count++
                    if (count % 4 == 0) { // 一排的最后一个格子 间距为0
                        0
                    } else {
                        val widthAllSpace = ScreenUtils.getScreenWidth(this) - dpToPx(64) - dpToPx(240)
                        widthAllSpace.div(3)
                    }
                } else { // 第一个格子
                    // The first item (empty flexbox) always gets the full gap.
                    val widthAllSpace = ScreenUtils.getScreenWidth(this) - dpToPx(64) - dpToPx(240)
                    val singleSpace = widthAllSpace.div(3)
                    singleSpace
                }
            }
            // Every icon is 60dp wide with 12dp top and bottom margins, matching the 60dp used in
            // the gap formula.
            val childParam = ViewGroup.MarginLayoutParams(
                dpToPx(60), ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0, dpToPx(12), space, dpToPx(12)
                )
            }
            flexbox.addView(viewItem, childParam)
        }
        sharePanel = delegate

        // The factory receives the channel delegate and a supplier returning this activity; the
        // view model is stored before its observers are attached.
        ViewModelProvider(
            this, ShareActivityViewModelFactory(delegate) { this }
        )[ShareActivityViewModel::class.java].apply {
            shareViewModel = this
            setShareSource(artwork, artworkResource, creationRecord, shareRecordId)
            state?.observe(this@ShareActivityV2) { handleShareRecordRequest(it) }
            // Each channel emission counts as a completed share through handleShareSuccessStatus.
            channel?.observe(this@ShareActivityV2) { handleShareSuccessStatus(it) }
        }
    }

    /**
     * Every finish without a completed share, including after a successful download, a group photo
     * share or a fetch error, tracks cancel_share with share_id "0".
     */
    override fun finish() {
        super.finish()
        if(!shareCompleted){
            trackEvent("cancel_share", JSONObject().apply { put("share_id","0")})
        }
        // Keeps the exit free of animation, like the enter set in initViewModels.
        overridePendingTransition(0, 0)
    }

    override fun getLayoutId() = ResourceIds.LayoutIds.activity_share_v2

    // 页面名, 默认 share_panel
    override fun getPageName(): String {
        // Falls back to "share_panel" when the merged params have no string page_name.
        return getStayTimeParams().stayParams["page_name"] as? String ?: "share_panel"
    }

    override fun onResume() {
        super.onResume()
        // Reached after an external share reported success while this page was not resumed: posts
        // ShareSuccessEvent, shows the success toast and closes.
        if (shareCompleted) {
            ShareSuccessEvent(shareRecordId).postEvent()
            TuxToaster.LegacyToast.show(
                getString(
                    ResourceIds.StringIds.share_success
                )
            )
            //把自己关掉
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 海外包: 交给分享 SDK 处理回调
        if (ServiceLocator.get(AppInfoService::class)?.isOversea == true) {
            ShareResultDispatcher.dispatch(requestCode, resultCode, data)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only when EnterTransitionCrashOptimizer holds a context, the decor view's pre-draw
        // listeners are dispatched on stop; any throwable from that is ignored.
        EnterTransitionCrashOptimizer.getContext()?.let{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                }catch(t : Throwable){

                }
            }
        }
    }

    companion object {
        private const val TAG = "ShareActivity"

        /**
         * Packs the arguments into extras with the keys initData reads; null resourceId and imgId
         * are stored as 0. A null commonEvent stores a null string, which initData turns into "",
         * so nothing is merged.
         */
        fun launch(
            activity: Activity,
            shareRecordId: Long,
            entityType: EntityType,
            artwork: Artwork?,
            record: CreationRecord?,
            artworkResource: ArtworkResource?,
            commonEvent: JSONObject?,
            canDownload: Boolean,
            resourceId: Long?,
            imgId: Long?
        ) {
            // Times only the intent building; the logged cost excludes the navigation itself.
            val st = System.currentTimeMillis()
            val intent = Intent(activity, ShareActivityV2::class.java).apply {
                putExtras(Bundle().apply {
                    putLong(
                        "share_record_id", shareRecordId
                    )
                    putInt("share_entity_type", entityType.value)
                    putSerializable("key_artwork", artwork)
                    putSerializable("key_record", record)
                    putSerializable(
                        "key_artwork_resource",
                        artworkResource
                    )
                    putBoolean("can_download", canDownload)

                    putLong("img_id", imgId ?: 0)
                    putLong("artwork_resource_id", resourceId ?: 0)

                    val argStr = commonEvent?.toString()
                    putString("share_common_event", argStr)
                })
            }
            Log.d(TAG, "startActivity cost = ${System.currentTimeMillis() - st}")
            ActivityNavigator.navigate(activity, intent, null)
        }
    }

}
