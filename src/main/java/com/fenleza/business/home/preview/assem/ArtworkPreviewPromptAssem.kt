/*
 * Shows the prompt section of the artwork preview page: the prompt text, the reference and
 * dressing images, and a strip naming the template or reference source with its uploader. It sends
 * taps either to an edit page for the artwork type or to a prompt-edit dialog. onViewCreated sets
 * up the click listeners, then the prompt text, then the uploader info, and only then registers
 * this instance as PreviewPromptAbility on the activity provider. Other components can then call
 * gotoPromptEdit, showPrompt and hidePrompt. All data is read through the nullable params
 * property, and most child views are found through a per-instance id cache.
 */
package com.fenleza.business.home.preview.assem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ImageSource
import com.fenleza.business.home.R
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.business.home.preview.ArtworkPreviewEnterParams
import com.fenleza.business.home.preview.ability.ArtworkPreviewContentAbility
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.extension.*
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.*
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.record.PreviewPromptAbility
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.utils.isSpecialUser
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.provider.getProvider
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

class ArtworkPreviewPromptAssem : UISlotAssem() , PreviewPromptAbility {
    /**
     * Maps a view id to the child found for it. Entries are never removed, so a view found once is
     * reused for the life of this assem.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // 按 id 缓存查找到的子 View
    fun findChildView(id: Int): View? {
        // A cache hit returns at once without searching the view tree again.
        viewCache[id]?.let { return it }
        // A missing id returns null and is not stored, so it is looked up again on every later
        // call.
        val view = containerView.findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    companion object

    /**
     * Reads the ArtworkPreviewEnterParams stored under the key "data" from the assem. The value is
     * resolved through DeferredValue rather than at construction.
     */
    private val dataDelegate = DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkPreviewEnterParams::class.java, "data"),
    )

    /**
     * Can be null. Each caller uses safe calls and picks its own fallback, and those fallbacks
     * differ from method to method.
     */
    private val params: ArtworkPreviewEnterParams?
        get() = dataDelegate.value

    override fun getLayoutId() = R.layout.assem_artwork_preview_prompt

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindListeners()
        bindPromptText()
        bindUploaderInfo()
        // Registers only after all bindings have run, so a caller that reaches this ability
        // through the provider finds the views already filled. If there is no activity, a null
        // provider is passed.
        PreviewPromptAbility::class.attachProviderWithAbility(
            AssemProviderUtils.getActivity(this)?.getProvider(),
            this,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls attachProvider with the provider alone, without this instance, unlike the
        // registration in onViewCreated.
        PreviewPromptAbility::class.attachProvider(AssemProviderUtils.getActivity(this)?.getProvider())
    }

    /**
     * Decides whether the template info strip is shown and what it holds. The strip has two modes:
     * reference-source mode, which opens prompt editing on tap, and template mode, which shows the
     * usage count and ignores taps.
     */
    private fun bindUploaderInfo() {
        // When params or the resource is null, both flags fall back to true, so the strip is
        // shown.
        val isTextPainting = params?.artworkResource?.isTextPaintingResource() ?: true
        val isPortraitResource = params?.artworkResource?.isPortraitResource() ?: true
        if (isTextPainting || isPortraitResource) {
            (findChildView(R.id.template_info_layout) as LinearLayout?)?.visible()
            findChildView(R.id.template_info_divider)?.visible()
        } else {
            (findChildView(R.id.template_info_layout) as LinearLayout?)?.gone()
            findChildView(R.id.template_info_divider)?.gone()
            // Returning here leaves the creator views and the strip's click listener untouched.
            return
        }

        // 如果是垫图，需要露出插图作者的信息，原图作者的信息不露出
        val referenceAvatar = params?.artworkResource?.getPortraitReferenceImageOfResource()
        // The uploader is picked in this order: the reference image's uploader, then
        // baseInfo.creator when templateCreatorInfo.userId is 0, then templateCreatorInfo itself.
        // If templateCreatorInfo is null, the userId check compares null with 0L and is false, so
        // uploaderInfo ends up null.
        val uploaderInfo = if (referenceAvatar != null) {
            referenceAvatar.uploader
        } else if (params?.artwork?.extraInfo?.rootTemplateInfo?.templateCreatorInfo?.userId == 0L) {
            // templateCreatorInfo 的 userId 为 0 时，直接取 baseInfo.creator
            params?.artwork?.baseInfo?.creator
        } else {
            params?.artwork?.extraInfo?.rootTemplateInfo?.templateCreatorInfo
        }

        (findChildView(R.id.template_creator_avatar) as SimpleDraweeView?)?.setImageURI(
            uploaderInfo?.run {
                // When there is no uploader or no avatar, null is passed and no image URI is set.
                avatar?.getSmallImageUrl()
            }
        )
        (findChildView(R.id.template_creator_name) as TuxTextView?)?.run {
            // With no uploader the name shows as "@" alone.
            text = "@${uploaderInfo?.screenName ?: ""}"
        }
        val userInfoLayout = findChildView(R.id.template_creator_layout) as LinearLayout?
        if (uploaderInfo == null) {
            userInfoLayout?.gone()
        } else {
            userInfoLayout?.visible()
        }

        (findChildView(R.id.template_creator_layout) as LinearLayout?)?.setDebouncedClickListener {
            // Profile navigation is skipped for official artworks and special users. It is also
            // skipped below when userId is null or 0.
            if (params?.artwork.isOfficial()) return@setDebouncedClickListener
            if (uploaderInfo.isSpecialUser()) return@setDebouncedClickListener

            uploaderInfo?.userId?.takeIf { it != 0L }?.run {
                // 点击跳转主页，及事件上报
                UserHomePageSchemeModel(toString()).routeModel(hostContext())
                val json = with(MobJsonBuilder) {
                    // The event combines the artwork fields with the artwork creator's user info,
                    // even when the profile opened belongs to the reference uploader.
                    artworkToJson(null, params?.artwork).mergeJson(userInfoToJson(params?.artwork?.baseInfo?.creator))
                }
                // Tells the two cases apart: "reference" when a portrait reference image exists,
                // "origin" otherwise.
                json.put("profile_scene", if (referenceAvatar != null) "reference" else "origin")
                CommonEventTracker.trackWithContext("click_profile", json, context = hostContext())
            }
        }

        val isAssociation = params?.artworkResource?.needsAssociationResource() ?: false
        // Reference-source mode needs a reference image whose degree is not Ref and a resource
        // that needs no association. In this mode the usage count is never set, because the branch
        // returns early.
        if (referenceAvatar != null && referenceAvatar.degree != Degree.Ref && !isAssociation) {
            when (referenceAvatar.imageSource) {
                // This case forces the creator row visible, even when an earlier step hid it.
                ImageSource.User -> {
                    // 插图自己上传的
                    (findChildView(R.id.template_creator_layout) as LinearLayout?)?.visible()
                    (findChildView(R.id.template_info_text) as TuxTextView?)?.text =
                        ResourceStrings.getString(R.string.reference_source_user)
                }
                // Shows the label followed by refInfo in corner brackets. A null label becomes an
                // empty string, leaving only the bracketed part.
                ImageSource.Other -> {
                    // 插图别人的
                    (findChildView(R.id.template_info_text) as TuxTextView?)?.text =
                        (ResourceStrings.getString(R.string.reference_source_user) ?: "") + "「" + referenceAvatar.refInfo + "」"
                    (findChildView(R.id.template_creator_layout) as LinearLayout?)?.gone()
                }
                else -> {
                    (findChildView(R.id.template_info_text) as TuxTextView?)?.text =
                        ResourceStrings.getString(R.string.reference_source_default)
                    (findChildView(R.id.template_creator_layout) as LinearLayout?)?.gone()
                }
            }

            (findChildView(R.id.template_info_layout) as LinearLayout?)?.setDebouncedClickListener {
                // Passes true, so the prompt-edit flow is started as a regeneration.
                gotoPromptEdit(true)
            }
            return
        }

        // Counts of 0 or below are shown as 1 before formatting. For example, 0 becomes "1". A
        // null count gives a null useCount.
        val useCount =
            params?.artwork?.relationInfo?.templateUsageCount?.coerceAtLeast(1)?.toShortDisplayStr()
        // Only visibility depends on useCount. The text below is set in every case, even when
        // useCount is null.
        if (useCount.isNullOrEmpty()) {
            (findChildView(R.id.template_usage_count) as TuxTextView?)?.gone()
        } else {
            (findChildView(R.id.template_usage_count) as TuxTextView?)?.visible()
        }
        findChildView(R.id.template_usage_count)?.let {
            (it as TuxTextView).text =
                DisplayUtils.getAppContext().getString(R.string.template_usage_count_format, useCount)
        }
        findChildView(R.id.template_info_text)?.let {
            (it as TuxTextView).text =
                DisplayUtils.getAppContext().getString(R.string.template_info_title)
        }
        (findChildView(R.id.template_info_layout) as LinearLayout?)?.setDebouncedClickListener(EmptyClickAction)
    }

    /**
     * A single shared no-op click action, used to clear the strip's click behaviour.
     */
    private object EmptyClickAction : (View) -> Unit {
        override fun invoke(p1: View) {
        }
    }

    /**
     * Opens the prompt-edit dialog through PromptInoutService. If the service is missing no dialog
     * appears, yet both exposure events at the end are still tracked.
     */
    private fun showEditPromptDialog(isGenerate: Boolean) {
        // Falls back to 0 when params or any link in the chain is null. This value is later posted
        // to secondIdLiveData.
        val artworkId = params?.artwork?.baseInfo?.artworkId ?: 0L
        // A reuse case is a portrait or dressing resource. Only these trigger the content proceed
        // and the delayed id post after confirmation.
        val isReuse =
            params?.artworkResource.isPortraitResource() || params?.artworkResource.isDressingResource()

        // Hides the report entry only when showReport is explicitly false. Null params keep the
        // report entry shown.
        val hideReport = !(params?.showReport ?: true)
        val needAssociation =
            params?.artworkResource?.getEffectsOfResource()?.needsAssociation() ?: false

        ServiceLocator.getService(PromptInoutService::class)?.run {
            showEditPromptDialogWithArtwork(
                params?.artwork,
                params?.artworkResource,
                true,
                isGenerate,
                hideReport,
                { prompt, isGenerate ->
                    ArtworkCreationRecorder.generate(
                        params?.artwork,
                        params?.artworkResource,
                        prompt,
                        isGenerate,
                        params?.recommendFrom,
                        !needAssociation,
                    )
                    // Runs after the generation is recorded, so the content ability proceeds with
                    // the record already made.
                    if (isReuse) {
                        AssemProviderUtils.findAbility(
                            AssemProviderUtils.getAbilityScope(this@ArtworkPreviewPromptAssem),
                            ArtworkPreviewContentAbility::class.java,
                            null,
                        )?.proceed()
                        // The artwork id reaches secondIdLiveData 300 ms after proceed() returns,
                        // posted on the main thread.
                        MainThreadUtils.postDelayed(300) {
                            MainThreadUtils.setValueSafely(
                                ArtworkPreviewActivity.secondIdLiveData,
                                artworkId,
                            )
                        }
                    }
                },
                { generate, edited ->
                    val json = JSONObject()
                    // Reported when the dialog finishes. It records whether the user generated or
                    // aborted, and has_edited is 1 or 0.
                    json.put("finish_type", if (generate) "generate" else "abort")
                    json.put("has_edited", if (edited) 1 else 0)
                    CommonEventTracker.trackWithContext(
                        "finish_reedit",
                        json,
                        context = this@ArtworkPreviewPromptAssem.hostContext(),
                    )
                }
            )
        }
        // Fires whether or not the dialog could be shown.
        CommonEventTracker.trackWithContext("expose_reedit_window", context = hostContext())
        val jo = JSONObject().apply {
            put("action_type", 0)
        }
        CommonEventTracker.trackWithContext("click_artwork_prompt_reedit", jo, context = hostContext())
    }

    /**
     * Always posts the toast through runOnMainThread. Without a host context the toast text is
     * empty.
     */
    private fun showToast(id: Int) {
        MainThreadUtils.runOnMainThread { TuxToaster.show(hostContext()?.getString(id) ?: "") }
    }

    /**
     * Needs both artwork and resource, otherwise it does nothing. Each branch passes a copy of the
     * artwork whose resourceList holds only this resource, with isReuseScene set to true. Types
     * not listed do nothing.
     */
    private fun openEditPage() {
        val artwork = params?.artwork ?: return
        val resource = params?.artworkResource ?: return
        val artworkId = artwork.artworkId
        val effectRefs = resource.getEffectsOfResource()
        val needAssociation = effectRefs?.needsAssociation() ?: false
        when (resource.getArtworkType()) {
            // For a text painting that needs association, the prompt dialog opens instead of the
            // painting page, with isGenerate set to false.
            ArtworkType.TextPainting -> {
                if (needAssociation) {
                    showEditPromptDialog(false)
                    return
                }
                // If the host context is null, the return inside the argument list leaves
                // openEditPage before the page is opened.
                ServiceLocator.getService(PromptInoutService::class)?.openAIPaintingPage(
                    hostContext() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(artworkId = artworkId, resourceList = listOf(resource)),
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this@ArtworkPreviewPromptAssem)),
                        isReuseScene = true,
                    )
                )
                return
            }
            ArtworkType.Outpainting -> {
                // The outpainting page needs a BaseActivity. Any other host, or a missing edit
                // service, makes this a no-op.
                val activity = AssemProviderUtils.getActivity(this@ArtworkPreviewPromptAssem) as? BaseActivity ?: return
                val editService = ServiceLocator.getService(IEditServiceV3::class) ?: return
                editService.openOutPaintingEditPage(
                    activity,
                    IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(artworkId = artworkId, resourceList = listOf(resource)),
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this@ArtworkPreviewPromptAssem)),
                        isReuseScene = true,
                    )
                )
                return
            }
            ArtworkType.Style -> {
                ServiceLocator.getService(IEditServiceV3::class)?.openFilterEditPage(
                    hostContext() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(artworkId = artworkId, resourceList = listOf(resource)),
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this@ArtworkPreviewPromptAssem)),
                        isReuseScene = true,
                    )
                )
                return
            }
            ArtworkType.ModifyImage -> {
                ServiceLocator.getService(IEditServiceV3::class)?.openModifierEditPage(
                    hostContext() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(artworkId = artworkId, resourceList = listOf(resource)),
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this@ArtworkPreviewPromptAssem)),
                        isReuseScene = true,
                    )
                )
                return
            }
            else -> {
            }
        }
    }

    /**
     * Tapping the prompt text starts prompt editing. Long-pressing it copies the prompt.
     */
    private fun bindListeners() {
        containerView.findViewById<TuxTextView>(R.id.prompt_text)
            ?.setDebouncedClickListener {
                gotoPromptEdit()
            }
        containerView.findViewById<TuxTextView>(R.id.prompt_text)
            ?.setOnLongClickListener {
                // Any failure while copying is reported to APM instead of escaping the listener.
                try {
                    copyPrompt()
                } catch (t: Throwable) {
                    ApmErrorReporter.report(t)
                }
                // Always returns true, so the long press counts as handled even when the copy
                // failed.
                true
            }
    }

    private fun copyPrompt() {
        // Copies the text as it is displayed, which includes the leading-margin span set by
        // bindPromptText.
        val content = containerView.findViewById<TuxTextView>(R.id.prompt_text)?.text
        val clipboard = hostContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("", content)
        // If no clipboard service is found, nothing is copied, but the toast and the event still
        // follow.
        clipboard?.setPrimaryClip(clipData)
        showToast(R.string.prompt_copied)
        reportCopyPrompt()
    }

    private fun reportCopyPrompt() {
        // Null params or logParams give an empty map, so the event is sent with no fields.
        val logParams = params?.logParams ?: mapOf()
        CommonEventTracker.trackWithContext("copy_prompt", JSONObject(logParams), context = hostContext())
    }

    /**
     * Builds the prompt summary from the resource's effects. A group photo resource with an empty
     * summary and no group photo image falls back to a placeholder string. The reference images
     * are bound first, because whether the prompt is blank decides their dividers.
     */
    private fun bindPromptText() {
        val effects = params?.artworkResource?.getEffectsOfResource()
        var prompt = EffectPromptUtils.buildEffectSummary(effects)
        if (prompt.isEmpty() && params?.artworkResource.isGroupPhotoResource()) {
            val groupPhotoImage =
                params?.artworkResource.getEffectsOfResource().getGroupPhotoImage()
            if (groupPhotoImage == null) {
                prompt = ResourceStrings.getString(R.string.group_photo_prompt_placeholder)
            }
        }
        bindReferenceImages(params?.artworkResource, prompt)
        val layoutWidth = measureLayoutWidth()
        val spannable = SpannableString(prompt)
        // Indents the first line of the text by the prefix layout's width, so the text starts
        // beside that prefix. With a newline, only the part before it gets the span: for
        // "cat\ndog" the span covers 0 to 3. The elvis branch runs only when there is no newline
        // and covers the whole text.
        prompt.indexOf("\n").takeIf { it != -1 }?.let {
            spannable.setSpan(
                LeadingMarginSpan.Standard(layoutWidth, 0),
                0,
                it,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } ?: spannable.setSpan(
            LeadingMarginSpan.Standard(layoutWidth, 0),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        containerView.findViewById<TuxTextView>(R.id.prompt_text)?.text = spannable
    }

    /**
     * Measures the prefix layout with UNSPECIFIED specs, which gives its natural width without
     * waiting for a layout pass.
     */
    private fun measureLayoutWidth(): Int {
        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        (findChildView(R.id.prompt_prefix_layout) as LinearLayout?)?.measure(specWidth, specHeight)
        // The cast is non-null, so a layout without prompt_prefix_layout throws here.
        return (findChildView(R.id.prompt_prefix_layout) as LinearLayout).measuredWidth
    }

    /**
     * The main reference slot shows the first non-null image among portrait, association and group
     * photo, in that order. The dressing image has its own slot. Each divider is shown only when
     * content follows it.
     */
    private fun bindReferenceImages(artworkResource: ArtworkResource?, prompt: String) {
        val portraitImage = artworkResource?.getPortraitReferenceImageOfResource()
        val dressingImage = artworkResource?.getDressingReferenceImageOfResource()
        val aiPaintingImage = artworkResource?.getAssociationReferenceImageOfResource()
        val groupPhotoImage = artworkResource?.getAssociationImage()
        val referenceImage = portraitImage ?: aiPaintingImage ?: groupPhotoImage
        (findChildView(R.id.artwork_avatar_refer_image_container) as FrameLayout).gone()
        if (referenceImage == null) {
            (findChildView(R.id.artwork_avatar_refer_image_container) as FrameLayout).gone()
            (findChildView(R.id.artwork_avatar_refer_image_text) as TuxTextView).gone()
            findChildView(R.id.artwork_avatar_refer_image_divider)!!.gone()
        } else {
            (findChildView(R.id.artwork_avatar_refer_image_container) as FrameLayout).visible()
            (findChildView(R.id.artwork_avatar_refer_image_text) as TuxTextView).visible()
            (findChildView(R.id.artwork_avatar_refer_image_text) as TuxTextView).text =
                if (groupPhotoImage != null) {
                    // The group photo label applies whenever a group photo image exists, even when
                    // the slot actually shows a portrait or association image.
                    val effectRefs = artworkResource?.getEffectsOfResource()
                    val groupPhotoEffect =
                        effectRefs?.find { it.type == EffectType.GroupPhoto }
                    // Counts as "with other" when either the effect's bizScene or its rootBizScene
                    // is GroupPhoto_WithOther.
                    if (groupPhotoEffect?.bizScene == BizScene.GroupPhoto_WithOther ||
                        groupPhotoEffect?.rootBizScene == BizScene.GroupPhoto_WithOther
                    ) {
                        ResourceStrings.getString(R.string.group_photo_with_other_label)
                    } else {
                        ResourceStrings.getString(R.string.reference_image_label)
                    }
                } else {
                    // The portrait label is used only for a portrait that is not of Ref degree,
                    // with no association image. Every other case gets the generic reference
                    // label.
                    if (!portraitImage.isRefDegree() && aiPaintingImage == null) {
                        ResourceStrings.getString(R.string.portrait_reference_label)
                    } else {
                        ResourceStrings.getString(R.string.reference_image_label)
                    }
                }
            val ivPortrait = findChildView(R.id.artwork_avatar_refer_image) as SimpleDraweeView
            ivPortrait.setImage(referenceImage.image, ImageType.SMALL)
            // The main divider stays when a non-blank prompt or a dressing image follows it.
            if (prompt.isNotBlank() || dressingImage != null) {
                findChildView(R.id.artwork_avatar_refer_image_divider)!!.visible()
            } else {
                findChildView(R.id.artwork_avatar_refer_image_divider)!!.gone()
            }
        }
        if (dressingImage != null) {
            (findChildView(R.id.artwork_dress_refer_image_container) as FrameLayout).visible()
            (findChildView(R.id.artwork_dress_refer_image_text) as TuxTextView).visible()
            val clothes = findChildView(R.id.artwork_dress_refer_image) as SimpleDraweeView
            clothes.setImageURI(dressingImage.image.getSmallImageUrl())
            // The dressing divider depends only on the prompt, since nothing else follows the
            // dressing slot.
            if (prompt.isNotBlank()) {
                findChildView(R.id.artwork_dress_refer_image_divider)!!.visible()
            } else {
                findChildView(R.id.artwork_dress_refer_image_divider)!!.gone()
            }
        } else {
            (findChildView(R.id.artwork_dress_refer_image_container) as FrameLayout).gone()
            (findChildView(R.id.artwork_dress_refer_image_text) as TuxTextView).gone()
            findChildView(R.id.artwork_dress_refer_image_divider)!!.gone()
        }
    }

    override fun bindPromptRecord(record: CreationRecord) {
    }

    /**
     * A non-portrait resource with a single effect opens its edit page directly. Portrait
     * resources, resources with several effects, and null resources get the dialog instead, with
     * isRegenerate passed on.
     */
    override fun gotoPromptEdit(isRegenerate: Boolean) {
        val isPortrait = params?.artworkResource?.isPortraitResource() == true
        if (!isPortrait && params?.artworkResource?.hasSingleEffect() == true) {
            openEditPage()
        } else {
            showEditPromptDialog(isRegenerate)
        }
    }

    override fun showPrompt() {
        // Finds prompt_layout directly rather than through viewCache.
        containerView.findViewById<LinearLayout>(R.id.prompt_layout)?.visible()
    }

    override fun hidePrompt() {
        // Hides the section with invisible(), unlike the gone() calls used elsewhere in this
        // assem.
        containerView.findViewById<LinearLayout>(R.id.prompt_layout)?.invisible()
    }
}
