/*
 * Shows a bottom-sheet panel with two image-to-video options for one creation record and image,
 * then submits a generation request for the option the user picks. The caller passes the record,
 * image and callback through setCreationData. After that, onViewCreated fills the texts from
 * remote settings, wires the buttons and logs an exposure event. Each button first checks quota
 * for its own scene, and the V2 button also collects a prompt in an edit dialog. Both buttons end
 * in innerRequest, which appends the matching Img2Video effect to the record's effects and calls
 * the creation API on the IO dispatcher; on success the sheet closes and the record history page
 * opens.
 */
package com.fenleza.business.creation.edition.v3.video

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.lifecycleScope

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.effect.kotlin.AlgoConfig
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectOperate
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt

import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.QuotaScene
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord
import com.bytedance.flow.butterfly.creation.utils.RecordHistoryNavigator
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.settings.CreationSettings
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog

import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.prompt.widget.EditDialogConfigFactory
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.fenleza.resource.ResourceStrings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class VideoCreateDialog : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * Source of workId, recordId, templateId and effects for both the request and every log event;
     * null until setCreationData runs.
     */
    private var record: CreationRecord? = null
    /**
     * Passed as the request's image and logged by id and URI.
     */
    private var image: CreationImage? = null
    private var confirmCallback: (() -> Unit)? = null
    /**
     * Call this before the view is created, because onViewCreated already logs with these fields.
     * Null arguments are accepted: a null record makes innerRequest return without sending
     * anything.
     */
    fun setCreationData(record: CreationRecord?, image: CreationImage?, confirmCallback: () -> Unit) {
        this.confirmCallback = confirmCallback
        this.record = record
        this.image = image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields from setCreationData live only in memory and are never written to the bundle,
        // so a recreated dialog would have no data and closes itself instead.
        if (savedInstanceState != null)
            dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Keeps the keyboard from resizing or panning the sheet.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(EditionResources.LayoutIds.dialogLayout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.5f)
        // Clears the container's background so only the inflated layout's own drawing shows around
        // the panel.
        dialog?.findViewById<FrameLayout?>(EditionResources.ViewIds.designBottomSheet)?.let {
            it.background = ColorDrawable(Color.TRANSPARENT)
        }
        val bottomSheet =
            BottomSheetBehavior.from(dialog?.findViewById<FrameLayout?>(EditionResources.ViewIds.designBottomSheet)
                ?: View(context))
        // A peek height equal to the screen height lets the collapsed state show the whole panel
        // at once.
        bottomSheet.peekHeight = ScreenUtils.getScreenHeight(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TuxTextView>(EditionResources.ViewIds.video2Toast)
            ?.applyFontStyle(11f, 11, FontCache.loadTypeface("font/MiSans-Semibold.otf"), 0.01f)
        bindTexts()
        bindClicks()
        trackPanelExpose()
    }

    private fun bindTexts() {
        // The settings config may be null; in that case each setText below receives null.
        val config = SettingsManager.getSettings(CreationSettings::class.java).config
        requireView().findViewById<TuxTextView>(EditionResources.ViewIds.video1Title)?.setText(config?.video1Title)
        requireView().findViewById<TuxTextView>(EditionResources.ViewIds.video1Message)?.setText(config?.video1Message)
        requireView().findViewById<TuxTextView>(EditionResources.ViewIds.video2Title)?.setText(config?.video2Title)
        requireView().findViewById<TuxTextView>(EditionResources.ViewIds.video2Message)?.setText(config?.video2Message)
        // The toast stays visible unless the flag is explicitly false, so a null config or a null
        // flag both give VISIBLE.
        requireView().findViewById<TuxTextView>(EditionResources.ViewIds.video2Toast)?.visibility = if (config?.video2ShowToast != false) View.VISIBLE else View.GONE
    }

    private fun bindClicks() {
        requireView().findViewById<ImageView>(EditionResources.ViewIds.closeButton)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<RelativeLayout>(EditionResources.ViewIds.videoV2Button)?.setScaleOnTouch()
        requireView().findViewById<RelativeLayout>(EditionResources.ViewIds.videoV2Button)?.setDebouncedClickListener {
            trackVersionChoice(VideoVersion.V2)
            // The quota callback receives the remaining count, which is later logged as left_cnt.
            // The record id is turned into text for the edit dialog config, or an empty string
            // when the record is null.
            CreationQuotaManager.checkQuota(QuotaScene.VIDEO_PRO, true) { remainingQuota ->
                val editDialogConfig = EditDialogConfigFactory.createEditDialogConfig(
                    ResourceStrings.getString(EditionResources.StringIds.editTitle),
                    ResourceStrings.getString(EditionResources.StringIds.editButton),
                    ResourceStrings.getString(EditionResources.StringIds.editHint),
                    record?.recordId?.toString() ?: "",
                )
                // If the service lookup returns null, no prompt dialog appears, but
                // expose_video_panel below is still logged.
                ServiceLocator.getService(ISimpleEditService::class)
                    ?.showSimpleEditDialog(editDialogConfig) { prompt, editCallback ->
                        innerRequest(VideoVersion.V2, prompt, {
                            // Success path: the edit dialog is dismissed first, then this sheet,
                            // then history opens for the record's workId, or for 0 when the record
                            // is null.
                            editCallback.onDismiss2()
                            dismissAllowingStateLoss()
                            RecordHistoryNavigator.openRecordHistory(
                                RecordHistoryPageSchemeModel(
                                    record?.workId ?: 0
                                ), requireContext()
                            )
                        }, {
                            // On failure only the edit dialog is cancelled, so this sheet stays
                            // open for another try.
                            editCallback.onCancel()
                        })
                        // innerRequest returns as soon as its coroutine is launched, so onConfirm
                        // runs before the request has finished.
                        editCallback.onConfirm()

                        // Each generate click sends two events, click_generate and then
                        // click_generate_video, which adds gen_type and left_cnt. For example, a
                        // page named "editor" gives the scene "editor-img2video", and a host that
                        // is not a BaseActivity gives "-img2video".
                        val logParams = buildLogParams().apply {
                            put("prompt", prompt)
                            put("gen_video_type", "v2")
                            put(
                                "scene",
                                "${(activity as? BaseActivity)?.getPageName() ?: ""}-img2video"
                            )
                        }
                        CommonEventTracker.instance.trackWithContext(
                            "click_generate",
                            logParams,
                            context = context
                        )

                        val logParams2 = buildLogParams().apply {
                            put("prompt", prompt)
                            put("gen_video_type", "v2")
                            put("gen_type", "v2")
                            put(
                                "scene",
                                "${(activity as? BaseActivity)?.getPageName() ?: ""}-img2video"
                            )
                            put("left_cnt", remainingQuota)
                        }
                        CommonEventTracker.instance.trackWithContext(
                            "click_generate_video",
                            logParams2,
                            context = context
                        )
                    }
                // Runs right after the edit dialog is requested, before the user enters any
                // prompt.
                val logParams = buildLogParams()
                CommonEventTracker.instance.trackWithContext(
                    "expose_video_panel",
                    logParams,
                    context = context
                )
            }
        }

        requireView().findViewById<LinearLayout>(EditionResources.ViewIds.videoV1Button)?.setScaleOnTouch()
        requireView().findViewById<LinearLayout>(EditionResources.ViewIds.videoV1Button)?.setDebouncedClickListener {
            trackVersionChoice(VideoVersion.V1)
            // V1 needs no prompt. It checks the VIDEO_NORMAL quota, sends an empty prompt and has
            // an empty failure callback, so the sheet simply stays open on failure.
            CreationQuotaManager.checkQuota(QuotaScene.VIDEO_NORMAL, true) { remainingQuota ->
                innerRequest(VideoVersion.V1, "", {
                    dismissAllowingStateLoss()
                    RecordHistoryNavigator.openRecordHistory(
                        RecordHistoryPageSchemeModel(
                            record?.workId ?: 0
                        ), requireContext()
                    )
                }, {
                })

                // Same pair of events as V2, with an empty prompt and v1 types.
                val logParams = buildLogParams().apply {
                    put("prompt", "")
                    put("gen_video_type", "v1")
                    put(
                        "scene",
                        "${(activity as? BaseActivity)?.getPageName() ?: ""}-img2video"
                    )
                }
                CommonEventTracker.instance.trackWithContext(
                    "click_generate",
                    logParams,
                    context = context
                )

                val logParams2 = buildLogParams().apply {
                    put("prompt", "")
                    put("gen_video_type", "v1")
                    put("gen_type", "v1")
                    put(
                        "scene",
                        "${(activity as? BaseActivity)?.getPageName() ?: ""}-img2video"
                    )
                    put("left_cnt", remainingQuota)
                }
                CommonEventTracker.instance.trackWithContext(
                    "click_generate_video",
                    logParams2,
                    context = context
                )
            }
        }
    }

    /**
     * Returns at once; the lookup, the API call and the status handling all run on the IO
     * dispatcher, and the callbacks run on Main. If no matching effect exists, or the record or
     * its effects are null, the coroutine returns early and neither callback runs.
     */
    private fun innerRequest(version: VideoVersion, prompt: String?, onSuccess: () -> Unit, onFailure: () -> Unit) {
        lifecycleScope.safeLaunch(Dispatchers.IO) {
            try {
                // Takes the first Img2Video effect whose bizScene equals the version's bizScene.
                val effect = EffectProvider.getEffectsBundle().firstOrNull {
                    it.type == EffectType.Img2Video && it.bizScene == version.toBizScene()
                } ?: return@safeLaunch
                val videoEffectRef = buildEffectRef(effect, version, prompt)

                // toMutableList copies the list, so appending the new ref does not grow the
                // record's own list. The elements themselves are shared, however.
                val effects = record?.effects?.toMutableList() ?: return@safeLaunch
                effects.add(videoEffectRef)

                // Because the elements are shared, setting the first effect's bizScene to
                // TextPainting also changes that effect inside the record.
                if (record?.let { it.isTextPaintingRecord() } == true)
                    effects.firstOrNull()?.bizScene = BizScene.TextPainting

                val response = AigcApiService.createImg2ImgWorkV2Sync(
                    CreateImg2ImgWorkV2Request(
                        workId = record?.workId,
                        scene = CreationScene.EditPage,
                        image = image?.img,
                        effects = effects,
                        useDigitalAvatar = false,
                        templateId = record?.templateId,
                    )
                )
                // Quota is refreshed after every response, whether it succeeded or failed, but not
                // when an exception was thrown.
                CreationQuotaManager.updateQuota()
                // A status code of 0 means success. Any other code is handled, reported by its
                // code, and then routed to onFailure.
                if (response.statusInfo.statusCode != 0) {
                    response.statusInfo.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
                    withContext(Dispatchers.Main) { onFailure() }
                } else {
                    withContext(Dispatchers.Main) {
                        // The new workId is posted as a creation event before onSuccess closes the
                        // sheet.
                        CreationGenerateViewModel.postCreationEvent(response.workId)
                        onSuccess()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the effect lookup, buildEffectRef or the API call lands here
                // and is routed to onFailure on Main.
                ALog.e("VideoCreateDialog", "innerRequest: ${e.message}", e)
                withContext(Dispatchers.Main) { onFailure() }
            }
        }
    }

    /**
     * A null prompt becomes a single Prompt with empty content. algoConf is null when
     * detectionConfig or its configs are null. Otherwise it is built from the first map entry;
     * because the lambda never returns null, firstNotNullOf throws on an empty map, and
     * innerRequest's catch handles that.
     */
    private fun buildEffectRef(effect: Effect, version: VideoVersion, prompt: String?): EffectRef {
        return EffectRef(
            id = effect.id,
            type = EffectType.Img2Video,
            name = effect.name,
            prompts = listOf(Prompt(content = prompt ?: "")),
            algoConf = effect.detectionConfig?.configs?.let { config ->
                config.firstNotNullOf { (_, value) ->
                    AlgoConfig(reqKey = value.reqKey, reqJson = value.reqJson)
                }
            },
            operate = EffectOperate.Append,
            bizScene = version.toBizScene(),
        )
    }

    /**
     * Logs which button was chosen and how available its quota scene looked at that moment. For
     * example, hasFeature true, isInWhiteList false and totalQuota 0 give "limited". A null quota
     * entity matches neither check and gives "normal".
     */
    private fun trackVersionChoice(version: VideoVersion) {
        val quotaScene = when (version) {
            VideoVersion.V1 -> QuotaScene.VIDEO_NORMAL
            VideoVersion.V2 -> QuotaScene.VIDEO_PRO
        }
        val quotaEntity = CreationQuotaManager.getQuotaEntity(quotaScene)
        val logParams = buildLogParams().apply {
            put("button_type", when (version) {
                VideoVersion.V1 -> "v1"
                VideoVersion.V2 -> "v2"
            })
            put("avaliable", when {
                quotaEntity?.hasFeature == false -> "disable"
                quotaEntity?.isInWhiteList == false && (quotaEntity?.totalQuota ?: 0) <= 0 -> "limited"
                else -> "normal"
            })
        }
        CommonEventTracker.instance.trackWithContext(
            "click_video_gen_choice",
            logParams,
            context = context
        )
    }

    /**
     * Called once per view creation from onViewCreated.
     */
    private fun trackPanelExpose() {
        val logParams = buildLogParams()
        CommonEventTracker.instance.trackWithContext(
            "expose_video_gen_panel",
            logParams,
            context = context
        )
    }

    /**
     * Builds a new object on each call, so fields added by one event never leak into another. On
     * Android, JSONObject.put with a null value drops the key, so a null record or image leaves
     * those fields out. template_id takes only the first template id, and gen_video is always 1.
     */
    private fun buildLogParams(): JSONObject {
        val logParams = JSONObject().apply {
            put("work_id", record?.workId)
            put("record_id", record?.recordId)
            put("image_id", image?.imgId)
            put("image_uri", image?.img?.imageUri)
            put("template_id", record?.templateId?.firstOrNull())
            put("record_type", record?.let { getVersionIndex(it) })
            put("gen_video", 1)
        }
        return logParams
    }

    companion object
}
