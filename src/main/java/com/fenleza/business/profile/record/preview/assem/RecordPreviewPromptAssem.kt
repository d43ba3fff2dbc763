package com.fenleza.business.profile.record.preview.assem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel.Companion.create
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.utils.CreationEventTracker
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.activity
import com.bytedance.assem.provider.findAbility
import com.bytedance.assem.provider.provider
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.extension.getAssociationReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.getGroupPhotoImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.getQuotaSceneOfRecord
import com.bytedance.flow.butterfly.creation.extension.isDressingEffect
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoEffects
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoRecord
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.PreviewPromptAbility
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.getProvider
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import com.facebook.drawee.view.SimpleDraweeView

class RecordPreviewPromptAssem : UISlotAssem(), PreviewPromptAbility {

    private val recordParams: IRecordService.RecordPreviewEnterParams? by DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, IRecordService.RecordPreviewEnterParams::class.java, "data")
    )
    private val recordHistoryViewModel by lazy {
        // This is null when no enter params were passed, and then share and report are skipped.
        recordParams?.let {
            it.create(lifecycle)
        }
    }

    private fun currentRecord(): CreationImageWithRecord? {
        return provider.findAbility<RecordPreviewContentAbility>()?.getRecord()
    }

    private fun showPromptInout(record: CreationImageWithRecord?) {
        val promptInoutService = ServiceLocator.get(PromptInoutService::class)
        promptInoutService?.showEditPromptDialogWithRecord(record?.relatedRecord ?: return,
            confirmCallback = { newPromptContent, isShare ->
                CreationQuotaManager.checkQuota(record.relatedRecord.getQuotaSceneOfRecord()) {
                    val params = RecordHistoryPromptData(
                        newPrompt = newPromptContent,
                        relatedRecord = record.relatedRecord
                    )
                    // The editor's share flag picks between sharing and reporting the edited
                    // record.
                    if (isShare) {
                        recordHistoryViewModel?.shareRecord(params, "work_history-gent_more")
                    } else {
                        recordHistoryViewModel?.reportRecord(params, "work_history-gent_more")
                    }
                    // The page closes after either path, since the result is handled elsewhere.
                    finishActivity()
                }
            },
            dismissCallback = { cancelPromptInout, closePage ->
                CreationEventTracker.finishReedit(requireContext(), record, cancelPromptInout, closePage)
            }
        )
    }

    private fun copyToClipboard(text: String) {
        val clipboard = hostContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        showToast(R.string.copy_prompt_success)
    }

    private fun updateReferenceImages(effects: List<EffectRef>?, promptText: String) {
        // 叠加参考图：人像参考图 / 关联底图 / 合影 三种之一展示
        val portraitEffect = effects?.getPortraitImageFromEffects()
        val associationEffect = effects.getAssociationReferenceImage()
        val groupPhotoImage = effects?.getGroupPhotoImage()
        val dressingReferenceImage = effects?.getDressingReferenceImageFromEffects()
        // Only one base image is shown, picked in the order portrait, then association, then group
        // photo.
        val showImage = portraitEffect ?: associationEffect ?: groupPhotoImage

        containerView.findViewById<FrameLayout>(R.id.record_avatar_refer_image_container).gone()
        if (showImage != null) {
            val layout_reference_base = containerView.findViewById<FrameLayout>(R.id.record_avatar_refer_image_container)
            layout_reference_base.visible()
            val text_reference_name_base = containerView.findViewById<TuxTextView>(R.id.record_avatar_refer_image_text)
            text_reference_name_base.visible()
            // A group photo whose scene or root scene is GroupPhoto_WithOther is labelled as a
            // replaceable element, and any other group photo as a portrait reference.
            val showName = if (groupPhotoImage != null) {
                val groupPhotoEffect = effects?.firstOrNull { it.type == EffectType.GroupPhoto }
                if (groupPhotoEffect?.bizScene != BizScene.GroupPhoto_WithOther &&
                    groupPhotoEffect?.rootBizScene != BizScene.GroupPhoto_WithOther
                ) {
                    ResourceStrings.getString(R.string.portrait_reference)
                } else {
                    ResourceStrings.getString(R.string.replaceable_element)
                }
            } else if (!portraitEffect.isRefDegree() && associationEffect == null) {
                ResourceStrings.getString(R.string.general_keep_param)
            } else {
                ResourceStrings.getString(R.string.portrait_reference)
            }
            text_reference_name_base.text = showName

            val img_reference_base = containerView.findViewById<SimpleDraweeView>(R.id.record_avatar_refer_image)
            img_reference_base.loadSmallImage(showImage.image)
            // 有提示词或配饰参考图时显示分隔线
            if (promptText.isBlank() && dressingReferenceImage == null) {
                // decoration view gone
                containerView.findViewById<View>(R.id.record_avatar_refer_image_divider).gone()
            } else {
                containerView.findViewById<View>(R.id.record_avatar_refer_image_divider).visible()
            }
        } else {
            val layout_reference_base = containerView.findViewById<FrameLayout>(R.id.record_avatar_refer_image_container)
            layout_reference_base.gone()

            val text_reference_name_base = containerView.findViewById<TuxTextView>(R.id.record_avatar_refer_image_text)
            text_reference_name_base.gone()

            // decoration view gone
            containerView.findViewById<View>(R.id.record_avatar_refer_image_divider).gone()
        }
        // 更新下配饰参考图数据
        if (dressingReferenceImage != null) {
            // A dressing reference image takes the base container's place, hiding it even when
            // showImage was found above.
            containerView.findViewById<FrameLayout>(R.id.record_avatar_refer_image_container).gone()

            val layout_reference_dressing = containerView.findViewById<FrameLayout>(R.id.record_dress_refer_image_container)
            layout_reference_dressing.visible()
            val text_reference_name_dressing = containerView.findViewById<TuxTextView>(R.id.record_dress_refer_image_text)
            text_reference_name_dressing.visible()

            val img_reference_dressing = containerView.findViewById<SimpleDraweeView>(R.id.record_dress_refer_image)
            img_reference_dressing.loadSmallImage(dressingReferenceImage.image)

            // The dressing image is the last reference, so its divider is needed only before
            // prompt text.
            if (promptText.isNotBlank()) {
                containerView.findViewById<View>(R.id.record_dress_refer_image_divider).visible()
            } else {
                containerView.findViewById<View>(R.id.record_dress_refer_image_divider).gone()
            }
        } else {
            containerView.findViewById<FrameLayout>(R.id.record_dress_refer_image_container).gone()
            containerView.findViewById<TuxTextView>(R.id.record_dress_refer_image_text).gone()
            containerView.findViewById<View>(R.id.record_dress_refer_image_divider).gone()
        }

        // 重新布局并设置边距
        val promptArea = containerView.findViewById<LinearLayout>(R.id.layout_line_prompt_area)
        promptArea?.requestLayout()
        containerView.findViewById<LinearLayout>(R.id.layout_line_prompt_area)?.setMargins(4.dpToPx())

        // This is a no-op handler, so tapping the area itself triggers nothing.
        containerView.findViewById<LinearLayout>(R.id.layout_line_prompt_area)?.setDebouncedClickListener {
            // do nothing
        }
    }

    private fun showToast(@StringRes resId: Int) {
        // Toasts are posted to the main thread. Without a context the toast text is empty.
        MainThreadUtils.runOnMainThread {
            TuxToaster.show(hostContext()?.getString(resId) ?: "")
        }
    }

    private fun setupClickListeners() {
        containerView.findViewById<TuxTextView>(R.id.text_view_prompt)?.setDebouncedClickListener {
            // The record is looked up on each tap so that it matches the item currently shown.
            val currentRecord = currentRecord()
            // Dressing is decided by the first effect only, and a missing or empty effect list
            // counts as not dressing.
            val isDressingRecord = currentRecord?.relatedRecord?.effects?.firstOrNull()?.isDressingEffect()?:false
            val isGroupPhotoRecord = currentRecord?.relatedRecord.isGroupPhotoRecord()
            // Dressing takes priority over group photo. Group-photo records cannot be re-edited
            // and only get a toast, and everything else opens the prompt editor.
            if (isDressingRecord) {
                ServiceLocator.get(IDressUpService::class)?.openDressUpActivity(
                    context = requireContext(),
                    recordWorkId = currentRecord?.relatedRecord?.workId,
                    recordImage = currentRecord?.relatedRecord?.image
                )
            } else if (isGroupPhotoRecord) {
                showToast(R.string.group_photo_toast_cannot_reedit)
            } else {
                showPromptInout(currentRecord)

                // 埋点
                CreationEventTracker.exposeReeditWindow(requireContext(), currentRecord)
                CreationEventTracker.clickWorkDetailPromptReedit(requireContext(), currentRecord)
            }
        }

        containerView.findViewById<TuxTextView>(R.id.text_view_prompt)?.setOnLongClickListener { v ->
            kotlin.runCatching {
                val currentRecord = currentRecord()
                // This copies the joined effect contents, not the fallback tip that
                // bindPromptRecord may display.
                val promptText = EffectPromptUtils.joinShowContents(currentRecord?.relatedRecord?.effects)
                copyToClipboard(promptText)
                CreationEventTracker.copyPrompt(requireContext(), currentRecord, promptText)
            }.onFailure {
                ApmErrorReporter.report(it)
            }
            // Returning true consumes the long press so that no click follows it.
            return@setOnLongClickListener true
        }
    }

    // 测量布局宽度
    private fun measureLayoutWidth(): Int {
        // UNSPECIFIED lets the prompt area report its natural content width whatever its parent
        // allows, and the 0 size is ignored in this mode.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        containerView.findViewById<LinearLayout>(R.id.layout_line_prompt_area)?.measure(widthMeasureSpec, heightMeasureSpec)
        return containerView.findViewById<LinearLayout>(R.id.layout_line_prompt_area).measuredWidth
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun onCreate() {
        super.onCreate()
        // Any earlier registration in the activity's provider scope is reset before this instance
        // registers itself.
        PreviewPromptAbility::class.attachProvider(activity?.getProvider())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupClickListeners()
        // The ability is registered only once the view exists, because every ability method looks
        // up views inside containerView.
        PreviewPromptAbility::class.attachProviderWithAbility(activity?.getProvider(), this)
    }

    override fun bindPromptRecord(currentRecord: CreationRecord?) {
        // An empty joined prompt falls back to a tip only for group-photo effects that have no
        // group photo image. Otherwise the text stays empty, and the blank checks in
        // updateReferenceImages hide the dividers.
        val promptText = EffectPromptUtils.joinShowContents(currentRecord?.effects).takeIf { it.isNotEmpty() } ?: run {
            if (currentRecord?.effects.isGroupPhotoEffects() && currentRecord?.effects.getGroupPhotoImage() == null) {
                ResourceStrings.getString(R.string.origin_image_exception_tips)
            } else {
                ""
            }
        }
        val ratio = promptText
        // This must run before measureLayoutWidth(), because showing or hiding the reference
        // containers changes the width that gets measured.
        updateReferenceImages(currentRecord?.effects, ratio)
        val layoutWidth = measureLayoutWidth()
        val spannable = SpannableString(ratio)
        val lineEnd = ratio.indexOf("\n")
        // 设置首行缩进
        if (lineEnd != -1) {
            // Indent only the first line by the measured width of the reference-image area, so the
            // text starts beside the thumbnails and later lines wrap back to the left edge. For
            // example, if the area measures 120 px, the first line starts at 120 px and the rest
            // at 0. The span stops at the first newline so that only the opening paragraph gets
            // the indent.
            spannable.setSpan(LeadingMarginSpan.Standard(layoutWidth, 0), 0, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // With no newline the whole text is one paragraph, so the span covers it all, but the
            // indent still applies only to its first line.
            spannable.setSpan(LeadingMarginSpan.Standard(layoutWidth, 0), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        containerView.findViewById<TuxTextView>(R.id.text_view_prompt)?.text = spannable
    }

    override fun gotoPromptEdit(needReedit: Boolean) {

    }

    override fun layoutId(): Int {
        return R.layout.layout_profile_preview_prompt_panel2
    }

    override fun showPrompt() {
        containerView.findViewById<NestedScrollView>(R.id.scroll_prompt)?.visible()
    }

    override fun hidePrompt() {
        // The view is made invisible rather than gone, so it keeps its layout space while hidden.
        containerView.findViewById<NestedScrollView>(R.id.scroll_prompt)?.invisible()
    }

    companion object
}
