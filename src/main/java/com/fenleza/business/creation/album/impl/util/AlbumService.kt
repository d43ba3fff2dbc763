/*
 * Opens the app's photo-album bottom sheets for each creation flow and passes the user's pick on
 * to the next page. For each entry point, AlbumService builds an AlbumFragment,
 * AiSelfAlbumFragment or RecentRecordAlbumFragment and fills the album ones with an AlbumConfig.
 * That config holds the action buttons (camera, an optional recent-creation list, a dress-up
 * prompt), grid, tab, status and tracking settings. Each sheet is shown under a fixed tag, and the
 * call does nothing while that tag is present. Every show method except the three recent-record
 * ones first closes the dialog held in the weak currentDialog and then stores the new one there.
 * The classes below the service turn album events into routes: result or record pages through the
 * companion helpers, which serialize the image with Gson, and the avatar crop page through the
 * crop launchers.
 */
package com.fenleza.business.creation.album.impl.util

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecentScene
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.creation.album.api.ActionButtonConfig
import com.fenleza.business.creation.album.api.AlbumConfig
import com.fenleza.business.creation.album.api.AlbumEnterType
import com.fenleza.business.creation.album.api.AlbumGridConfig
import com.fenleza.business.creation.album.api.AlbumStatusConfig
import com.fenleza.business.creation.album.api.AlbumTabConfig
import com.fenleza.business.creation.album.api.AlbumTrackerConfig
import com.fenleza.business.creation.album.api.AlbumUiCallback
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.fenleza.business.creation.album.api.FirstLandType
import com.fenleza.business.creation.album.api.HeaderDescConfig
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.fragment.AiSelfAlbumFragment
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.album.impl.fragment.RecentRecordAlbumFragment
import com.fenleza.business.creation.album.impl.repository.GlobalAlbumRepository
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.google.gson.Gson
import java.lang.ref.WeakReference
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.fenleza.common.resource.asString
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.tux.input.TuxTextView
import org.json.JSONObject


/**
 * Implements IAlbumService. Callers pass the FragmentManager to show on, except the prompt-refer
 * and group-photo albums, which use the top activity's manager. Album sheets get their albumConfig
 * assigned before show, so the fragment already holds it when the transaction adds it.
 */
@Suppress("UNUSED_PARAMETER")
class AlbumService : IAlbumService {

    /**
     * The callback classes below keep only the fragment and request data and call back in here to
     * build the route, so both helpers must stay reachable from outside the service instance.
     */
    companion object {
        /**
         * 跳转到结果页
         * @param fragment 相册 fragment
         * @param imgId 结果图 uri 或 gallery 路径
         */
        internal fun confirmAndJumpToResult(
            fragment: AlbumFragment,
            templateId: Long?,
            artwork: Artwork,
            parentTag: String,
            pageTag: String,
            imgId: String,
            imageUri: String? = null
        ) {
            // The image's uri is preferred as the origin, while imgId always goes in as the url.
            // For example, with imageUri null both are imgId.
            val editParamWrapper = EditEffectParamWrapper(image = Image(imageUri ?: imgId, imgId))
            // Gson turns the wrapper into a JSON string, which travels in the route as
            // editEffectParamsInfo; a fresh Gson is built on each call.
            val editEffectParam = Gson().toJson(editParamWrapper)
            // A detached fragment has no context. The jump is then silently skipped.
            fragment.context?.let {
                // Routes to the result page as a HomeArtwork entry. templateId becomes the share
                // record id as text: 42 gives "42", and null gives an empty string. parentTag and
                // pageTag go on as artworkRecFrom and fixedPrompt.
                ResultActivitySchemaModel(
                    enterType = ResultActivitySchemaModel.EnterType.HomeArtwork,
                    artwork = artwork,
                    artworkRecFrom = parentTag,
                    fixedPrompt = pageTag,
                    shareRecordId = templateId?.toString() ?: "",
                    editEffectParamsInfo = editEffectParam
                ).routeModelWithOptions(it)
            }
        }

        /**
         * 跳转到作品页
         * @param fragment 相册 fragment
         * @param record 修改的图像记录
         */
        fun confirmAndJumpToArtwork(
            fragment: AlbumFragment,
            record: CreationRecord?,
            imgId: String,
        ) {
            // Unlike the result jump, imgId fills both image fields here; no separate uri reaches
            // this method.
            val editEffectParam = Gson().toJson(EditEffectParamWrapper(image = Image(imgId, imgId)))
            fragment.context?.let {
                // Routes to the result page as a Record entry carrying the record being edited.
                // Like the result jump, it is skipped when the fragment has no context.
                ResultActivitySchemaModel(
                    enterType = ResultActivitySchemaModel.EnterType.Record,
                    editRecordParamsInfo = record,
                    editEffectParamsInfo = editEffectParam,
                ).routeModelWithOptions(it)
            }
        }

        /**
         * Tags for the sheets in the fragment manager. CREATION_DIALOG_TAG is shared by the
         * artwork, record, avatar, prompt-refer and group-photo albums. While any of those is in
         * the manager, the artwork, record and avatar methods, which check this tag, return
         * without showing anything.
         */
        private const val CREATION_DIALOG_TAG = "creativeAlbum"
        private const val CREATE_REPLICA_TAG = "faceAlbum"
        private const val CREATE_AI_SELF_TAG = "aiSelfAlbum"
        private const val EDIT_TAG = "editAlbum"
        private const val REFIMG_COMPLAINT_TAG = "refimg_complaint_tag"
        private const val DRESS_UP_PROMPT_DIALOG_TAG = "dress_up_prompt_dialog"
        private const val DRESS_UP_IMAGE_TAG = "dress_up_image_tag"
        private const val DRESS_UP_CLOTHES_TAG = "dress_up_clothes_tag"
        /**
         * Same text as the literal tag RecentRecordAlbumOpener checks. A sheet opened from a
         * record button therefore blocks the showRecentRecord methods on the same manager, and the
         * other way round.
         */
        private const val RECENT_RECORD_TAG = "recent_record_album_tag"
    }


    /**
     * Held weakly so that this field alone does not keep a closed fragment reachable. dismissAlbum
     * reads and clears it. The recent-record methods never set it, so dismissAlbum does not close
     * their sheets.
     */
    private var currentDialog: WeakReference<BaseStatisticsBottomSheetDialogFragment>? = null

    /**
     * Builds the take-photo button. onSelected is wrapped in UriDismissHandler together with
     * dismissOnSelect and the host fragment. The click listener gets the tracker config of the
     * album the button sits in. Only showAvatarChooseAlbum passes dismissOnSelect = false; every
     * other caller keeps the default.
     */
    private fun createCameraActionConfig(
        trackerConfig: AlbumTrackerConfig,
        fragment: DialogFragment,
        dismissOnSelect: Boolean = true,
        onSelected: (String) -> Unit
    ): ActionButtonConfig {
        val uriDismissHandler = UriDismissHandler(onSelected, dismissOnSelect, fragment)
        return createSampleActionConfig(
            AlbumConstants.StringIds.album_action_take_photo,
            AlbumConstants.DrawableIds.ic_album_take_photo,
            CameraButtonClickListener(
                fragment = fragment,
                trackerConfig = trackerConfig,
                callback = uriDismissHandler
            )
        )
    }

    /**
     * Builds the recent-creation button. Its icon views come from list, the records' small-image
     * URLs, and a click opens the recent-record sheet for the given scene through
     * RecentRecordAlbumOpener. onRecordSelected receives the first picked record and image.
     * onRecordExpose becomes the sheet's item callback and may be null.
     */
    private fun createRecordActionConfig(
        fragment: DialogFragment,
        manager: FragmentManager,
        list: List<String>,
        scene: RecentScene,
        onRecordSelected: ((CreationRecord?, CreationImage?) -> Unit)? = null,
        onRecordExpose: ((CreationRecord?, CreationImage?) -> Unit)? = null
    ): ActionButtonConfig {
        val listener = RecentRecordAlbumOpener(
            hostFragment = fragment,
            manager = manager,
            itemCallback = onRecordExpose,
            scene = scene,
            confirmCallback = onRecordSelected
        )
            
        // The label comes from the shared TextViewFactory instance, not from a per-button
        // TuxTextViewFactory as in the sample buttons.
        return ActionButtonConfig(
            textViewProvider = TextViewFactory.instance,
            iconViewProvider = ListViewFactory(list),
            btnClickListener = listener::openRecentRecords
        )
    }

    /**
     * A plain button with a fixed label and icon. The bound references capture a new factory per
     * button, so each button keeps its own resource ids.
     */
    private fun createSampleActionConfig(
        textResId: Int,
        iconResId: Int,
        onClick: (View) -> Unit
    ): ActionButtonConfig {
        return ActionButtonConfig(
            textViewProvider = TuxTextViewFactory(textResId)::createTuxTextView,
            iconViewProvider = ImageViewFactory(iconResId)::createImageView,
            btnClickListener = onClick
        )
    }

    /**
     * Read from the experiment gate through FirstLandTypeProvider and then kept for the life of
     * this service instance. Only showFaceAlbum reads it, so later gate changes do not reach an
     * existing service.
     */
    private val faceAlbumLandingFaceTabType by lazy {
        FirstLandTypeProvider.resolveFirstLandType()
    }

    // 放在 faceAlbumLandingFaceTabType 声明之后，构造时即触发其初始化
    init {
        // The init block must stay below the property: property initializers and init blocks run
        // in declaration order. If this ran first, the lazy delegate would not exist yet and the
        // access would fail.
        faceAlbumLandingFaceTabType
    }

    /**
     * Album for reusing an artwork. A camera result, a grid confirmation and a picked recent
     * creation all end in confirmAndJumpToResult with the same artwork, template id and tags. Only
     * the image differs between them.
     */
    override fun goCreativeAlbumWithArtwork(
        manager: FragmentManager,
        artwork: Artwork,
        recommendFrom: String,
        newPrompt: String,
        shareRecordId: Long?
    ) {
        // Nothing is built while a sheet with this tag is already in the manager, so repeated taps
        // open a single album.
        if (manager.findFragmentByTag(CREATION_DIALOG_TAG) == null) {
            // Closes whatever album this service showed last before a new one takes its place in
            // currentDialog.
            dismissAlbum()
            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)
            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = ArtworkTextConfirmCallback(fragment, shareRecordId, artwork, recommendFrom, newPrompt)::onTextConfirmed
            ).let {
                // The recent-creation button is added only when the service is found and has
                // records. A missing service, null records or an empty list all leave just the
                // camera button. Null entries and null small URLs become empty strings instead of
                // being dropped, so the icons keep one slot per record. For example, three
                // records, one without a smallUrl, give three entries, one of them empty.
                val service = ServiceLocator.getService(IAISelfShowService::class)
                val records = service?.records
                val images = records?.map { it?.smallUrl ?: "" }
                if (images.isNullOrEmpty()) listOf(it) else {
                    val function = RecordImageSelectCallback(fragment, shareRecordId, artwork, recommendFrom, newPrompt)::onRecordImageChosen
                    // Uses the ReuseSelect scene and passes no expose callback.
                    val config = createRecordActionConfig(fragment, manager, images, RecentScene.ReuseSelect, function, null)
                    listOf(it, config)
                }
            }
            val albumTitle = ProcessContext.getAppContext()
                .getString(AlbumConstants.StringIds.album_title_choose_photo)
            // The grid's confirm callback receives the chosen paths, and only the first one
            // becomes the image for the result page.
            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                actionButtonsConfigs = actionConfigList,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = ArtworkPathsConfirmCallback(fragment, shareRecordId, artwork, recommendFrom, newPrompt)::onPathsConfirmed
            )
            fragment.albumConfig = config
            // Stored so that the next show call, or an outside dismissAlbum, can close this sheet.
            currentDialog = WeakReference(fragment)
            fragment.show(manager, CREATION_DIALOG_TAG)
        }
    }

    /**
     * Same layout as the artwork album, but for editing an existing record. Only the camera button
     * is offered, and both the camera result and the grid confirmation go to
     * confirmAndJumpToArtwork with this record.
     */
    override fun goCreativeAlbumWithRecord(manager: FragmentManager, record: CreationRecord) {
        if (manager.findFragmentByTag(CREATION_DIALOG_TAG) == null) {
            dismissAlbum()

            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)
            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = RecordArtworkTextCallback(fragment, record)::onArtworkPathChosen
            ).let {
                listOf(it)
            }

            val albumTitle = ProcessContext.getAppContext()
                .getString(AlbumConstants.StringIds.album_title_choose_photo)
            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                actionButtonsConfigs = actionConfigList,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = RecordPathsConfirmCallback(fragment, record)::onRecordPathsConfirmed
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            fragment.show(manager, CREATION_DIALOG_TAG)
        }
    }

    /**
     * Loads album data through the process-wide GlobalAlbumRepository and suspends until
     * fetchAlbumData returns.
     */
    override suspend fun prefetchAlbumData() {
        GlobalAlbumRepository.getInstance(ProcessContext.getApplication()).fetchAlbumData()
    }

    /**
     * Shows the AI self-portrait album under its own tag. A tapped item goes to
     * AvatarCropLauncher, which routes to the crop page with that item's url and id. autoDismiss
     * is copied to dismissOnItemClick.
     */
    override fun showAiSelfAlbum(manager: FragmentManager, fromPage: String, autoDismiss: Boolean) {
        if (manager.findFragmentByTag(CREATE_AI_SELF_TAG) == null) {
            dismissAlbum()
            val fragment = AiSelfAlbumFragment().apply {
                callback = AvatarCropLauncher(this)::cropAvatarFromUrl
                dismissOnItemClick = autoDismiss
            }
            currentDialog = WeakReference(fragment)
            fragment.show(manager, CREATE_AI_SELF_TAG)
            // fromPage is stored as both the from-method and the enter-from value, here only after
            // show has been called.
            fragment.setFromMethod(fromPage)
            fragment.setEnterFrom(fromPage)
        }
    }

    /**
     * Recent-creation picker for the in-publish flow. It preselects selectedImages, uses the
     * caller's scene, allows a single pick and closes on select. It neither closes nor stores the
     * current album. It returns the new sheet, or null when a sheet with the recent-record tag is
     * already in the manager.
     */
    override fun showRecentRecordAlbumInnerPublish(
        manager: FragmentManager,
        maxSelectCount: Int,
        scene: RecentScene,
        selectedImages: List<Pair<CreationRecord, CreationImage>>,
        onSelectedCallback: ((List<Pair<CreationRecord, CreationImage>>) -> Unit)?,
        onExposeCallback: ((CreationRecord, CreationImage) -> Unit)?
    ): DialogFragment? {
        if (manager.findFragmentByTag(RECENT_RECORD_TAG) == null) {
            val fragment = RecentRecordAlbumFragment().apply {
                // The fragment reports nullable pairs; orSkipNulls removes any pair with a null
                // side before the caller's callbacks see it.
                onConfirmListener = onSelectedCallback?.orSkipNulls()
                itemCallback = onExposeCallback?.orSkipNulls()
                this.maxSelectCount = maxSelectCount
                pendingRecords = selectedImages
                title = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.profile_private_title)
                multiSelectMode = false
                dismissOnSelect = true
                pageTag = "publish_album"
                this.scene = scene
            }
            fragment.show(manager, RECENT_RECORD_TAG)
            return fragment
        }
        return null
    }

    /**
     * Share variant: the scene is fixed to Share, a single pick is allowed, the share title is
     * used, and fromPage is set as enter-from. Like the other recent-record methods, it returns
     * null when the tag is taken.
     */
    override fun showRecentRecordAlbumForShare(
        manager: FragmentManager,
        fromPage: String,
        topic: Topic?,
        maxSelectCount: Int,
        onSelectedCallback: ((List<Pair<CreationRecord, CreationImage>>) -> Unit)?,
        onExposeCallback: ((CreationRecord, CreationImage) -> Unit)?
    ): DialogFragment? {
        if (manager.findFragmentByTag(RECENT_RECORD_TAG) == null) {
            val fragment = RecentRecordAlbumFragment().apply {
                setEnterFrom(fromPage)
                onConfirmListener = onSelectedCallback?.orSkipNulls()
                itemCallback = onExposeCallback?.orSkipNulls()
                this.maxSelectCount = maxSelectCount
                title = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.select_share_record_title)
                multiSelectMode = false
                pageTag = "share_album"
                scene = RecentScene.Share
            }
            fragment.show(manager, RECENT_RECORD_TAG)
            return fragment
        }
        return null
    }

    /**
     * Publish variant with multi-select on; maxSelectCount is passed through to the fragment. Both
     * callbacks are non-null here, so they are wrapped without a safe call.
     */
    override fun showRecentRecordAlbumForPublish(
        manager: FragmentManager,
        fromPage: String,
        maxSelectCount: Int,
        onSelectedCallback: (List<Pair<CreationRecord, CreationImage>>) -> Unit,
        onExposeCallback: (CreationRecord, CreationImage) -> Unit
    ): DialogFragment? {
        if (manager.findFragmentByTag(RECENT_RECORD_TAG) == null) {
            val fragment = RecentRecordAlbumFragment().apply {
                setEnterFrom(fromPage)
                onConfirmListener = onSelectedCallback.orSkipNulls()
                itemCallback = onExposeCallback.orSkipNulls()
                this.maxSelectCount = maxSelectCount
                title = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.publish_art_work)
                multiSelectMode = true
                pageTag = "publish_album"
                scene = RecentScene.PublishArtworkSelect
            }
            fragment.show(manager, RECENT_RECORD_TAG)
            return fragment
        }
        return null
    }

    /**
     * Avatar picker in which every path leads to the avatar crop page. The camera result goes
     * through SystemCameraCropLauncher, a grid pick through AlbumPathCropLauncher, and a recent
     * creation through HistoryImageCropLauncher. The camera button is built with dismissOnSelect =
     * false, and autoDismiss goes into the status config.
     */
    override fun showAvatarChooseAlbum(
        manager: FragmentManager,
        fromPage: String,
        autoDismiss: Boolean
    ) {
        if (manager.findFragmentByTag(CREATION_DIALOG_TAG) == null) {
            dismissAlbum()
            
            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.CreateAvatar)
            val actionConfigList = createCameraActionConfig(
                    trackerConfig, 
                    fragment, 
                    onSelected = SystemCameraCropLauncher(fragment)::cropFromSystemCamera, 
                    dismissOnSelect = false
                )
                .let {
                    val service = ServiceLocator.getService(IAISelfShowService::class)
                    val records = service?.records
                    val images = records?.map { it?.smallUrl ?: "" }
                    if (images.isNullOrEmpty()) listOf(it) else {
                        val extClickListener = HistoryImageCropLauncher(fragment)::cropHistoryImage
                        // Recent creations here use the DressingReuseSelect scene.
                        val config = createRecordActionConfig(fragment, manager, images, RecentScene.DressingReuseSelect, extClickListener, null)
                        listOf(it, config)
                    }
                }
            
            val config = AlbumConfig(
                topScrollTitle = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.album_title_choose_photo),
                actionButtonsConfigs = actionConfigList,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                statusConfig = AlbumStatusConfig(
                    autoDismiss = autoDismiss
                ),
                confirmPhotoCallback = AlbumPathCropLauncher(fragment)::cropAvatarFromPaths
            )
            
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            // fromPage is set as from-method before show and as enter-from after it. The face,
            // ref-image and dress-up clothes albums use the same order.
            fragment.setFromMethod(fromPage)
            fragment.show(manager, CREATION_DIALOG_TAG)
            fragment.setEnterFrom(fromPage)
        }
    }

    /**
     * Face album with no action buttons. selectImgCountLimit is read as (min, max) selectable
     * images, and chosenImg lists images already picked. The face tab is limited to one face and
     * receives sourceFaceFeature. The first tab comes from the experiment value resolved when the
     * service was built.
     */
    override fun showFaceAlbum(
        manager: FragmentManager,
        fromPage: String,
        confirmPhotoCallback: (List<String>) -> Unit,
        sourceFaceFeature: List<Float>?,
        chosenImg: List<String>,
        autoDismiss: Boolean,
        selectImgCountLimit: Pair<Int, Int>,
    ) {
        if (manager.findFragmentByTag(CREATE_REPLICA_TAG) == null) {
            dismissAlbum()

            val albumToken = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.album_title_choose_photo)
            val faceTabConfig = AlbumTabConfig.FaceTabConfig(sourceFaceFeature = sourceFaceFeature, maxFaceCount = 1)
            val gridConfig = AlbumGridConfig(
                enablePhotoToCropView = true,
                minSelectImgCount = selectImgCountLimit.first,
                maxSelectImgCount = selectImgCountLimit.second
            )
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)
            val firstLandType = faceAlbumLandingFaceTabType

            val albumConfig = AlbumConfig(
                topScrollTitle = albumToken,
                firstLandType = firstLandType,
                faceTabConfig = faceTabConfig,
                albumItemConfig = gridConfig,
                chosenImg = chosenImg,
                trackerConfig = trackerConfig,
                statusConfig = AlbumStatusConfig(
                    autoDismiss = autoDismiss
                ),
                confirmPhotoCallback = PathsSelectionAdapter(confirmPhotoCallback)
            )

            val fragment = AlbumFragment()
            fragment.albumConfig = albumConfig
            currentDialog = WeakReference(fragment)
            fragment.setFromMethod(fromPage)
            fragment.show(manager, CREATE_REPLICA_TAG)
            fragment.setEnterFrom(fromPage)
        }
    }

    /**
     * Edit album. The camera result and the grid confirmation both reach confirmPhotoCallback as a
     * single String, through StringCallbackA and PathsJoinCallbackA. A picked recent creation goes
     * to recordResultCallback through RecordDismissAdapter, with this sheet as its fragment. Pairs
     * with a null side never reach the caller.
     */
    override fun showEditAlbum(
        manager: FragmentManager,
        confirmPhotoCallback: (String) -> Unit,
        recordResultCallback: ((CreationRecord, CreationImage) -> Unit)?,
        recordOnExposeCallback: ((CreationRecord, CreationImage) -> Unit)?
    ) {
        if (manager.findFragmentByTag(EDIT_TAG) == null) {

            dismissAlbum()

            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)

            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = StringCallbackA(confirmPhotoCallback)
            ).let {
                val service = ServiceLocator.getService(IAISelfShowService::class)
                val records = service?.records
                val images = records?.map { it?.smallUrl ?: "" }
                if (images.isNullOrEmpty()) listOf(it) else {
                    val function = RecordDismissAdapter(recordResultCallback?.orSkipNulls(), fragment)
                    val config = createRecordActionConfig(fragment, manager, images, RecentScene.ReuseSelect, function, recordOnExposeCallback?.orSkipNulls())
                    listOf(it, config)
                }
            }

            val config = AlbumConfig(
                topScrollTitle = ProcessContext.getAppContext()
                    .getString(AlbumConstants.StringIds.album_title_choose_photo),
                actionButtonsConfigs = actionConfigList,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = PathsJoinCallbackA(confirmPhotoCallback)
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            fragment.show(manager, EDIT_TAG)
        }
    }

    /**
     * Album for reporting a reference image. It always lands on the all-photos tab, limits the
     * face tab to one face, keeps chosenImg preselected and shows a footer hint about how many
     * images to pick.
     */
    override fun showRefImgComplaintAlbum(
        manager: FragmentManager,
        fromPage: String,
        confirmPhotoCallback: (List<String>) -> Unit,
        selectImgCountLimit: Pair<Int, Int>,
        chosenImg: List<String>
    ) {
        if (manager.findFragmentByTag(REFIMG_COMPLAINT_TAG) == null) {
            dismissAlbum()

            val albumToken = ProcessContext.getAppContext().getString(AlbumConstants.StringIds.album_title_choose_photo)
            val firstLandType = FirstLandType.FORCE_LAND_ALL
            val faceTabConfig = AlbumTabConfig.FaceTabConfig(maxFaceCount = 1)
            val gridConfig = AlbumGridConfig(
                enablePhotoToCropView = true,
                minSelectImgCount = selectImgCountLimit.first,
                maxSelectImgCount = selectImgCountLimit.second
            )
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)
            // When the max is above one, the hint is the range template filled with min and then
            // max; a limit of (1, 3) formats 1 and 3 into it. A max of one or less uses the fixed
            // single-image hint. The template is read through the app context, and the single hint
            // through ResourceStrings.
            val footerDesc = if (selectImgCountLimit.second > 1) {
                String.format(
                    ProcessContext.getAppContext().getString(AlbumConstants.StringIds.ref_img_source_report_album_tint),
                    selectImgCountLimit.first,
                    selectImgCountLimit.second,
                )
            } else {
                ResourceStrings.getString(AlbumConstants.StringIds.ref_img_source_report_single_tint)
            }

            val albumConfig = AlbumConfig(
                topScrollTitle = albumToken,
                firstLandType = firstLandType,
                faceTabConfig = faceTabConfig,
                albumItemConfig = gridConfig,
                chosenImg = chosenImg,
                bottomTitle = footerDesc,
                trackerConfig = trackerConfig,
                confirmPhotoCallback = PathsConfirmAdapter(confirmPhotoCallback)
            )

            val fragment = AlbumFragment()
            fragment.albumConfig = albumConfig
            currentDialog = WeakReference(fragment)
            fragment.setFromMethod(fromPage)
            fragment.show(manager, REFIMG_COMPLAINT_TAG)
            fragment.setEnterFrom(fromPage)
        }
    }

    /**
     * Dress-up clothes album. Besides the camera button it has a prompt button, handled by
     * DressUpPromptClickListener with the host fragment, manager, prompt, gender and tracker map.
     * It always lands on the all-photos tab with a one-face limit.
     */
    override fun showDressUpClothesAlbum(
        manager: FragmentManager,
        fromPage: String,
        gender: String,
        showHeaderDesc: Boolean,
        prompt: String?,
        promptTrackerMap: Map<String, Any>?,
        onCancelCallback: ((String) -> Unit)?,
        confirmPhotoCallback: (String) -> Unit,
        promptClickCallback: (String) -> Unit
    ) {
        if (manager.findFragmentByTag(DRESS_UP_CLOTHES_TAG) == null) {
            dismissAlbum()
            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)

            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = StringCallbackB(confirmPhotoCallback)
            ).let {
                // A null prompt becomes an empty string, a null tracker map becomes an empty map
                // and a null cancel callback becomes a no-op, so the listener never receives
                // nulls.
                val config = createSampleActionConfig(
                    AlbumConstants.StringIds.dress_up_action_prompt, 
                    AlbumConstants.DrawableIds.ic_dress_up_prompt,
                    DressUpPromptClickListener(
                        fragment,
                        manager,
                        prompt ?: "",
                        gender,
                        promptTrackerMap ?: emptyMap(),
                        onCancelCallback ?: {},
                        promptClickCallback
                    )
                )
                listOf(it, config)
            }

            val albumTitle = ProcessContext.getAppContext()
                .getString(AlbumConstants.StringIds.dress_up_choose_dress_clothes)

            val albumHeaderDesc = ProcessContext.getAppContext()
                .getString(AlbumConstants.StringIds.dress_up_choose_dress_clothes)
            val headerDescConfig = HeaderDescConfig(
                title1 = albumHeaderDesc
            )

            val faceTabConfig = AlbumTabConfig.FaceTabConfig(maxFaceCount = 1)

            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                headerDescConfig = headerDescConfig,
                actionButtonsConfigs = actionConfigList,
                firstLandType = FirstLandType.FORCE_LAND_ALL,
                faceTabConfig = faceTabConfig,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = PathsJoinCallbackB(confirmPhotoCallback)
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            fragment.setFromMethod(fromPage)
            fragment.show(manager, DRESS_UP_CLOTHES_TAG)
            fragment.setEnterFrom(fromPage)
        }
    }

    /**
     * Dress-up main-image album. It always lands on the face tab, with onFirstLandingFaceTabSetted
     * as the face tab's select config, and passes a 0.75 aspect ratio to the grid. The header
     * title and description are shown only when showHeaderDesc is true.
     */
    override fun showDressUpImageAlbum(
        manager: FragmentManager,
        showHeaderDesc: Boolean,
        confirmPhotoCallback: (String) -> Unit,
        onFirstLandingFaceTabSetted: AlbumViewBinder,
        onRecordClick: ((CreationRecord, CreationImage) -> Unit)?,
        onRecordExpose: ((CreationRecord, CreationImage) -> Unit)?
    ) {
        if (manager.findFragmentByTag(DRESS_UP_IMAGE_TAG) == null) {
            dismissAlbum()
            val fragment = AlbumFragment()

            // The record button is prepared first and appended after the camera button, so the
            // camera stays first. It is null when the service is missing or has no records.
            val service = ServiceLocator.getService(IAISelfShowService::class)
            val records = service?.records
            val images = records?.map { it?.smallUrl ?: "" }

            val btnConfig = if (images.isNullOrEmpty()) null else {
                // CreationResultCallback gets the record click callback, with null-sided pairs
                // filtered out, together with this sheet.
                val function = CreationResultCallback(onRecordClick?.orSkipNulls(), fragment)
                createRecordActionConfig(fragment, manager, images, RecentScene.DressingReuseSelect, function, onRecordExpose?.orSkipNulls())
            }

            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG)

            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = StringCallbackC(confirmPhotoCallback)
            ).let {
                if (btnConfig == null) listOf(it) else {
                    listOf(it, btnConfig)
                }
            }

            val headerDescConfig = if (showHeaderDesc) {
                HeaderDescConfig(
                    title1 = ProcessContext.getAppContext()
                        .getString(AlbumConstants.StringIds.dress_up_main_image_album_title),
                    desc = ProcessContext.getAppContext()
                        .getString(AlbumConstants.StringIds.dress_up_main_image_album_desc)
                )
            } else null

            val albumTitle = ProcessContext.getAppContext()
                .getString(AlbumConstants.StringIds.album_title_choose_photo)

            val firstLandType = FirstLandType.FORCE_LAND_FACE

            val faceTabConfig = AlbumTabConfig.FaceTabConfig(
                maxFaceCount = 1,
                selectConfig = onFirstLandingFaceTabSetted
            )

            val gridTabConfig = AlbumGridConfig(
                aspectRatio = 0.75f,
                enablePhotoToCropView = false
            )

            // The status config is left at its defaults; no autoDismiss value is forwarded here.
            val statusConfig = AlbumStatusConfig()

            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                headerDescConfig = headerDescConfig,
                actionButtonsConfigs = actionConfigList,
                faceTabConfig = faceTabConfig,
                firstLandType = firstLandType,
                albumItemConfig = gridTabConfig,
                trackerConfig = trackerConfig,
                confirmPhotoCallback = PathsJoinCallbackC(confirmPhotoCallback),
                statusConfig = statusConfig
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)

            fragment.show(manager, DRESS_UP_IMAGE_TAG)
        }
    }

    /**
     * Prompt reference album, shown on the top activity's manager instead of a given one. It
     * returns null when the top activity is not a FragmentActivity. Otherwise it shows a new sheet
     * under CREATION_DIALOG_TAG without checking the tag and returns it. Camera and grid results
     * reach confirmPhotoCallback as a path plus an optional AlbumUiCallback. autoDismiss is off.
     */
    override fun showPromptReferAlbum(
        confirmPhotoCallback: (path: String, genOut: AlbumUiCallback?) -> Unit
    ): DialogFragment? {
        val topActivity = ActivityStack.getTopActivity() as? FragmentActivity
        topActivity?.supportFragmentManager?.let {
            dismissAlbum()
            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.UploadHeadshot)
            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = UriPickAdapter(confirmPhotoCallback)
            ).let {
                listOf(it)
            }
            // ResourceStrings can give null here, so the scroll title falls back to an empty
            // string. The header title reads the same id through appContext instead.
            val albumTitle = ResourceStrings.getString(AlbumConstants.StringIds.prompt_refer_img_album_title) ?: ""

            val albumHeaderDesc = ResourceStrings.getString(AlbumConstants.StringIds.prompt_refer_img_album_desc)
            val headerDescConfig = HeaderDescConfig(
                title1 = appContext.getString(AlbumConstants.StringIds.prompt_refer_img_album_title),
                desc = albumHeaderDesc
            )

            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                headerDescConfig = headerDescConfig,
                actionButtonsConfigs = actionConfigList,
                firstLandType = FirstLandType.FORCE_LAND_FACE,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = FirstPathChoiceAdapter(confirmPhotoCallback),
                statusConfig = AlbumStatusConfig(
                    autoDismiss = false
                )
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            fragment.show(it, CREATION_DIALOG_TAG)
            // This return leaves the whole method, so the run branch below is reached only when
            // there is no fragment activity or manager.
            return fragment
        } ?: run {
            return null
        }
    }

    /**
     * Same flow as showPromptReferAlbum, but tracked with albumPurchase "group_photo" and showing
     * the group-photo title and description. The camera result goes through UriSelectionAdapter
     * and the grid result through FirstPathDialogAdapter.
     */
    override fun showGroupPhotoReferAlbum(confirmPhotoCallback: (path: String, genOut: AlbumUiCallback?) -> Unit): DialogFragment? {
        val topActivity = ActivityStack.getTopActivity() as? FragmentActivity
        topActivity?.supportFragmentManager?.let {
            dismissAlbum()
            val fragment = AlbumFragment()
            val trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.UploadHeadshot, albumPurchase = "group_photo")
            val actionConfigList = createCameraActionConfig(
                trackerConfig,
                fragment,
                onSelected = UriSelectionAdapter(confirmPhotoCallback)
            ).let {
                listOf(it)
            }
            val albumTitle = ResourceStrings.getString(AlbumConstants.StringIds.group_photo_refer_album_title)
            val headerDescConfig = HeaderDescConfig(
                title1 = ResourceStrings.getString(AlbumConstants.StringIds.group_photo_refer_album_title),
                desc = ResourceStrings.getString(AlbumConstants.StringIds.group_photo_refer_album_desc)
            )
            val config = AlbumConfig(
                topScrollTitle = albumTitle,
                headerDescConfig = headerDescConfig,
                actionButtonsConfigs = actionConfigList,
                firstLandType = FirstLandType.FORCE_LAND_FACE,
                albumItemConfig = AlbumGridConfig(enablePhotoToCropView = false),
                trackerConfig = trackerConfig,
                confirmPhotoCallback = FirstPathDialogAdapter(confirmPhotoCallback),
                statusConfig = AlbumStatusConfig(
                    autoDismiss = false
                )
            )
            fragment.albumConfig = config
            currentDialog = WeakReference(fragment)
            fragment.show(it, CREATION_DIALOG_TAG)
            return fragment
        } ?: run {
            return null
        }
    }

    /**
     * Closes the last album this service showed. If the fragment has no fragmentManager, it is not
     * attached: nothing is dismissed and the reference stays. dismissAllowingStateLoss does not
     * throw when the host has already saved its state. Any other exception is printed and
     * swallowed, so a show method that starts with dismissAlbum still goes on to show its sheet.
     */
    override fun dismissAlbum() {
        try {
            if (currentDialog?.get()?.fragmentManager != null) {
                currentDialog?.get()?.dismissAllowingStateLoss()
                currentDialog?.clear()
                currentDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 创建一个文本View
 * @param textResId 创建的文本View的文字 resId
 */
class TuxTextViewFactory(@StringRes val textResId: Int) {
    /**
     * Inflates the label layout with no parent, so layout attributes that need a parent are not
     * applied at inflation. The layout's root must be a TuxTextView, or the cast throws. The text
     * is resolved from textResId each time a view is made.
     */
    fun createTuxTextView(context: Context): TextView {
        return (LayoutInflater.from(context).inflate(AlbumConstants.LayoutIds.TEXT_LAYOUT, null) as TuxTextView)
            .also {
                it.text = textResId.asString()
            }
    }
}

/**
 * 创建一个图片View
 * @param imageResId 创建的图片View的图片 resId
 */
class ImageViewFactory(private val imageResId: Int) {
    fun createImageView(context: Context): View {
        // Same no-parent inflation. The image layout's root must be an ImageView, or the cast
        // throws.
        return (LayoutInflater.from(context).inflate(AlbumConstants.LayoutIds.IMAGE_LAYOUT, null) as ImageView).also {
            it.setImageResource(imageResId)
        }
    }
}

/**
 * 根据实验配置选择 [FirstLandType]
 */
object FirstLandTypeProvider {
    /**
     * Maps the landing-face-tab experiment value to a FirstLandType: 0 forces the face tab, 1
     * lands on face with cache use, and 2 lands on all with cache use. Any other value, for
     * example 7 or -1, forces the all tab.
     */
    fun resolveFirstLandType(): FirstLandType {
        return when (ExperimentGates.getLandingFaceTab(true)) {
            0 -> FirstLandType.FORCE_LAND_FACE
            1 -> FirstLandType.LAND_FACE_AND_USE_CACHE
            2 -> FirstLandType.LAND_ALL_AND_USE_CACHE
            else -> FirstLandType.FORCE_LAND_ALL
        }
    }
}

/** The album's record callbacks as the api gives them: a pair with a null side is not handed on. */
private fun ((CreationRecord, CreationImage) -> Unit).orSkipNulls(): (CreationRecord?, CreationImage?) -> Unit =
    { record, image -> if (record != null && image != null) this(record, image) }

/**
 * List form: the callback always runs, with every pair that has a null side removed. For example,
 * [(r1, i1), (null, i2)] becomes [(r1, i1)], and an input of only null-sided pairs gives an empty
 * list.
 */
private fun ((List<Pair<CreationRecord, CreationImage>>) -> Unit).orSkipNulls(): (List<Pair<CreationRecord?, CreationImage?>>) -> Unit =
    { list -> this(list.mapNotNull { (record, image) -> if (record != null && image != null) record to image else null }) }

//<editor-fold desc="~ 相册 UI 相关回调 ">
/**
 * 相册的图片确认回调
 */
class ArtworkPathsConfirmCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onPathsConfirmed(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        // Only the first confirmed path is used. An empty list sends an empty string on as the
        // image id.
        AlbumService.confirmAndJumpToResult(fragment, templateId, artwork, parentTag, pageTag, paths.firstOrNull() ?: "")
    }
}

/**
 * 相册的文生图文本确认回调
 */
class ArtworkTextConfirmCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onTextConfirmed(text: String) {
        // The String from the camera button is used as the image id, with no separate uri, so both
        // image fields get it.
        AlbumService.confirmAndJumpToResult(fragment, templateId, artwork, parentTag, pageTag, text)
    }
}

/**
 * 相册的创作选择 - 历史创作 点击事件回调
 */
class RecordImageSelectCallback(
    private val fragment: AlbumFragment,
    private val templateId: Long?,
    private val artwork: Artwork,
    private val parentTag: String,
    private val pageTag: String
) {
    fun onRecordImageChosen(record: CreationRecord?, image: CreationImage?) {
        // largeUrl becomes imgId and imageUri the preferred origin. With a null image, imgId is
        // empty and the origin falls back to that empty value.
        AlbumService.confirmAndJumpToResult(
            fragment,
            templateId,
            artwork,
            parentTag,
            pageTag,
            imgId = image?.img?.largeUrl ?: "",
            imageUri = image?.img?.imageUri
        )
        // The album is closed after the route has been started, whether or not the jump was
        // skipped for lack of context.
        fragment.dismissAllowingStateLoss()
    }
}

/**
 * 作品编辑的图片确认回调
 */
class RecordPathsConfirmCallback(
    private val fragment: AlbumFragment,
    private val record: CreationRecord,
) {
    fun onRecordPathsConfirmed(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        // Only the first confirmed path is used; an empty list gives an empty string.
        AlbumService.confirmAndJumpToArtwork(fragment, record, paths.firstOrNull() ?: "")
    }
}

/**
 * 作品编辑的文本确认回调
 */
class RecordArtworkTextCallback(
    private val fragment: AlbumFragment,
    private val record: CreationRecord,
) {
    fun onArtworkPathChosen(path: String) {
        AlbumService.confirmAndJumpToArtwork(fragment, record, path)
    }
}

/**
 * 打开历史创作相册
 */
class RecentRecordAlbumOpener(
    private val hostFragment: DialogFragment,
    private val manager: FragmentManager,
    private val itemCallback: ((CreationRecord?, CreationImage?) -> Unit)?,
    private val scene: RecentScene,
    private val confirmCallback: ((CreationRecord?, CreationImage?) -> Unit)?
) {
    /**
     * Logs the click against the host's context, then opens the recent-record sheet unless one
     * with that tag is already in the manager. A repeated click is still logged but shows nothing.
     */
    fun openRecentRecords(view: View) {
        CommonEventTracker.trackWithContext("click_record", context = hostFragment.context)
        val recentRecordFragment = manager.findFragmentByTag("recent_record_album_tag")
        if (recentRecordFragment == null) {
            RecentRecordAlbumFragment().apply {
                // Only the first confirmed pair is used. It is logged as click_history_image and
                // then handed to confirmCallback. When the list is empty, both arguments are null.
                onConfirmListener = {
                    val recentRecord = it.firstOrNull()?.first
                    val image = it.firstOrNull()?.second
                    CommonEventTracker.trackWithContext("click_history_image", JSONObject().also {
                        // org.json's put removes the key when the value is null, so missing ids
                        // are left out of the event. template_id falls back to 0 when the record
                        // has no template ids.
                        it.put("image_id", image?.imgId)
                        it.put("work_id", recentRecord?.workId)
                        it.put("record_id", recentRecord?.recordId)
                        it.put("template_id", recentRecord?.templateId?.firstOrNull() ?: 0L)
                        it.put("src_artwork_id", recentRecord?.srcArtworkId)
                        it.put("parent_template_id", recentRecord?.parentTemplateId)
                    }, context = this.context)
                    confirmCallback?.invoke(recentRecord, image)
                }
                // Expose events go straight to the opener's item callback, without the logging
                // done on confirm.
                this.itemCallback = this@RecentRecordAlbumOpener.itemCallback
                this.title = context().getString(AlbumConstants.StringIds.RECENT_RECORD_BTN)
                this.multiSelectMode = false
                this.dismissOnSelect = true
                this.scene = this@RecentRecordAlbumOpener.scene
                this.pageTag = "history_album"
                this.emptyIconRes = AlbumConstants.DrawableIds.EMPTY_ICON
            }.show(manager, "recent_record_album_tag")
        }
    }
}
//</editor-fold>

//<editor-fold desc="~ 裁切相关 ">
/**
 * 我的形象打开裁剪页面
 */
class AvatarCropLauncher(private val fragment: AiSelfAlbumFragment) {
    /**
     * 从 url 中读取图片进行裁剪
     */
    fun cropAvatarFromUrl(url: String, imageId: Long) {
        // A detached fragment has no context, so the crop route is skipped.
        val context = fragment.context ?: return
        // previousActivityName is the top activity's simple class name, or empty when there is
        // none. The image id goes into the route as text.
        AvatarCropSchemeModel(
            ORIGINALURL = url,
            imageComeFrom = "portrait_album",
            previousActivityName = ActivityStack.getTopActivity()?.javaClass?.simpleName ?: "",
            imageId = imageId.toString(),
        ).routeModel(context)
    }
}

/**
 * 相册打开裁剪页面
 */
class AlbumPathCropLauncher(private val fragment: AlbumFragment) {
    fun cropAvatarFromPaths(paths: List<String>, needBack: Boolean, uiCallback: AlbumUiCallback) {
        // Only the first path is cropped. An empty list sends an empty url, with no image id.
        val context = fragment.context ?: return
        AvatarCropSchemeModel(
            ORIGINALURL = paths.getOrNull(0) ?: "",
            imageComeFrom = "portrait_album",
            previousActivityName = ActivityStack.getTopActivity()?.javaClass?.simpleName ?: "",
        ).routeModel(context)
    }
}

/**
 * 系统相机打开裁剪页面
 */
class SystemCameraCropLauncher(private val fragment: AlbumFragment) {
    fun cropFromSystemCamera(uri: String) {
        // The camera uri goes to the crop page marked as coming from the system camera.
        val context = fragment.context ?: return
        AvatarCropSchemeModel(
            ORIGINALURL = uri,
            imageComeFrom = "system_camera",
            previousActivityName = ActivityStack.getTopActivity()?.javaClass?.simpleName ?: "",
        ).routeModel(context)
    }
}

/**
 * 历史创作打开裁剪页面
 */
class HistoryImageCropLauncher(private val fragment: AlbumFragment) {
    fun cropHistoryImage(record: CreationRecord?, image: CreationImage?) {
        // Crops the picked image's middle-size url, or an empty string when the image or its img
        // is null.
        AvatarCropSchemeModel(
            ORIGINALURL = image?.img?.middleUrl ?: "",
            imageComeFrom = "history_image",
            previousActivityName = ActivityStack.getTopActivity()?.javaClass?.simpleName ?: "",
        ).routeModel(fragment.context)
    }
}
//</editor-fold>
