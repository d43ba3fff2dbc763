/*
 * Starts image generation from an artwork resource and tracks its progress for each resource id in
 * shared maps. generate checks network, login and quota, then generateForResource picks a path by
 * resource kind: portrait, text painting, dress-up or album edit. Each path ends in a
 * CreationGenerateViewModel call or a result page. Success callbacks pass the record id to
 * updateRecordProgress, which stores the record's image ids. startProgressTimer then polls once
 * per second, and each tick has updateImageProgress fetch those images and write progress and
 * status back, using the codes 1 after the request starts, 2 after a record id arrives, 3 once
 * image ids are stored, server progress floored at 5 while polling, and -1 on failure or reset.
 */
package com.bytedance.flow.butterfly.creation

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.extension.getQuotaSceneOfResource
import com.bytedance.flow.butterfly.creation.extension.isDressingResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingResource
import com.bytedance.flow.butterfly.messaging.showReuseErrorNotification
import com.bytedance.flow.butterfly.messaging.NetworkHelper
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.push.EndIcon
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.utils.SimplePoll
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.util2.currentContext
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * One shared instance; the maps are ConcurrentHashMap because coroutines launched on
 * Dispatchers.IO write them while other callers read them.
 */
object ArtworkCreationRecorder {
    /**
     * Progress code for each resource id; the timer reads a missing entry as -1.
     */
    private val progressMap: MutableMap<Long, Int> = ConcurrentHashMap()

    /**
     * Image ids of the latest generation record for each resource id, written by
     * updateRecordProgress and read by updateImageProgress; an empty or missing list means no
     * image request is made.
     */
    private val imageIdsMap: MutableMap<Long, List<Long>> = ConcurrentHashMap()

    /**
     * Latest status for each resource id: reset to Unknown when a generation starts, then set to
     * InQueue or Generating from polled images; a missing entry reads as Unknown.
     */
    private val statusMap: MutableMap<Long, ImageStatus> = ConcurrentHashMap()

    /**
     * Only one poller is kept; startProgressTimer stops the previous one before replacing it.
     */
    private var progressTimer: SimplePoll? = null

    /**
     * Resource id the current poller tracks, so clearProgress stops it only for that id.
     */
    private var progressResourceId = 0L

    /**
     * Album-driven generation: callers pass either a picked local image path or a recorded image,
     * with the other null, and both are handed to createFromArtwork.
     */
    private fun generateViaModel(
        resource: ArtworkResource,
        source: String?,
        artwork: Artwork?,
        imageRecordServerId: Long?,
        resourceId: Long,
        img: CreationImage?,
        localImagePath: String?,
    ) {
        val originResourceId = resource.resourceId ?: 0L

        // Marked as started before the async call, so a poller that is already running shows the
        // new request at once.
        progressMap[resourceId] = 1

        // On this path the notification appears before the request succeeds; the other paths show
        // it only in the success callback.
        showGeneratingNotification()
        // Referer falls back to "not_recommend" when source is null or empty. A success with a
        // null record id counts as failure (-1); otherwise progress goes to 2 and the record is
        // fetched for its image ids.
        CreationGenerateViewModel.getInstance()?.createFromArtwork(
            inputImg = artwork,
            artworkResource = resource,
            prompt = img,
            promptTag = localImagePath,
            referer = source.takeUnless { it.isNullOrEmpty() } ?: "not_recommend",
            rawRecord = imageRecordServerId,
            successCallback = { recordId ->
                if (recordId == null) {
                    progressMap[resourceId] = -1
                    return@createFromArtwork
                }
                progressMap[resourceId] = 2
                updateRecordProgress(resourceId, recordId)
            },
            failureCallback = {
                progressMap[resourceId] = -1
            },
        )
    }

    /**
     * Public entry; resource defaults to the last entry of the artwork's resource list. The gates
     * run in order (network, login, quota), any of them can end the call, and only the quota
     * callback proceeds to generation.
     */
    fun generate(
        artwork: Artwork?,
        resource: ArtworkResource? = artwork?.resourceList?.last(),
        inoutInfo: String? = null,
        delegate: Boolean = false,
        prompt: String? = "",
        requestNext: Boolean = false,
        imageRecordServerId: Long? = null,
    ) {
        // Without network, the reuse error notification with the no-network text is shown and
        // nothing else runs.
        if (NetworkHelper.isNetworkAvailable().not()) {
            showReuseErrorNotification(resource, artwork, appContext.getString(ResourceIds.StringIds.no_network), -1)
            return
        }

        // 登录检测
        if (LoginInterceptor.showLoginDialog(ActivityStack.getValidTopActivity(), launchJobs = resource.isPortraitResource())) {
            // A shown login dialog ends this call; portrait resources pass launchJobs = true to
            // the interceptor.
            return
        }

        // 鉴权检测
        val scene = resource.getQuotaSceneOfResource()
        // generateForResource runs only from inside the callback that checkQuota receives for this
        // resource's quota scene.
        CreationQuotaManager.checkQuota(quotaScene = scene) {
            generateForResource(artwork, resource, inoutInfo, delegate, prompt, requestNext, imageRecordServerId)
        }
    }

    /**
     * Routes by resource kind, checked in the order portrait, text painting, dressing, then
     * anything else, so a resource that is both portrait and text painting takes the portrait
     * path.
     */
    private fun generateForResource(
        artwork: Artwork?,
        resource: ArtworkResource?,
        inoutInfo: String?,
        delegate: Boolean,
        prompt: String?,
        requestNext: Boolean,
        imageRecordServerId: Long?,
    ) {
        val resource = resource ?: return
        // The key for all maps is the resource's own id, falling back to the artwork id; with
        // neither, nothing happens. Example: resourceId null and artworkId 42 gives key 42.
        val resourceId: Long = resource.resourceId ?: artwork?.artworkId ?: return
        val isPortrait = resource.isPortraitResource()
        val isProntCue = resource.isTextPaintingResource()
        val isDressing = resource.isDressingResource()
        // Status is reset before any path runs, so a poller reads Unknown instead of a previous
        // run's status.
        statusMap[resourceId] = ImageStatus.Unknown
        // Arguments are matched by position: prompt becomes source, inoutInfo becomes cueInfo and
        // delegate becomes isPortraitResource.
        if (isPortrait) {
            startGenerate(resourceId, artwork, resource, prompt, inoutInfo, delegate, imageRecordServerId)
        } else if (isProntCue) {
            // Without input info the user is first asked to edit the prompt; confirming re-enters
            // generate with the new prompt as inoutInfo, which then reaches
            // openResultOrRegenerate.
            if (inoutInfo == null) {
                showReeditPrompt(artwork, resource, prompt, imageRecordServerId)
            } else {
                // requestNext is passed as isContentType, so true opens the result page and false
                // starts generation.
                openResultOrRegenerate(resourceId, artwork, resource, prompt, inoutInfo, delegate, requestNext, imageRecordServerId)
            }
        } else {
            // Both remaining branches need a FragmentActivity on top; otherwise nothing happens.
            val activity = ActivityStack.getValidTopActivity()
            if (isDressing) {
                val f = activity as? FragmentActivity
                if (null != f) {
                    val fragmentManager = f.supportFragmentManager
                    val albumService = ServiceLocator.getService(IAlbumService::class)
                    if (null != albumService) {
                        val dressupService = ServiceLocator.getService(IDressUpService::class)
                        // Without the dress-up service or its interceptor, the album is not shown.
                        val interceptor = dressupService?.getFaceCellPriorityInterceptor() ?: return
                        // Either callback leads to generateViaModel: a confirmed photo passes its
                        // local path, and a recorded result passes its image.
                        albumService.showDressUpImageAlbum(
                            manager = fragmentManager,
                            autoDismiss = true,
                            confirmPhotoCallback = { localImagePath: String ->
                                generateViaModel(
                                    resource,
                                    prompt,
                                    artwork,
                                    imageRecordServerId,
                                    resourceId,
                                    null,
                                    localImagePath,
                                )
                            },
                            viewBinder = interceptor,
                            recordResultCallback = { _, img ->
                                generateViaModel(
                                    resource,
                                    prompt,
                                    artwork,
                                    imageRecordServerId,
                                    resourceId,
                                    img,
                                    null,
                                )
                            },
                        )
                    }
                }
            } else {
                (activity as? FragmentActivity)?.let { fragmentActivity ->
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    // Both calls cast to IAlbumService, so a missing service makes them do
                    // nothing.
                    val albumService = ServiceLocator.getService(IAlbumService::class)
                    // requestNext opens the creative album with the artwork and new prompt instead
                    // of the edit album; with no artwork it leaves the let block and does nothing.
                    if (requestNext) {
                        (albumService as? IAlbumService)?.goCreativeAlbumWithArtwork(
                            manager = fragmentManager,
                            artwork = artwork ?: return@let,
                            recommendFrom = prompt.takeUnless { it.isNullOrEmpty() } ?: "not_recommend",
                            newPrompt = inoutInfo.orEmpty(),
                            shareRecordId = imageRecordServerId,
                        )
                    } else {
                        (albumService as? IAlbumService)?.showEditAlbum(
                            manager = fragmentManager,
                            confirmPhotoCallback = { localImagePath: String ->
                                generateViaModel(
                                    resource,
                                    prompt,
                                    artwork,
                                    imageRecordServerId,
                                    resourceId,
                                    null,
                                    localImagePath,
                                )
                            },
                            recordResultCallback = { _, img ->
                                generateViaModel(
                                    resource,
                                    prompt,
                                    artwork,
                                    imageRecordServerId,
                                    resourceId,
                                    img,
                                    null,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Called on each timer tick with the resource id as its argument. It returns at once when no
     * image ids are stored, so progress keeps its last code (1, 2, 3 or -1) until ids exist.
     */
    private fun updateImageProgress(imageRecordServerId: Long?) {
        val resourceId = imageRecordServerId ?: return
        val imageIds = imageIdsMap[resourceId]
        ALog.i("ArtworkCreationRecorder", "imageid" + imageIds + "      resourceid" + ":" + resourceId)
        if (imageIds.isNullOrEmpty()) return
        // The request runs asynchronously, so the values it writes reach the timer callback only
        // on a later tick.
        GlobalScope.launchSafely(Dispatchers.IO) {
            try {
                val request = MGetCreationImageRequest(imageIds = imageIds)
                val resp = AigcApiService.mGetCreationImageSync(request)
                // Only a non-null response with status code 0 updates the maps; exceptions are
                // swallowed and leave the previous values.
                if (resp != null && resp.statusInfo?.statusCode == 0) {
                    val imgResp = resp.imageMap.values
                    val progress = arrayListOf<Int>()
                    imgResp.forEach { progress.add(it.generateProgress ?: 0) }
                    // Status comes from the first image in the map: InQueue is kept, and any other
                    // status is recorded as Generating.
                    val imageStatus = imgResp.first()
                    statusMap[resourceId] =
                        if (imageStatus.imgStatus == ImageStatus.InQueue) ImageStatus.InQueue else ImageStatus.Generating
                    // Progress comes from the last image, floored at 5 so polling never falls back
                    // into the setup codes 1 to 3. Example: 0 gives 5, 42 gives 42, and 100 gives
                    // 100, which makes the timer finish.
                    val value = progress.last()
                    progressMap[resourceId] = Math.max(value, 5)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Fetches the generation record and stores its image ids so the polling ticks can start
     * requesting image progress.
     */
    fun updateRecordProgress(
        resourceId: Long,
        generateRecordServerId: Long,
    ) {
        GlobalScope.launchSafely(Dispatchers.IO) {
            try {
                val request = GetCreationRecordRequest(
                    recordId = generateRecordServerId,
                )
                val resp = AigcApiService.getCreationRecordSync(request)
                // A nonzero status code is turned into an exception so that the catch writes -1.
                if (resp.statusInfo.statusCode != 0) {
                    throw IllegalStateException("")
                }
                val imageIds = resp.record?.creationImgs?.map { it.imgId }
                // A record with no images counts as failure.
                if (imageIds.isNullOrEmpty()) {
                    progressMap[resourceId] = -1
                    return@launchSafely
                }
                // 3 is written before imageIdsMap, so a tick in between may see 3 with no ids yet
                // and skip the image request.
                progressMap[resourceId] = 3
                imageIdsMap[resourceId] = imageIds
            } catch (e: Exception) {
                progressMap[resourceId] = -1
            }
        }
    }

    /**
     * 数字分身可用时开始图片生成，否则跳转人脸扫描
     */
    private fun startGenerate(
        resourceId: Long,
        artwork: Artwork?,
        resource: ArtworkResource,
        source: String?,
        cueInfo: String?,
        isPortraitResource: Boolean,
        imageRecordServerId: Long?,
    ) {
        // Generation needs a digital avatar whose status is neither Failed nor Unknown; a missing
        // service counts as Unknown and sends the user to face scanning.
        val aiSelfShowService = ServiceLocator.getService(IAISelfShowService::class)
        val status = aiSelfShowService?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
        if (status != DigitalAvatarUserStatus.Failed && status != DigitalAvatarUserStatus.Unknown) {
            progressMap[resourceId] = 1

            // Same callback pattern as generateViaModel, but the notification is shown only after
            // a non-null record id arrives.
            CreationGenerateViewModel.getInstance()?.createFromArtworkResource(
                inputImg = artwork,
                artworkResource = resource,
                fromRecord = cueInfo,
                useDefaultAvatar = isPortraitResource,
                referer = source,
                rawRecord = imageRecordServerId,
                successCallback = { recordId ->
                    if (recordId == null) {
                        progressMap[resourceId] = -1
                        return@createFromArtworkResource
                    }
                    showGeneratingNotification()
                    progressMap[resourceId] = 2
                    updateRecordProgress(resourceId, recordId)
                },
                failureCallback = {
                    progressMap[resourceId] = -1
                },
            )
        } else {
            // Face scanning opens from the top activity or, without one, from the application
            // context.
            val scanService = ServiceLocator.getService(IScanFaceService::class)
            scanService?.jumpScan(ActivityStack.getValidTopActivity() ?: appContext, hashMapOf())
        }
    }

    /**
     * Text-painting path: when isContentType is true it only routes to the result page with
     * imageUri as the fixed prompt; otherwise it regenerates and tracks progress like the other
     * paths.
     */
    private fun openResultOrRegenerate(
        resourceId: Long,
        artwork: Artwork?,
        resource: ArtworkResource,
        source: String?,
        imageUri: String,
        isPortraitResource: Boolean,
        isContentType: Boolean,
        imageRecordServerId: Long?,
    ) {
        // 直接打开结果页
        if (isContentType) {
            // Without a valid top activity nothing opens; an absent share record id becomes an
            // empty string.
            val activity = ActivityStack.getValidTopActivity()
            if (null != activity) {
                ResultActivitySchemaModel(
                    enterType = ResultActivitySchemaModel.EnterType.HomeArtwork,
                    artwork = artwork,
                    artworkRecFrom = source.orEmpty(),
                    fixedPrompt = imageUri,
                    shareRecordId = imageRecordServerId?.toString() ?: "",
                ).routeModel(activity)
            }
        } else {
            progressMap[resourceId] = 1
            // Same progress sequence as the other paths: 1, then 2 and the record fetch on a
            // non-null record id, or -1 on a null id or failure.
            CreationGenerateViewModel.getInstance()?.generateFromArtworkResource(
                inputImg = artwork,
                artworkResource = resource,
                useDefaultAvatar = isPortraitResource,
                fromRecord = imageUri,
                referer = source,
                rawRecord = imageRecordServerId,
                successCallback = { recordId ->
                    if (recordId == null) {
                        progressMap[resourceId] = -1
                        return@generateFromArtworkResource
                    }
                    showGeneratingNotification()
                    progressMap[resourceId] = 2
                    updateRecordProgress(resourceId, recordId)
                },
                failureCallback = {
                    progressMap[resourceId] = -1
                },
            )
        }
    }

    /**
     * Tracks the reedit click and shows the prompt editor. On confirm it restarts the whole
     * generate flow, so network, login and quota are checked again; dismissal only tracks
     * finish_reedit.
     */
    private fun showReeditPrompt(
        artwork: Artwork?,
        resource: ArtworkResource,
        prompt: String?,
        imageRecordServerId: Long?,
    ) {
        // Without a top activity, neither the tracking event nor the dialog happens.
        val activity = ActivityStack.getValidTopActivity() ?: return
        CommonEventTracker.trackWithContext(
            event = "click_artwork_prompt_reedit",
            params = MobJsonBuilder.artworkToJson(null, artwork),
            context = activity,
        )
        (ServiceLocator.getService(PromptInoutService::class) as? PromptInoutService)?.showEditPromptDialogWithArtwork(
            artwork = artwork,
            resource = resource,
            showKeyboard = false,
            openRefSource = false,
            confirmCallback = { newPrompt, imaUri ->
                generate(artwork, resource, newPrompt, imaUri, prompt, imageRecordServerId = imageRecordServerId)
            },
            dismissCallback = { _, _ ->
                CommonEventTracker.trackWithContext(
                    event = "finish_reedit",
                    params = MobJsonBuilder.artworkToJson(null, artwork),
                    context = activity,
                )
            },
        )
    }

    /**
     * Nothing is shown while the main activity is up or when no valid activity is on top;
     * otherwise a push stays for 3000 ms and opens the history tab when tapped.
     */
    fun showGeneratingNotification() {
        if ((ServiceLocator.getService(IHomeService::class) as? IHomeService)?.isInMainActivity() == true) {
            return
        }
        val activity = ActivityStack.getValidTopActivity() ?: return
        PushBuilder(activity, PushState.Shown(pushType = PushType.CREATE_WORK_SUCCESS, stayDuration = 3000))
            .setContent(PushContent.ResIdContent(ResourceIds.Drawable2.ic_push_generating))
            .setTitle(activity.getString(ResourceIds.StringIds.creation_artwork_create_status_gemerating))
            .setDesc(activity.getString(ResourceIds.StringIds.creation_artwork_create_status_gemerating_message))
            .setEndIcon(EndIcon.EndIconVariantA(null))
            .setOnClickListener { view ->
                openHistory(view)
            }
            .show()
    }

    /**
     * Routes to the current user's home page on the history tab; with no user id, the id string is
     * empty.
     */
    private fun openHistory(view: View) {
        var userId = AccountManager.getUserId()
        val schemeModel = UserHomePageSchemeModel(
            userId?.toString() ?: "",
            tab = "history",
        )
        // Android requires the new-task flag when currentContext() is not an activity.
        schemeModel.routeModelWithExtras(currentContext(), flags = Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Polls once per second for one resource id, and a null id does nothing. Each tick requests
     * fresh image progress, reports the stored progress and status to the callback, then checks
     * for completion.
     */
    fun startProgressTimer(resourceId: Long?, callback: (Int, ImageStatus) -> Unit) {
        resourceId ?: return
        // Stopping first keeps a single poller, so the callback for a previous resource stops
        // receiving updates.
        progressTimer?.stop()
        progressTimer = SimplePoll(
            scene = "ArtworkCreationRecorder_progress",
            pollTimeMillis = 1000L,
            task = {
                updateImageProgress(resourceId)
                val progress = progressMap[resourceId] ?: -1
                val status = statusMap[resourceId] ?: ImageStatus.Unknown
                callback.invoke(progress, status)
                val currentProgress = progressMap[resourceId]
                if (currentProgress == 100) {
                    // At 100 the poller stops and the entries are reset, so the callback saw 100
                    // once and a later poller for this id reads -1 until new work starts.
                    progressTimer?.stop()
                    imageIdsMap[resourceId] = emptyList()
                    progressMap[resourceId] = -1
                    progressTimer = null
                }
            },
        )
        // executeNow runs the first tick right away instead of after one second.
        progressTimer?.start(executeNow = true)
        progressResourceId = resourceId
    }

    /**
     * Stops polling only when the id matches the tracked one; the maps are left as they are, so a
     * later startProgressTimer for that id resumes from the stored values.
     */
    fun clearProgress(resourceId: Long?) {
        resourceId ?: return
        if (resourceId == progressResourceId) {
            progressTimer?.stop()
            progressTimer = null
        }
    }
}
