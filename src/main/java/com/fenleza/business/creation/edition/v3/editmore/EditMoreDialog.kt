/*
 * A bottom-sheet dialog that offers follow-up creation actions for an image being edited. It
 * inflates a layout and fills a four-column grid with feature items, taken in order from a
 * settings list. Clicking an item records a tracking event, opens a page or dialog from another
 * service, and then dismisses this dialog. Callers go through the companion show, which sets
 * editInfo before the dialog appears, and the item actions and event parameters read that field.
 * userDismissed tells a feature pick apart from every other dismissal, and onDismiss reports those
 * other dismissals as a Cancel click.
 */
package com.fenleza.business.creation.edition.v3.editmore

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreateMode
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IVideoCreateService
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.flow.butterfly.widget.list.TuxLoadingView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.experiment.CreationAssociationExperiment
import com.bytedance.flow.butterfly.creation.extension.isFromAI
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.creation.utils.RecordHistoryNavigator
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.tux.statusbar.StatusBarHelper
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.fenleza.resource.ResourceStrings.getString2
import com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings
import com.fenleza.business.creation.edition.v3.video.AiVideoExperiment
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.business.prompt.widget.EditDialogConfigFactory
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.fenleza.venus.ShapeConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 整体布局：
 * 1. 点击蒙层可以退出，与下滑退出作用一样
 * 2. 中间部分的内容是一个列表
 */
class EditMoreDialog : BaseDialogFragment() {

    /**
     * Assigned only by show, before the fragment is shown. It is not written to any saved state,
     * so every read must cope with null.
     */
    private var editInfo: IEditServiceV3.EditPageParams? = null
    /**
     * Set to true only by markDismissed. While it stays false, onDismiss records the dismissal as
     * a Cancel click.
     */
    private var userDismissed = false

    /**
     * Created when the fragment is constructed, and null when the service is absent. The dismiss
     * callback reads editInfo when it fires, not at construction, so it sees the parameters that
     * show assigned later.
     */
    private val avatarDialog =
        ServiceLocator.getService(PromptInoutService::class)?.getAvatarCreationDialog()?.apply {
            this.setDismissCallback {
                editInfo?.aiPortraitFinishCallback?.invoke()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // editInfo is a plain field that a recreated instance would not have, so a restored dialog
        // closes itself instead of showing items without parameters.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Caches each view by id after the first successful lookup. Misses are not cached, so a lookup
     * made before the view exists returns null and is retried on the next call.
     */
    override fun findView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(EditionResources.LayoutIds.dialog_edit_more, container, false)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache here stops findView from handing back views from a destroyed
        // hierarchy if a new view is created later.
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Tapping the mask, the close icon, a swipe-down or any other path that skips
        // markDismissed reaches here with the flag false and is tracked as Cancel.
        if (!userDismissed) {
            trackButtonClick(MobButtonType.Cancel)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // 设置透明度，让背景更加透明
        dialog?.window?.setDimAmount(0.5f)
        StatusBarHelper.of(this)
            .statusBarTransparent()
            .navigationBarColor(-1)
            .commit()
    }

    /**
     * The sheet behavior and click handlers are set up before the list is filled. The panel
     * exposure event is sent once each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        setupWindow()
        setupFeatureList()
        exposeContinueCreatePanel()
    }

    private fun setupBottomSheet() {
        // Without the dialog or its design_bottom_sheet container, the default sheet behavior is
        // left as it is.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<FrameLayout>(
            EditionResources.ViewIds.design_bottom_sheet
        ) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动松手后即关闭
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Neither handler goes through markDismissed, so both dismissals are tracked as Cancel.
     */
    private fun setupWindow() {
        (findView(EditionResources.ViewIds.cl_root) as ConstraintLayout?)?.setThrottledClickListener {
            dismissAllowingStateLoss()
        }
        (findView(EditionResources.ViewIds.iv_close) as ImageView?)?.setThrottledClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupFeatureList() {
        (findView(EditionResources.ViewIds.feature_list) as PowerList?)?.apply {
            // The list is set to four columns and its cell type is registered before
            // buildFeatureItems' results are added to its state.
            itemAnimator = null
            layoutManager = FixedGridLayoutManager(context, 4)
            registerCells(EditMoreFeatureCell::class.java)
        }

        val items = buildFeatureItems()

        (findView(EditionResources.ViewIds.feature_list) as PowerList?)?.state?.addAll(items)
    }

    /**
     * Display order follows the settings supportList, or supportedTypes when no config is
     * available. Unknown type strings and features whose conditions fail map to null, and
     * mapNotNull drops them; a repeated type yields a repeated cell. The conditions are checked
     * once, against editInfo as it stands when the list is built.
     */
    private fun buildFeatureItems(): List<EditMoreFeatureItem> {
        val config = SettingsManager.obtain(EditMoreFeatureSettings::class.java).getConfig()
        val supportList = config?.supportList ?: EditMoreFeatureSettings.supportedTypes
        return supportList.mapNotNull { type ->
            when (type) {
                "AI_FILTER" -> {
                    EditMoreFeatureItem(EditMoreFeatureType.AI_FILTER) {
                        trackButtonClick(MobButtonType.AI_Filter)
                        // When editInfo is null, the labelled return skips both the page and
                        // markDismissed, so the dialog stays open after the click is tracked.
                        ServiceLocator.getService(IEditServiceV3::class)?.openFilterEditPage(requireContext(), editInfo ?: return@EditMoreFeatureItem)
                        markDismissed()
                    }
                }
                "AI_OUT_PAINTING" -> {
                    EditMoreFeatureItem(EditMoreFeatureType.AI_OUT_PAINTING) {
                        trackButtonClick(MobButtonType.AI_OutPaintint)
                        // The same early return applies when the hosting activity is not a
                        // BaseActivity.
                        ServiceLocator.getService(IEditServiceV3::class)?.openOutPaintingEditPage(activity as? BaseActivity ?: return@EditMoreFeatureItem, editInfo, null)
                        markDismissed()
                    }
                }
                "AI_DRESS_UP" -> {
                    EditMoreFeatureItem(EditMoreFeatureType.AI_DRESS_UP) {
                        trackButtonClick(MobButtonType.AI_DressUp)
                        ServiceLocator.getService(IDressUpService::class)?.openDressUpActivity(requireActivity(), editInfo)
                        markDismissed()
                    }
                }
                "AI_PORTRAIT" -> {
                    // Listed only when the record is known to be from AI. A null record gives
                    // null, which fails the check.
                    if (editInfo?.record?.isFromAI() == true) {
                        EditMoreFeatureItem(EditMoreFeatureType.AI_PORTRAIT) {
                            trackButtonClick(MobButtonType.AI_Portrait)
                            lifecycleScope.launchSafely(Dispatchers.Main) {
                                // Without an image, the coroutine ends before the loading state is
                                // shown.
                                val recordImage = editInfo?.recordImage ?: return@launchSafely
                                val image = recordImage.img ?: return@launchSafely
                                (findView(EditionResources.ViewIds.cl_content) as ShapeConstraintLayout?)?.gone()
                                (findView(EditionResources.ViewIds.loading_view) as TuxLoadingView?)?.start()
                                val faceScanResult = withContext(Dispatchers.IO) {
                                    ServiceLocator.getService(IFaceScanService::class)
                                        ?.getFaceScanResult(Uri.parse(image.getLargeImageUrl()))
                                }
                                // A missing service or a null scan result counts as zero faces,
                                // which leads to the no-face toast.
                                val faceCount = faceScanResult?.faceCount ?: 0

                                val params = buildEventParams().apply {
                                    put("face_cnt", faceCount)
                                }

                                CommonEventTracker.trackWithContext(
                                    "recognize_face", params, context = context
                                )

                                // Per-face features are fetched only for more than one face. With
                                // a faceCount of 1 this is null, and an empty list is passed on
                                // below.
                                val faceFeatures =
                                    if (faceCount > 1) {
                                        withContext(Dispatchers.IO) {
                                            ServiceLocator.getService(IFaceScanService::class)
                                                ?.getAllFaceFeatures(Uri.parse(image.getLargeImageUrl()))
                                        }
                                    } else {
                                        null
                                    }
                                (findView(EditionResources.ViewIds.cl_content) as ShapeConstraintLayout?)?.visible()
                                (findView(EditionResources.ViewIds.loading_view) as TuxLoadingView?)?.stop()
                                // With no face, only a toast is shown and the dialog stays open.
                                if (faceCount == 0) {
                                    TuxToaster.show(getString2(EditionResources.StringIds.no_face_detected))
                                } else {
                                    val serviceV2 = ServiceLocator.getService(PromptInoutService::class)
                                    // faceScanResult!! holds here because a faceCount above 0 can
                                    // only come from a non-null result.
                                    serviceV2?.openReferImgByFaceScanResult(
                                        requireContext(), faceScanResult!!, faceFeatures ?: emptyList(), image, false
                                    )
                                    // When the activity is gone, the coroutine returns before
                                    // markDismissed, leaving the dialog open.
                                    avatarDialog?.showCreationEntrance(
                                        CreationEntranceType.DIGITAL_AVATAR, activity?.supportFragmentManager ?: return@launchSafely
                                    )
                                    markDismissed()
                                }
                            }
                        }
                    } else {
                        null
                    }
                }
                "AI_ASSOCIATION" -> {
                    val allType = config?.associationShowInAllType ?: false
                    val fromText = editInfo?.record?.isTextPaintingRecord() ?: false
                    val fromAI = editInfo?.record?.isFromAI() ?: false
                    // Needs the experiment to be on, plus any one of the settings flag, a
                    // text-painting record or an AI record. For example, allType false with
                    // fromText true still shows the item.
                    if (CreationAssociationExperiment.isAssociationEnabled && (allType || fromText || fromAI)) {
                        EditMoreFeatureItem(EditMoreFeatureType.AI_ASSOCIATION) {
                            trackButtonClick(MobButtonType.AI_Association)
                            exposeAssociationPanel()
                            val title = getString2(EditionResources.StringIds.ai_association_title)
                            val subTitle = getString2(EditionResources.StringIds.ai_association_subtitle)
                            val inputHint = getString2(EditionResources.StringIds.ai_association_hint)
                            // A missing record id gives the log id "_ai_association".
                            val logId = "${editInfo?.record?.recordId?.toString() ?: ""}_ai_association"
                            val editDialogConfig = EditDialogConfigFactory.createEditDialogConfig(title, subTitle, inputHint, logId)
                            ServiceLocator.getService(ISimpleEditService::class)
                                ?.showSimpleEditDialog(editDialogConfig) { newPrompt, simpleDialog ->
                                    trackGenerate(newPrompt, fromText, fromAI)
                                    simpleDialog.onConfirm()
                                    // onConfirm runs before the request starts, and onCancel runs
                                    // on every result. Only on success are both dialogs dismissed,
                                    // posted through the root view; if that view no longer exists,
                                    // neither dismissal runs.
                                    createAssociateCreationRequest(newPrompt, getAssociationScene(), fromText) {
                                        simpleDialog.onCancel()
                                        if (it) {
                                            (findView(EditionResources.ViewIds.cl_root) as ConstraintLayout?)?.post {
                                                simpleDialog.onDismiss2()
                                                markDismissed()
                                            }
                                        }
                                    }
                                }
                        }
                    } else {
                        null
                    }
                }
                "AI_VIDEO" -> {
                    // A null recordImage makes the resource-type check true, so the item is still
                    // listed when the experiment is on.
                    if (AiVideoExperiment.isAiVideoEnabled() && editInfo?.recordImage?.resourceType != ResourceType.Video) {
                        EditMoreFeatureItem(EditMoreFeatureType.AI_VIDEO) {
                            trackButtonClick(MobButtonType.AI_Video)
                            ServiceLocator.getService(IVideoCreateService::class)?.apply {
                                // The completion callback passed to the video dialog does nothing.
                                openVideoCreateDialog(editInfo?.record, editInfo?.recordImage) {}
                            }
                            markDismissed()
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    /**
     * The flag is set before dismissing so that the resulting onDismiss sees it and does not
     * record a Cancel.
     */
    private fun markDismissed() {
        userDismissed = true
        dismissAllowingStateLoss()
    }

    private fun exposeAssociationPanel() {
        CommonEventTracker.trackWithContext(
            "expose_association_panel", buildEventParams(), context = context
        )
    }

    /**
     * Adds the numeric button_type from MobButtonType to the shared base parameters.
     */
    private fun trackButtonClick(type: MobButtonType) {
        buildEventParams().apply {
            put("button_type", type.value)
            CommonEventTracker.trackWithContext(
                "click_continue_create_choice", this, context = context
            )
        }
    }

    private fun exposeContinueCreatePanel() {
        CommonEventTracker.trackWithContext(
            "expose_continue_create_panel", buildEventParams(), context = context
        )
    }

    private fun trackGenerate(prompt: String?, isT2I: Boolean?, canBeSuggest: Boolean?) {
        // Text painting wins when both flags are set. For example, isT2I true and canBeSuggest
        // true give 1; only canBeSuggest true gives 2; anything else gives 0.
        val recordType = when {
            isT2I == true -> 1
            canBeSuggest == true -> 2
            else -> 0
        }
        buildEventParams().apply {
            put("scene", getAssociationScene())
            put("record_type", recordType)
            put("prompt", prompt)
            CommonEventTracker.trackWithContext(
                "click_generate", this, context = context
            )
        }
    }

    /**
     * Hosts other than these two page names, or a host that is not a BaseActivity, give an empty
     * string. That empty value also becomes the request's enterMethod.
     */
    private fun getAssociationScene(): String {
        return when ((activity as? BaseActivity)?.getPageName()) {
            "image_edit_result" -> "image_edit_result-association"
            "work_detail" -> "work_detail-association"
            else -> ""
        }
    }

    /**
     * Builds a new object on each call, so callers can add keys freely. Missing ids default to 0L,
     * a missing image uri to "", and template_id uses the first template id only.
     */
    private fun buildEventParams(): JSONObject = JSONObject().apply {
        put("work_id", editInfo?.recordImage?.workId ?: 0L)
        put("record_id", editInfo?.recordImage?.recordId ?: 0L)
        put("image_uri", editInfo?.recordImage?.img?.imageUri ?: "")
        put("template_id", editInfo?.record?.templateId?.firstOrNull() ?: 0L)
        put("image_id", editInfo?.recordImage?.imgId ?: 0L)
    }

    /**
     * Sends an image-to-image "create more" request using the record's effects rewritten with the
     * new prompt. onResult receives true after navigating to the record history, or false on an
     * error status or an exception.
     */
    private fun createAssociateCreationRequest(
        prompt: String,
        source: String,
        isT2I: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // Catches exceptions from the IO coroutine. It logs them, shows an error toast if still
        // attached, and reports false through the root view. If that view is gone, onResult is not
        // called.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            ALog.i(
                "edit_more_dialog", "createAssociateCreationRequest: exceptionHandler $exception"
            )
            activity?.let {
                ToastBuilder2(it)
                    .text(it.getString(EditionResources.StringIds.common_error_tip))
                    .show()
            }
            (findView(EditionResources.ViewIds.cl_root) as ConstraintLayout?)?.post {
                onResult.invoke(false)
            }
        }
        lifecycleScope.launchSafely(Dispatchers.IO + exceptionHandler) {
            val image = editInfo?.recordImage ?: return@launchSafely
            val img = image.img ?: return@launchSafely
            // The first effect is changed in place: earlier association output is cleared and
            // needAssociation is set. This happens before changeFirstEffectWithNewPrompt builds
            // the list that is sent.
            editInfo?.record?.effects?.firstOrNull()?.apply {
                associativePrompts = null
                vlmResult = null
                needAssociation = true
            }
            val association =
                EffectsHandler.changeFirstEffectWithNewPrompt(
                    editInfo?.record?.effects ?: emptyList(),
                    prompt
                )
            // A blocking call, which is why the coroutine runs on the IO dispatcher. A missing
            // record sends workId 0.
            val response = AigcApiService.createImg2ImgWorkV2Sync(
                CreateImg2ImgWorkV2Request(
                    workId = editInfo?.record?.workId ?: 0L,
                    scene = CreationScene.Unknown,
                    image = img,
                    useDigitalAvatar = false,
                    effects = association,
                    createMode = CreateMode.CreateMore,
                    srcImageId = editInfo?.recordImage?.imgId ?: 0L,
                    enterMethod = source
                )
            )
            withContext(Dispatchers.Main) {
                // The quota is refreshed on the main thread after every response, whether it
                // succeeded or failed.
                CreationQuotaManager.updateQuota()
                // A nonzero status code counts as failure. The status is handled and reported, and
                // false is delivered.
                if (response.statusInfo.statusCode != 0) {
                    response.statusInfo.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
                    onResult.invoke(false)
                    return@withContext
                }
                RecordGenerateEvent(response.workId).postEvent()
                // When the fragment has lost its activity, the event has already been posted but
                // onResult is never called.
                val activity = activity ?: return@withContext
                // After a 500 ms delay, the captured activity opens the record history for the new
                // work, and then true is reported.
                MainThreadUtils.postDelayed(500L) {
                    RecordHistoryNavigator.openRecordHistory(
                        RecordHistoryPageSchemeModel(response.workId), activity
                    )
                    ArtworkCreationRecorder.showGeneratingNotification()
                    onResult.invoke(true)
                }
            }
        }
    }

    /**
     * value is sent as button_type in click events. Cancel (0) marks dismissals made without
     * picking a feature.
     */
    enum class MobButtonType(val value: Int) {
        Cancel(0),
        AI_Filter(1),
        AI_OutPaintint(2),
        AI_DressUp(3),
        AI_Portrait(4),
        AI_Association(5),
        AI_Video(6)
    }

    companion object {

        /**
         * Does nothing when there is no FragmentManager. editInfo is assigned before show, so
         * onViewCreated builds the items against these params, which may be null.
         */
        fun show(
            fragmentManager: FragmentManager?,
            params: IEditServiceV3.EditPageParams?
        ) {
            if (fragmentManager == null) {
                return
            }
            val dialog = EditMoreDialog()
            dialog.editInfo = params
            dialog.show(fragmentManager, "edit_more_dialog")
        }
    }
}
