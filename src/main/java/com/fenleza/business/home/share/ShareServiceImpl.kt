/*
 * Serves the app's share entry points: a profile share dialog, a full share screen for artworks or
 * creations, two guide overlays (tips and screenshot), a reflux popup, and a network lookup that
 * yields share text plus a share URL. State is held per instance: weak references to the open
 * dialog and overlay views, a throttle timestamp for each overlay, and a volatile flag that lets
 * only one share-info request run at a time. Overlay methods track an exposure event at once, then
 * post their view work to the main looper. The share-info method runs two blocking RPCs in order
 * on the IO dispatcher and hands the result back on the main thread.
 */
package com.fenleza.business.home.share

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.CreateShareRecordRequest
import butterfly.api.common.artwork.kotlin.GetShareInfoRequest
import butterfly.api.common.share.kotlin.EntityType
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.share.entrancedialog.ShareEntranceDialog
import com.fenleza.business.home.share.widget.IntroType
import com.fenleza.business.home.share.widget.ShareScreenCaptureView
import com.fenleza.business.home.share.widget.ShareTipsIntroView
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.poplayer.core.PopupManager
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShareServiceImpl : IShareService {
    /**
     * Held weakly so this service does not keep a dismissed dialog alive; dismissInner reads it
     * before a new dialog replaces it.
     */
    private var currentEntranceDialog:WeakReference<ShareEntranceDialog>? = null

    @Volatile
    private var requesting: Boolean = false

    /**
     * Both overlays are held weakly; once collected, the getters return null and the removal step
     * in the next call does nothing.
     */
    private var captureIntroViewRef: WeakReference<ShareScreenCaptureView>? = null
    private var tipsIntroViewRef: WeakReference<ShareTipsIntroView>? = null


    /**
     * The earlier dialog is dismissed first, so only one is tracked. If the activity is not a
     * FragmentActivity, the dialog is still built and stored but never shown.
     */
    override fun jumpShareProfile(activity:Activity, userId: Long?,trackerParams:JSONObject?) {
        dismissInner()
        val dialog = ShareEntranceDialog().apply {
            this.userId = userId
            eventParams = trackerParams
        }
        currentEntranceDialog = WeakReference(dialog)
        (activity as? FragmentActivity)?.let {
            val fragmentManager = it.supportFragmentManager
            dialog.show(fragmentManager, TAG)
        }
    }

    private fun dismissInner() {
        try {
            if (currentEntranceDialog?.get()?.fragmentManager != null) {
                currentEntranceDialog?.get()?.dismissAllowingStateLoss()
            }
            this.currentEntranceDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun jumpShareCreation(
        activity:Activity,
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        record: CreationRecord?,
        imgId: Long?,
        params: JSONObject?,
        callback: ShareCallback?
    ) {
        return jumpShareV2(activity, artwork, artworkResource,record, imgId, params)
    }

    /**
     * Start of the three-second throttle window for jumpShareTipsIntro; 0 lets the first call
     * through.
     */
    private var lastShowTipsIntroTimeStamp = 0L
    override fun jumpShareTipsIntro(
        isDownload: Boolean,
        activity:Activity,
        containerView: ViewGroup?,
        artwork: Artwork?,
        record: CreationRecord?,
        imgId: Long?,
        params: JSONObject?
    ): Boolean {
        if (isDownload) return false
        // The timestamp is updated before the channel check, so a call that fails that check still
        // starts a new window. Example: accepted at t=10000, a call at 12500 is rejected and one
        // at 13000 passes.
        if (System.currentTimeMillis() - lastShowTipsIntroTimeStamp < 3000) {
            return false
        }
        lastShowTipsIntroTimeStamp = System.currentTimeMillis()

        // Overlays appear only on non-overseas builds where the WX channel is available; otherwise
        // the method returns false.
        if (!ensureCnWxChannel()) return false

        val lastActivity = activity ?: return false

        var eventParams = params
        //宿主埋点透传
        eventParams = eventParams ?: JSONObject()
        val expandParams = JSONObject().apply {
            put("share_guide_type", if (isDownload) "1" else "2")
            mergeJson(MobJsonBuilder.artworkToJson(null, artwork))
            mergeJson(MobJsonBuilder.creationRecordToJson(record))
            // Both values come from the first creation image and are null when there is no record
            // or its image list is empty.
            put("image_uri", record?.creationImgs?.firstOrNull()?.img?.imageUri)
            put("image_id", record?.creationImgs?.firstOrNull()?.imgId)
        }
        eventParams.mergeJson(expandParams)
        CommonEventTracker.trackWithContext("expose_share_guide_bar", eventParams, context = lastActivity)

        // True is returned before the overlay is attached, because attaching happens later on the
        // main looper.
        Handler(Looper.getMainLooper()).post {
            //WARNING!WARNING! 此处的containerView为View，只能在主线程操作
            val curView = getTipsIntroView()?.parent as? ViewGroup
            curView?.removeView(getTipsIntroView())

            // The new view is referenced only weakly here. If containerView is null, nothing else
            // holds it and later getTipsIntroView calls may return null.
            tipsIntroViewRef = WeakReference(ShareTipsIntroView(lastActivity, null).also {
                it.introType = if (isDownload) IntroType.DOWNLOAD else IntroType.PUBLISH
                it.artwork = artwork
                it.imgId = imgId
                it.trackerParams = eventParams
            })
            containerView?.addView(getTipsIntroView())
            getTipsIntroView()?.let {
                // This runs after addView, so the container has already supplied layout params;
                // they are then stretched to fill it. If they are null, nothing changes.
                it.layoutParams = it.layoutParams?.also { lp ->
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        return true
    }

    private var lastCaptureTimeStamp = 0L
    override fun jumpShareScreenCapture(
        activity:Activity,
        containerView: ViewGroup,
        artwork: Artwork?,
        record: CreationRecord?,
        imgId: Long?,
        params: JSONObject?,
        uri: Uri
    ) {
        // Same three-second throttle as the tips overlay, but with its own timestamp, so the two
        // overlays do not block each other.
        if (System.currentTimeMillis() - lastCaptureTimeStamp < 3000) {
            return
        }
        lastCaptureTimeStamp = System.currentTimeMillis()

        if (!ensureCnWxChannel()) return

        val lastActivity = activity ?: return

        var eventParams = params
        //宿主埋点透传
        eventParams = eventParams ?: JSONObject()
        val expandParams = JSONObject().apply {
            // The screenshot guide always reports type "3", unlike the tips overlay.
            put("share_guide_type", "3")
            mergeJson(MobJsonBuilder.artworkToJson(null, artwork))
            mergeJson(MobJsonBuilder.creationRecordToJson(record))
            put("image_uri", record?.creationImgs?.firstOrNull()?.img?.imageUri)
            put("image_id", record?.creationImgs?.firstOrNull()?.imgId)
        }
        eventParams.mergeJson(expandParams)
        CommonEventTracker.trackWithContext("expose_screenshot_share_guide", eventParams, context = lastActivity)

        Handler(Looper.getMainLooper()).post {
            //WARNING!WARNING! 此处的containerView为View，只能在主线程操作
            val curView = getCaptureIntroView()?.parent as? ViewGroup
            curView?.removeView(getCaptureIntroView())
            captureIntroViewRef = WeakReference(ShareScreenCaptureView(lastActivity, null).apply {
                this.uri = uri
                this.artwork = artwork
                this.imgId = imgId
                this.trackerParams = eventParams
            })
            containerView?.addView(getCaptureIntroView() as? View)
            getCaptureIntroView()?.let {
                it.layoutParams = it.layoutParams?.also { lp ->
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * The popup is queued only when ActivityStack has a valid top activity, but the task gets the
     * passed context, not that activity.
     */
    override fun onShareReflux(context: Context, shareId: Long) {
        val topActivity = ActivityStack.getValidTopActivity()
        if (topActivity == null) {
            return
        }
        PopupManager.showPop(ShareRefluxTask(context, shareId))
    }

    /**
     * Removes any queued reflux popup task; a failure in PopupManager is ignored.
     */
    override fun afterShare() {
        runCatching {
            PopupManager.removeTask(ShareRefluxTask::class.java)
        }
    }

    override fun requestShareInfoAndCreateShareRequest(
        context: Context,
        artwork: Artwork?,
        imageId: Long?,
        callback: (title: String, content: String, icon: String, shareUrl: String) -> Unit
    ) {
        // An artwork takes priority over imageId and decides both the id and the EntityType sent
        // to both RPCs.
        if (artwork == null && imageId == null) {
            return
        }
        val validShareId: Long?
        val typeEntity = if (artwork != null) {
            validShareId = artwork.baseInfo.artworkId
            EntityType.Artwork
        } else {
            validShareId = imageId
            EntityType.Creation
        }

        if (validShareId == null) return

        //检查登录态
        if (LoginInterceptor.showLoginDialog(context)) {
            return
        }

        // Calls made while a request is in flight are dropped, not queued.
        if (requesting) {
            return
        }
        // Without a lifecycle owner the method returns before setting the flag, so later calls are
        // not blocked.
        val scope = context.findLifecycleOwner()?.lifecycleScope ?: return
        requesting = true

        scope.launchSafely(
                context = Dispatchers.IO,
        ){
            //请求分享内容
            try {
                val getShareInfoReq = GetShareInfoRequest(validShareId, typeEntity)
                val response = CommunityApiService.getShareInfoSync(getShareInfoReq)
                // Missing fields become empty strings, so the callback never gets null text.
                val shareMetaTitle = response.shareInfo?.title ?: ""
                val shareContent = response.shareInfo?.content ?: ""
                val shareMetaIcon = response.shareInfo?.icon ?: ""
                // The share URL is requested only when statusCode is 0 and shareInfo is present;
                // anything else shows an error toast.
                if (response.statusInfo.statusCode == 0 && response.shareInfo != null) {
                    //请求ShareUrl
                    val createShareRequest = CreateShareRecordRequest(
                        validShareId, typeEntity, UUID.randomUUID().toString(), mutableMapOf<String, String>()
                            .also {
                                val appinfoService = ServiceLocator.getService(AppInfoService::class)
                                if (appinfoService?.isPpe == true) {
                                    it["x_tt_env"] = ServiceLocator.getService(AppInfoService::class)?.envirLabel ?: ""
                                }
                            }
                    )
                    val shareRequestResponse = CommunityApiService.createShareRecordSync(createShareRequest)
                    // A non-zero status from createShareRecordSync ends the flow quietly: no
                    // callback and no toast.
                    if (shareRequestResponse.statusInfo.statusCode == 0) {
                        withContext(Dispatchers.Main) {
                            callback.invoke(shareMetaTitle, shareContent, shareMetaIcon, shareRequestResponse.shareUrl)
                        }
                    }
                } else {
                    postMain {
                        // Three specific status codes map to their own messages; any other failure
                        // shows the generic share-failed text.
                        val msg = when (response.statusInfo.statusCode) {
                            -6005 -> ResourceStrings.getString(HomeResources.StringIds.shareInfoError6005)
                            -6006 -> ResourceStrings.getString(HomeResources.StringIds.shareInfoError6006)
                            -6007 -> ResourceStrings.getString(HomeResources.StringIds.shareInfoError6007)
                            else -> ResourceStrings.getString(HomeResources.StringIds.shareFailed)
                        }
                        TuxToaster.show(msg)
                    }
                }
            } catch (e: Exception) {
                // Any exception from either RPC gives the generic failure toast on the main
                // thread.
                postMain { TuxToaster.show(ResourceStrings.getString(HomeResources.StringIds.shareFailed)) }
            }
            // Placed after the try/catch, so the flag is cleared after success, a status failure,
            // or an exception.
            requesting = false
        }
    }

    private fun ensureCnWxChannel(): Boolean {
        // An unknown app info counts as oversea
        val isOversea = ServiceLocator.getService(AppInfoService::class)?.isOversea ?: true
        if (!isOversea && ShareChannelsDelegate().isChannelAvailable(WrapShareChannelType.WX)) {
            return true
        }
        return false
    }

    private fun getTipsIntroView(): ShareTipsIntroView? {
        return tipsIntroViewRef?.get()
    }

    private fun getCaptureIntroView(): ShareScreenCaptureView? {
        return captureIntroViewRef?.get()
    }

    private fun jumpShareV2(
        activity:Activity?,
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        record: CreationRecord?,
        imageId:Long?,
        params:JSONObject?
    ) {
        if (activity == null) {
            return
        }
        // A creation share needs both record and imageId; an artwork alone is enough, and its
        // artworkId then replaces imageId as the share id.
        if (artwork == null && (record == null||imageId == null)) {
            return
        }
        var shareId: Long? = imageId
        val typeEntity = if (artwork != null) {
            shareId = artwork.baseInfo.artworkId
            EntityType.Artwork
        } else {
            EntityType.Creation
        }

        if (shareId == null) return
        //检查登录态
        if (LoginInterceptor.showLoginDialog(activity)) {
            return
        }

        // Used only as the tracking context for the exposure event, and may be null.
        val topActivity = ActivityStack.getValidTopActivity()
        val eventObj = MobJsonBuilder.mergeJson(
            MobJsonBuilder.artworkToJson(null, artwork),
            MobJsonBuilder.resourceToJson(artwork, artworkResource),
        )
        val eventParams = (params ?: JSONObject()).mergeJson(eventObj)

        CommonEventTracker.trackWithContext("expose_share_window", eventParams, context = topActivity)

        val workId = shareId
        // These fields are added after the exposure event is tracked, so they go only to the share
        // screen's common event.
        eventParams.apply {
            put("work_id", record?.workId)
            put("record_id", record?.recordId)
            // image_id and the first template id are set only when a record exists; the id fields
            // fall back to 0L without a record.
            if (record != null) {
                put("image_id", imageId)
                put("template_id", record.templateId?.firstOrNull())
            }
            put("src_artwork_id", record?.srcArtworkId?:0L)
            put("parent_template_id",record?.parentTemplateId?:0L)
        }

        // Downloading is offered only for creation records. resourceId falls back to 0 when there
        // is no resource.
        ShareActivityV2.launch(
            activity = activity,
            shareRecordId = workId,
            entityType = typeEntity,
            artwork = artwork,
            record = record,
            artworkResource = artworkResource,
            commonEvent = eventParams,
            canDownload = (record != null),
            resourceId = artworkResource?.resourceId?:0,
            imgId = imageId
        )
    }

    /**
     * Runs the runnable on the main looper and swallows any exception it throws, so a failing
     * toast cannot crash the app.
     */
    private fun postMain(runnable: Runnable) {
        val mainHandler: Handler = Handler(Looper.getMainLooper())
        mainHandler.post {
            runCatching {
                runnable.run()
            }
        }
    }

    companion object {
        private const val TAG = "ShareServiceImpl"
    }
}
