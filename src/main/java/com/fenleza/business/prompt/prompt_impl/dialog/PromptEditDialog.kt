/*
 * Shows a bottom-sheet editor for a prompt, fed either by a creation record or by an artwork
 * resource through configure, which must run before the view is created because bindContent reads
 * every field it sets. onViewCreated fills the field with a cached draft or the original prompt,
 * lays out reference-image thumbnails, and installs the button, keyboard and text listeners; the
 * keyboard listener slides the sheet up by the keyboard height. A fixed-width span on a leading
 * space reserves room at the start of the text as wide as the reference-image container, and the
 * text watcher and accessibility delegate keep that span and keep the cursor after it. On dismiss
 * the callbacks learn whether confirm was pressed and whether the trimmed text changed, and an
 * unconfirmed draft is stored under sourceId. Views are found through a per-id cache that is
 * cleared in onDestroyView.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.widget.RefImageInfoContainer
import com.fenleza.fly.roma.ArtworkRefImgComplaintSchemeModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.edu.common.roma.util.openScheme
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.creation.extension.buildReferenceImageMap
import com.bytedance.flow.butterfly.creation.extension.getAssociationReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getGroupPhotoReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateCreator
import com.bytedance.flow.butterfly.creation.extension.getTemplateDoSameCount
import com.bytedance.flow.butterfly.creation.extension.getUserPromptOfRecord
import com.bytedance.flow.butterfly.creation.extension.getUserPromptOfResource
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoEffects
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingResource
import com.bytedance.flow.butterfly.creation.extension.needsAssociation
import com.bytedance.flow.butterfly.creation.extension.needsAssociationResource
import com.bytedance.flow.butterfly.creation.utils.getResourceStatusText
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.isSpecialUser
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog

/**
 * 提示词编辑弹窗。
 * 支持从 CreationRecord 或 ArtworkResource 两种数据打开。
 */
class PromptEditDialog : BaseStatisticsBottomSheetDialogFragment() {

    // ── 数据 ─────────────────────────────────────────────────────────
    private var creationRecord: CreationRecord? = null
    private var artworkResource: ArtworkResource? = null
    /**
     * Used for the with-reference info panel, feedback tracking and the complaint route, in either
     * source mode.
     */
    private var artwork: Artwork? = null
    /**
     * Built in configure from whichever source was chosen, and read by the portrait, dressing and
     * group-photo lookups throughout the dialog.
     */
    private var referenceImages: Map<EffectType, ReferenceImage>? = null
    /**
     * Never null after configure runs. It is the baseline for every "changed" flag and the initial
     * text when no draft is cached.
     */
    private var originalPrompt: String? = null
    /**
     * Holds the portrait check of whichever source configure used. True selects the portrait hint
     * in bindContent.
     */
    private var isRecordSource = false
    /**
     * Passed to RefImageInfoContainer as sameRefItemClickable.
     */
    private var isRefAllowed = false
    /**
     * Only changes the confirm label, and only for the RECORD source.
     */
    private var isSimilarMode = false

    // ── 回调 ─────────────────────────────────────────────────────────
    private var confirmCallback: ((String, Boolean) -> Unit)? = null
    /**
     * Receives (confirmed, changed) on every dismiss, whether it came from the close button,
     * confirm, a profile or feedback jump, or the restore path.
     */
    private var dismissCallback: ((Boolean, Boolean) -> Unit)? = null
    /**
     * Set only by the confirm button before it dismisses. onDismiss reads it to decide between
     * clearing and saving the draft.
     */
    private var confirmed = false

    // ── 状态 ─────────────────────────────────────────────────────────
    private var showKeyboardOnOpen = true
    /**
     * Honoured only in the with-reference branch of bindArtworkInfo.
     */
    private var showRefInfoOnOpen = false
    /**
     * Key for ThemeTextCache drafts. It is "" when the source has no id, so all such sources share
     * the same draft slot.
     */
    private var sourceId = ""
    /**
     * Replaces the confirm button label in bindContent when it is not blank.
     */
    private var tipText = ""
    /**
     * Keeps the hide-then-fade-in entrance to the first onStart, so returning to the dialog later
     * does not hide the sheet again.
     */
    private var firstStart = true
    /**
     * One span instance reused for the life of the dialog. measureLayoutWidth sets its width, and
     * refreshSpan detaches it and reattaches it on a new leading space.
     */
    private val spanMarker = FixedWidthSpan(0)

    // ── 枚举 ─────────────────────────────────────────────────────────
    enum class OriginalDataType { RECORD, ARTWORK }

    /**
     * TAG labels keyboard-callback errors sent to ALog.
     */
    companion object {
        private const val TAG = "PromptEditDialog"
    }

    // ── 配置 ─────────────────────────────────────────────────────────
    fun configure(
        artworkResource: ArtworkResource?,
        artwork: Artwork?,
        creationRecord: CreationRecord?,
        originalDataType: OriginalDataType,
        needShowSoftKeyboardWhenEnterInput: Boolean,
        needShowRefInfoWhenEnterDialog: Boolean,
        isRefAllowed: Boolean,
        isSimilarMode: Boolean,
        confirmCallback: (String, Boolean) -> Unit,
        dismissCallback: (Boolean, Boolean) -> Unit
    ) {
        // Only stores data; nothing is drawn here, so calling this after onViewCreated would not
        // refresh the view.
        MethodCollector.i(7718)
        this.creationRecord = creationRecord
        this.artworkResource = artworkResource
        this.artwork = artwork
        this.showKeyboardOnOpen = needShowSoftKeyboardWhenEnterInput
        this.showRefInfoOnOpen = needShowRefInfoWhenEnterDialog
        this.isRefAllowed = isRefAllowed
        this.isSimilarMode = isSimilarMode
        this.confirmCallback = confirmCallback
        this.dismissCallback = dismissCallback

        // Only the chosen source derives referenceImages, originalPrompt, tipText and sourceId.
        // The other source's objects are still stored and used later by bindContent and
        // bindArtworkInfo.
        when (originalDataType) {
            OriginalDataType.RECORD -> {
                this.isRecordSource = creationRecord.isPortraitRecord()
                this.referenceImages = creationRecord?.effects?.buildReferenceImageMap()
                this.originalPrompt = creationRecord?.getUserPromptOfRecord() ?: ""
                // Similar mode picks the "similar" confirm label; otherwise the "generate" label
                // is used.
                this.tipText = DisplayUtils.getAppContext().run {
                    if (isSimilarMode) getString(PromptResources.StringRes.prompt_edit_confirm_similar)
                    else getString(PromptResources.StringRes.prompt_edit_confirm_generate)
                }
                // A null record or record id gives "", which is the shared draft key.
                this.sourceId = creationRecord?.recordId?.toString() ?: ""
            }
            OriginalDataType.ARTWORK -> {
                this.isRecordSource = artworkResource.isPortraitResource()
                this.referenceImages = artworkResource?.getEffectsOfResource()?.buildReferenceImageMap()
                this.originalPrompt = artworkResource?.getUserPromptOfResource() ?: ""
                this.tipText = getResourceStatusText(artworkResource)
                // resourceId wins over artworkId. If both are null the key is "".
                this.sourceId = (artworkResource?.resourceId ?: artwork?.artworkId)?.toString() ?: ""
            }
        }
        MethodCollector.o(7718)
    }

    // ── Fragment 生命周期 ────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(7830)
        super.onCreate(savedInstanceState)
        // configure's data and callbacks live only in fields and are not written to the Bundle, so
        // a restored instance has nothing to show and closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        MethodCollector.o(7830)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MethodCollector.i(7886)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window neither resizes nor pans for the keyboard. The keyboard listener moves the
        // sheet itself with translationY.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        MethodCollector.o(7886)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MethodCollector.i(7785)
        // Not attached here; the dialog framework places the returned view inside the sheet.
        val view = inflater.inflate(PromptResources.LayoutRes.dialog_prompt_edit, container, false)
        MethodCollector.o(7785)
        return view
    }

    override fun onStart() {
        MethodCollector.i(7762)
        super.onStart()
        // Darkens the content behind the dialog to 75 percent.
        dialog?.window?.setDimAmount(0.75f)
        // Clears the sheet container's default background so only the inflated layout's own
        // background shows.
        dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)

        // On the first start with the keyboard requested, the sheet starts invisible. It fades in
        // when the keyboard opens (see 559) or after 1000 ms, whichever comes first; the later
        // call animates from the current alpha of 1 to 1.
        if (firstStart && showKeyboardOnOpen) {
            dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)?.alpha = 0.0f
            dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)?.postDelayed({
                fadeInLayout()
            }, 1000L)
            firstStart = false
        }

        // A peek height equal to the screen height makes the sheet open fully expanded instead of
        // partly peeked. A missing sheet falls back to a detached View.
        val sheet = dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)
        BottomSheetBehavior.from(sheet ?: View(context)).peekHeight =
            ScreenUtils.getScreenHeight(context)
        MethodCollector.o(7762)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodCollector.i(7935)
        super.onViewCreated(view, savedInstanceState)
        // bindContent sets the initial text before setupTextWatcher installs the watcher, so that
        // first setText skips the watcher. The span insertion posted by bindContent runs later and
        // does pass through it.
        bindContent()
        bindClickListeners()
        setupKeyboardListener()
        setupTextWatcher()
        MethodCollector.o(7935)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views of the destroyed hierarchy so a later findView looks them up in the
        // new one.
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        MethodCollector.i(7979)
        KeyboardUtil.hideKeyboard(context, findView(PromptResources.Id.prompt_edit_text))
        // Both sides are trimmed, which also strips the placeholder space. For example, " cat"
        // with the span against an original "cat" gives changed = false.
        dismissCallback?.invoke(
            confirmed,
            (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text.toString().trim() != originalPrompt?.trim()
        )

        val cacheKey = sourceId
        // A confirmed edit clears the draft. Otherwise the trimmed text is kept, and bindContent
        // treats a blank draft as absent and shows the original prompt again.
        val cacheValue = if (confirmed) "" else (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text?.toString()?.trim() ?: ""
        ThemeTextCache.putCachedText(cacheKey, cacheValue)

        // Removes the listener that setupKeyboardListener registered on the activity.
        KeyboardUtil.removeKeyboardListener(activity)
        super.onDismiss(dialog)
        MethodCollector.o(7979)
    }

    // ── 视图绑定 ─────────────────────────────────────────────────────

    private fun bindClickListeners() {
        MethodCollector.i(8030)
        (findView(PromptResources.Id.prompt_edit_close_bt) as? ImageView)?.setDebouncedClickListener {
            // Closing leaves confirmed false, so onDismiss saves the current text as a draft.
            dismissAllowingStateLoss()
        }

        (findView(PromptResources.Id.prompt_edit_confirm_bt_text) as? TuxTextView)?.setScaleOnTouch()
        (findView(PromptResources.Id.prompt_edit_confirm_bt_text) as TuxTextView).setDebouncedClickListener {
            // Trimming removes the placeholder space before the text is compared and passed on.
            val currentText = (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text.toString().trim()
            val changed = currentText != originalPrompt?.trim()
            confirmCallback?.invoke(
                (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text.toString().trim(),
                changed
            )
            // Must be set before dismissAllowingStateLoss, because onDismiss reads it to clear the
            // draft.
            confirmed = true
            dismissAllowingStateLoss()
        }
        MethodCollector.o(8030)
    }

    private fun bindContent() {
        MethodCollector.i(8104)
        val record = creationRecord
        // Effects come from the record if one exists, else from the artwork's base info;
        // artworkResource is not read here.
        val effects = record?.effects ?: artwork?.baseInfo?.effects

        // Hint 文本
        val hintText = if (isRecordSource) {
            // Priority is the portrait hint, then the group-photo hint, then the default hint.
            ResourceStrings.getString(PromptResources.StringRes.prompt_edit_hint_portrait)
        } else if (effects.isGroupPhotoEffects()) {
            ResourceStrings.getString(PromptResources.StringRes.prompt_edit_hint_group_photo)
        } else {
            ResourceStrings.getString(PromptResources.StringRes.prompt_edit_hint)
        }
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.hint = hintText

        // 检查是否有缓存文本
        val cached = ThemeTextCache.getCachedText(sourceId)
        // A null or blank draft falls back to originalPrompt.
        val initialText = if (cached.isNullOrBlank()) originalPrompt else cached
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.setText(initialText)

        // 组装数据
        val hasAssociation = effects != null && effects.needsAssociation()
        val isGroupPhoto = effects.isGroupPhotoEffects()
        val portraitRef = referenceImages.getPortraitReferenceImage()
        val associationRef = effects.getAssociationReferenceImage()
        val groupPhotoRef = referenceImages.getGroupPhotoReferenceImage()
        val clothingRef = referenceImages.getDressingReferenceImage()

        // 参考图容器
        val refContainer = findView(PromptResources.Id.ref_image_container) as? LinearLayout
        // Hidden by default and shown only when one of the three thumbnails below exists.
        refContainer?.gone()
        // Only one main thumbnail is shown, chosen in order: portrait, then association, then
        // group photo.
        val firstRef = portraitRef ?: associationRef ?: groupPhotoRef
        if (firstRef != null) {
            refContainer?.visible()
            (findView(PromptResources.Id.ref_image_frame) as? FrameLayout)?.visible()
            (findView(PromptResources.Id.ref_image_label) as? TuxTextView)?.visible()

            (findView(PromptResources.Id.ref_image_label) as? TuxTextView)?.text = when {
                // Group photo is checked before the portrait rules. The "with other" label applies
                // if the first GroupPhoto effect has that scene as either its scene or its root
                // scene.
                isGroupPhoto -> {
                    val sceneEffect = effects?.firstOrNull { it.type == EffectType.GroupPhoto }
                    if (sceneEffect?.bizScene == BizScene.GroupPhoto_WithOther ||
                        sceneEffect?.rootBizScene == BizScene.GroupPhoto_WithOther) {
                        ResourceStrings.getString(PromptResources.StringRes.ref_image_label_group_with_other)
                    } else {
                        ResourceStrings.getString(PromptResources.StringRes.ref_image_label_reference)
                    }
                }
                // A portrait ref with a ref degree, or any association, shows the generic
                // reference label. A plain portrait ref shows the portrait label.
                portraitRef.isRefDegree() || hasAssociation -> {
                    ResourceStrings.getString(PromptResources.StringRes.ref_image_label_reference)
                }
                else -> ResourceStrings.getString(PromptResources.StringRes.ref_image_label_portrait)
            }

            (findView(PromptResources.Id.ref_image_view) as? SimpleDraweeView)?.loadSmallImage(
                portraitRef?.image ?: if (associationRef != null) associationRef.image else groupPhotoRef?.image
            )

            // The divider after the main thumbnail appears only when a clothing thumbnail follows
            // it.
            findView(PromptResources.Id.ref_image_divider)?.let {
                if (clothingRef != null) it.visible() else it.gone()
            }
        }

        // 改衣参考图
        if (clothingRef != null) {
            (findView(PromptResources.Id.dressing_image_view) as? SimpleDraweeView)?.loadSmallImage(clothingRef.image)
        } else {
            (findView(PromptResources.Id.dressing_image_frame) as? FrameLayout)?.gone()
            (findView(PromptResources.Id.dressing_image_label) as? TuxTextView)?.gone()
            // With no clothing reference, its frame, label and divider are all removed from the
            // row.
            findView(PromptResources.Id.dressing_image_divider)?.gone()
        }

        // Span 宽度同步
        if ((findView(PromptResources.Id.ref_image_container) as? LinearLayout)?.visibility != View.GONE) {
            (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.post { syncSpanWidth() }
        }

        // 参考图提示 + 确认按钮状态
        updateRefHintVisibility(false)
        // The initial confirm state comes from the initial text and refs.
        // updateRefHintVisibility(false) first sets the divider as if the keyboard were hidden.
        updateConfirmButtonVisibility(initialText, portraitRef, associationRef != null, effects.isGroupPhotoEffects())

        // 提示文本
        if (tipText.isNotBlank()) {
            (findView(PromptResources.Id.prompt_edit_confirm_bt_text) as TuxTextView).text = tipText
        }

        // 光标置尾
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.let { it.setSelection(it.length()) }

        // 资源信息（资源编辑模式）
        bindArtworkInfo()

        MethodCollector.o(8104)
    }

    private fun bindArtworkInfo() {
        // Fills the "original information" panel, which is only for resource mode with a portrait,
        // text-painting or group-photo resource.
        MethodCollector.i(8465)
        val resource = artworkResource
        // No resource, or a resource of another kind, hides the whole panel.
        if (resource == null || (!resource.isPortraitResource()
                && !resource.isTextPaintingResource()
                && !resource.isGroupPhotoResource())) {
            (findView(PromptResources.Id.artwork_info_container) as? FrameLayout)?.gone()
            MethodCollector.o(8465)
            return
        }

        (findView(PromptResources.Id.artwork_info_container) as? FrameLayout)?.visible()

        // The count is raised to at least 1, so a count of 0 is shown as 1.
        val count = resource.getTemplateDoSameCount().coerceAtLeast(1L)
        val countText = count.toShortDisplayStr() ?: ""
        (findView(PromptResources.Id.artwork_info_count_text) as? TuxTextView)?.text =
            DisplayUtils.getAppContext().getString(PromptResources.StringRes.artwork_info_do_same_count, countText)

        // The with-reference version needs a portrait reference on the resource whose degree is
        // not Ref, and a resource that needs no association. Every other case takes the
        // no-reference version.
        val portraitRef = resource.getPortraitReferenceImageOfResource()

        // 根据数据决定渲染哪种"Original information"版本
        if (portraitRef != null && portraitRef.degree != Degree.Ref && !resource.needsAssociationResource()) {
            // 有 Reference 的版本
            (findView(PromptResources.Id.artwork_info_ref_icon) as? ImageView)?.visible()
            // Title and uploader come from the configure-built map, not from the resource's own
            // reference checked above.
            val crRef = referenceImages.getPortraitReferenceImage()
            when (crRef?.imageSource) {
                // Only a user-sourced reference shows the uploader row.
                ImageSource.User -> {
                    (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text =
                        DisplayUtils.getAppContext().getString(PromptResources.StringRes.ref_source_user)
                    (findView(PromptResources.Id.artwork_info_user_container) as? LinearLayout)?.visible()
                }
                // The reference info is wrapped in corner brackets after the title, and the
                // uploader row is hidden.
                ImageSource.Other -> {
                    val refInfo = crRef?.refInfo ?: ""
                    (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text =
                        "${DisplayUtils.getAppContext().getString(PromptResources.StringRes.ref_source_user)}「$refInfo」"
                    (findView(PromptResources.Id.artwork_info_user_container) as? LinearLayout)?.gone()
                }
                else -> {
                    (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text =
                        DisplayUtils.getAppContext().getString(PromptResources.StringRes.ref_source_default)
                    (findView(PromptResources.Id.artwork_info_user_container) as? LinearLayout)?.gone()
                }
            }
            // When the uploader is the current user, the profile service's user info supplies the
            // avatar and name.
            val creator = if (crRef?.uploader.isSelf()) {
                ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
            } else crRef?.uploader
            (findView(PromptResources.Id.artwork_info_user_avatar) as? SimpleDraweeView)?.loadSmallImage(creator?.avatar)
            (findView(PromptResources.Id.artwork_info_user_name) as? TuxTextView)?.text =
                "@${(creator?.screenName ?: "").ellipsize(10)}"
            (findView(PromptResources.Id.artwork_info_ref_icon) as? ImageView)?.setDebouncedClickListener {
                showRefInfo()
            }
            (findView(PromptResources.Id.artwork_info_ref_icon) as? ImageView)?.setMargins(DimensionUtils.dpToPxInt(8))
            (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.setDebouncedClickListener {
                showRefInfo()
            }
            (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.setMargins(DimensionUtils.dpToPxInt(8))
            (findView(PromptResources.Id.artwork_info_user_container) as? LinearLayout)?.setMargins(DimensionUtils.dpToPxInt(8))
            (findView(PromptResources.Id.artwork_info_user_container) as LinearLayout).setDebouncedClickListener {
                openUserProfile(creator)
            }
            // Opens the reference detail at once when configure asked for it, replacing the info
            // layout.
            if (showRefInfoOnOpen) {
                showRefInfo()
            }
        } else {
            // 无 Reference 版本
            (findView(PromptResources.Id.artwork_info_ref_icon) as? ImageView)?.gone()
            // For group photos only the first effect's scenes are checked. A "with other" scene,
            // or a plain group photo, decides the title.
            if (resource.isGroupPhotoResource()) {
                val bizScene = resource.getEffectsOfResource()?.firstOrNull()?.bizScene
                val rootBizScene = resource.getEffectsOfResource()?.firstOrNull()?.rootBizScene
                if (bizScene != BizScene.GroupPhoto_WithOther && rootBizScene != BizScene.GroupPhoto_WithOther) {
                    val refMap = resource.getEffectsOfResource().buildReferenceImageMap()
                    (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text = when {
                        // Title order is: a non-empty reference map, then a non-empty original
                        // prompt, then the generic group-photo title.
                        !refMap.isNullOrEmpty() ->
                            ResourceStrings.getString(PromptResources.StringRes.artwork_info_group_photo_reference)
                        !originalPrompt.isNullOrEmpty() ->
                            ResourceStrings.getString(PromptResources.StringRes.artwork_info_group_photo_prompt)
                        else -> ResourceStrings.getString(PromptResources.StringRes.artwork_info_group_photo)
                    }
                } else {
                    (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text =
                        ResourceStrings.getString(PromptResources.StringRes.artwork_info_group_photo_with_other)
                }
            } else {
                (findView(PromptResources.Id.artwork_info_title) as? TuxTextView)?.text =
                    ResourceStrings.getString(PromptResources.StringRes.artwork_info_original)
            }
            // The no-reference version credits the template creator rather than a reference
            // uploader.
            val creator = resource.getTemplateCreator()
            (findView(PromptResources.Id.artwork_info_user_avatar) as? SimpleDraweeView)?.loadSmallImage(creator?.avatar)
            (findView(PromptResources.Id.artwork_info_user_name) as? TuxTextView)?.text =
                "@${(creator?.screenName ?: "").ellipsize(10)}"

            (findView(PromptResources.Id.artwork_info_user_container) as? LinearLayout)?.setMargins(DimensionUtils.dpToPxInt(8))
            (findView(PromptResources.Id.artwork_info_user_container) as LinearLayout).setDebouncedClickListener {
                openUserProfile(creator)
            }
        }

        MethodCollector.o(8465)
    }

    private fun showRefInfo() {
        // Swaps the info layout for the reference detail container. A reference tap reports
        // feedback and a user tap opens that profile; both paths end by dismissing the dialog.
        MethodCollector.i(8622)
        val ref = referenceImages.getPortraitReferenceImage()
        (findView(PromptResources.Id.artwork_info_layout) as? LinearLayout)?.gone()
        (findView(PromptResources.Id.ref_image_info_container) as? RefImageInfoContainer)?.visible()
        (findView(PromptResources.Id.ref_image_info_container) as? RefImageInfoContainer)?.bindReference(
            refArtwork = artwork,
            reference = ref,
            sameRefItemClickable = isRefAllowed,
            clickRefItem = {
                reportReferenceFeedback()
            },
            clickFromUserItem = { user ->
                openUserProfile(user)
            }
        )
        MethodCollector.o(8622)
    }

    private fun reportReferenceFeedback() {
        MethodCollector.i(8551)
        val ref = referenceImages.getPortraitReferenceImage()
        CommonEventTracker.track(
            "click_reference_feedback",
            MobJsonBuilder.artworkToJson(null, artwork).apply {
                // Tracking codes: User is 1, Other is 2, Empty is 3, and anything else, including
                // a missing reference, is 0.
                val refType = when (ref?.imageSource) {
                    ImageSource.User -> 1
                    ImageSource.Other -> 2
                    ImageSource.Empty -> 3
                    else -> 0
                }
                put("ref_type", refType)
                put("ref_resource", ref?.refInfo ?: "")
            },
            context = activity
        )
        // Artwork and reference travel to the complaint page as JSON strings, or as null when they
        // are absent.
        ArtworkRefImgComplaintSchemeModel(
            artwork?.let { GsonHelper.toJson(it) },
            ref?.let { GsonHelper.toJson(it) }
        ).routeModel(context)
        // Leaving for the complaint page closes the editor unconfirmed, so the draft is kept.
        dismissAllowingStateLoss()
        MethodCollector.o(8551)
    }

    // ── 动画 ─────────────────────────────────────────────────────────

    private fun animateTranslation(to: Float) {
        // Every call animates from 0 to the target over 166 ms, not from the sheet's current
        // offset.
        MethodCollector.i(8369)
        val sheet = dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)
        if (sheet == null) {
            MethodCollector.o(8369)
            return
        }
        // "translationY" is resolved by name against the sheet view's property.
        ObjectAnimator.ofFloat(sheet, "translationY", 0.0f, to).apply {
            interpolator = InterpolatorHolder.defaultInterpolator()
            duration = 166L
        }.start()
        MethodCollector.o(8369)
    }

    private fun fadeInLayout() {
        MethodCollector.i(8414)
        // Any exception raised while starting the fade is swallowed.
        runCatching {
            dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)?.let { view ->
                ObjectAnimator.ofFloat(view, "alpha", 1.0f).apply {
                    duration = 200L
                }.start()
            }
        }
        MethodCollector.o(8414)
    }

    // ── 键盘 ─────────────────────────────────────────────────────────

    private fun setupKeyboardListener() {
        MethodCollector.i(8350)
        // The keyboard is requested 150 ms after view creation, through a post on the text field.
        if (showKeyboardOnOpen) {
            (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.postDelayed({
                KeyboardUtil.showKeyboard(context, findView(PromptResources.Id.prompt_edit_text))
            }, 150L)
        }

        // Registered on the activity and removed in onDismiss.
        KeyboardUtil.addKeyboardListener(activity, object : KeyboardUtil.KeyboardHeightCallback {
            override fun onKeyboardHeightChanged(height: Int) {
                try {
                    // A height at or below the navigation bar height counts as a closed keyboard,
                    // and the sheet snaps back to 0 without animation.
                    if (height <= ScreenUtils2.getNavigationBarHeight(activity)) {
                        dialog?.findViewById<FrameLayout>(PromptResources.Id.design_bottom_sheet)?.translationY = 0.0f
                    } else {
                        // The sheet rises by the keyboard height minus the navigation bar height.
                        // For example, a 900 px keyboard with a 120 px bar gives -780 px.
                        val offset = (-height + ScreenUtils2.getNavigationBarHeight(activity)).toFloat()
                        animateTranslation(offset)
                        // Reveals a sheet hidden by onStart as soon as the keyboard opens, ahead
                        // of the 1000 ms fallback.
                        fadeInLayout()
                        // While the keyboard is open the divider stays visible even with empty
                        // text.
                        updateRefHintVisibility(true)
                    }
                } catch (e: Exception) {
                    ALog.e(TAG, e.message)
                }
            }
        })
        MethodCollector.o(8350)
    }

    private fun setupTextWatcher() {
        MethodCollector.i(8219)
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.let { editText ->
            editText.filters = arrayOf(MaxLengthInputFilter(2000))
            // Each edit recomputes the confirm state and restores the placeholder span if it is
            // missing.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // The refs are looked up again on every change instead of being reused from
                // bindContent.
                override fun afterTextChanged(editable: Editable?) {
                    val record = creationRecord
                    val effects = record?.effects ?: artwork?.baseInfo?.effects
                    val hasAssociation = effects != null && effects.needsAssociation()
                    val portraitRef = referenceImages.getPortraitReferenceImage()
                    val clothingRef = referenceImages.getDressingReferenceImage()
                    val groupPhotoRef = referenceImages.getGroupPhotoReferenceImage()
                    updateConfirmButtonVisibility(editable?.toString(), portraitRef, hasAssociation, effects.isGroupPhotoEffects())

                    // 没有占位 span 且存在参考图时，在开头插入占位
                    val spans = editable?.getSpans(0, 1, FixedWidthSpan::class.java)
                    // Runs when position 0 holds no span and any reference exists. refreshSpan's
                    // setText calls this method again, but the span is then present, so the
                    // insertion happens once.
                    if (spans.isNullOrEmpty() && (portraitRef != null || clothingRef != null || hasAssociation || groupPhotoRef != null)) {
                        // Re-measured each time, so the placeholder follows the container's
                        // current natural width.
                        spanMarker.setWidth(measureLayoutWidth())
                        refreshSpan()
                        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.let { it.setSelection(minOf(maxOf(it.selectionStart, 1), it.length())) }
                    }
                }
            })
        }

        // 辅助功能：防止光标移入span区域
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                // Runs on every selection change and pushes a cursor at 0 to 1, so typing cannot
                // land before the placeholder span.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        try {
                            if ((findView(PromptResources.Id.prompt_edit_text) as? EditText)?.selectionStart == 0) {
                                val hasSpan = (findView(PromptResources.Id.prompt_edit_text) as? EditText)
                                    ?.text?.getSpans(0, 1, FixedWidthSpan::class.java)?.isNotEmpty() == true
                                if (hasSpan) {
                                    (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.setSelection(1)
                                }
                            }
                        } catch (e: Exception) {
                            // Errors here are reported and not rethrown, so the selection event
                            // still completes.
                            ApmErrorReporter.reportException(e, "dan_author_input_delegate")
                        }
                    }
                }
            }
        MethodCollector.o(8219)
    }

    // ── 辅助方法 ─────────────────────────────────────────────────────

    private fun refreshSpan() {
        // Rebuilds the text as one space plus the current text, with the placeholder span on that
        // space.
        MethodCollector.i(8297)
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text?.removeSpan(spanMarker)
        // The extra 1 allows for the prepended space. A cursor at 3 in "abc" becomes 4 in " abc".
        val cursor = ((findView(PromptResources.Id.prompt_edit_text) as? EditText)?.selectionEnd ?: 0).coerceAtLeast(0) + 1
        val text = SpannableString(" ${(findView(PromptResources.Id.prompt_edit_text) as? EditText)?.text ?: ""}")
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span stays outside it.
        text.setSpan(spanMarker, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.setText(text)
        (findView(PromptResources.Id.prompt_edit_text) as? EditText)?.let { it.setSelection(minOf(cursor, it.length())) }
        MethodCollector.o(8297)
    }

    private fun updateConfirmButtonVisibility(
        text: String?,
        portraitRef: ReferenceImage?,
        hasAssociation: Boolean,
        isGroupPhoto: Boolean
    ) {
        // Despite the name, this enables or disables the button; it never hides it.
        MethodCollector.i(8267)
        val tuxBtn = findView(PromptResources.Id.prompt_edit_confirm_bt_text) as? TuxTextView
        // Blank includes a lone placeholder space. The button is disabled only when the text is
        // blank, there is no portrait ref, and there is neither an association nor a group photo;
        // any of these enables it.
        if ((text.isNullOrBlank()) && portraitRef == null) {
            if (!hasAssociation && !isGroupPhoto) {
                tuxBtn?.disable()
            } else {
                tuxBtn?.enable()
            }
        } else {
            tuxBtn?.enable()
        }
        MethodCollector.o(8267)
    }

    private fun updateRefHintVisibility(isKeyboardVisible: Boolean) {
        // Despite the name, this toggles a divider view.
        MethodCollector.i(8120)
        val hasClothing = referenceImages.getDressingReferenceImage() != null
        // The clothing divider is used when a clothing reference exists; otherwise the main
        // thumbnail's divider is used.
        val hintView = if (hasClothing) findView(PromptResources.Id.dressing_image_divider) else findView(PromptResources.Id.ref_image_divider)
        val editText = findView(PromptResources.Id.prompt_edit_text) as EditText
        // The divider shows when real text exists or the keyboard is open.
        if (editText.isTextNonEmpty() || isKeyboardVisible) {
            hintView?.visible()
        } else {
            hintView?.gone()
        }
        MethodCollector.o(8120)
    }

    private fun EditText.isTextNonEmpty(): Boolean {
        // A span at position 0 means the first character is the placeholder, so the length must
        // exceed 1 to count as text.
        MethodCollector.i(8168)
        val spans = text?.getSpans(0, 1, FixedWidthSpan::class.java)
        val hasSpan = !spans.isNullOrEmpty()
        // " " with the span gives length 1, not above 1, so false. " a" gives 2, so true; "a" with
        // no span gives 1 > 0, so true.
        val threshold = if (hasSpan) 1 else 0
        val result = (text?.length ?: 0) > threshold
        MethodCollector.o(8168)
        return result
    }

    private fun measureLayoutWidth(): Int {
        MethodCollector.i(8073)
        // Both specs are UNSPECIFIED, so the container reports its natural wrap-content width. That width sizes the placeholder span.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        (findView(PromptResources.Id.ref_image_container) as? LinearLayout)?.measure(spec, specH)
        // This measured width becomes the span width that syncSpanWidth and the text watcher
        // apply.
        val result = (findView(PromptResources.Id.ref_image_container) as LinearLayout).measuredWidth
        MethodCollector.o(8073)
        return result
    }

    private fun syncSpanWidth() {
        // Posted from bindContent so it runs after the text field is attached. It then inserts the
        // first placeholder span.
        MethodCollector.i(8810)
        spanMarker.setWidth(measureLayoutWidth())
        // The setText inside refreshSpan passes through the text watcher, which now finds the span
        // and leaves it.
        refreshSpan()
        MethodCollector.o(8810)
    }

    private fun openUserProfile(user: UserInfo?) {
        // Opens the tapped user's home page and closes the editor unconfirmed, so the draft is
        // kept.
        MethodCollector.i(8504)
        val userId = user?.userId?.toString() ?: ""
        // A missing or blank id, or a special user, makes this a no-op without tracking.
        if (userId.isBlank() || user.isSpecialUser()) {
            MethodCollector.o(8504)
            return
        }
        // The event merges the artwork's JSON with its creator's info, then adds the origin scene
        // and the tapped user's id.
        CommonEventTracker.track(
            "click_profile",
            MobJsonBuilder.artworkToJson(null, artwork)
                .mergeJson(MobJsonBuilder.userInfoToJson(artwork?.baseInfo?.creator))
                .apply {
                    put("profile_scene", "origin")
                    put("target_user_id", user?.userId)
                },
            context = context
        )
        UserHomePageSchemeModel(userId).openScheme(context)
        dismissAllowingStateLoss()
        MethodCollector.o(8504)
    }

    // ── View 缓存 ────────────────────────────────────────────────────

    override fun findView(id: Int): View? {
        // Cache per view id; a miss falls back to the fragment root's findViewById.
        MethodCollector.i(8727)
        var cached = viewCache[id]
        // A null result is not cached, so an id looked up before the view exists is searched again
        // later.
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        MethodCollector.o(8727)
        return cached
    }

    override fun clearViewCache() {
        MethodCollector.i(8678)
        // Called from onDestroyView, so a recreated view hierarchy is looked up afresh.
        viewCache.clear()
        MethodCollector.o(8678)
    }
}
