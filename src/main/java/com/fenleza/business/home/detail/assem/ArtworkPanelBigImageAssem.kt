/*
 * Renders the large-image slot of the artwork panel from ArtworkPanelViewModel state: the rendered
 * image, a blurred backdrop, either a before/after comparison or an original-image thumbnail, a
 * prompt strip and a private-info bar. onViewCreated calls bindContent once. bindContent first
 * resolves the prompt text and its bottom space, then sizes the containers, installs a layout
 * listener that resizes the slot whenever the panel's action view changes size, and binds the
 * images and the prompt. Later artwork changes in state refresh only the private bar. Tapping the
 * image opens a full-screen preview, tapping the prompt asks the panel ability to refresh, and
 * long-pressing the prompt copies it; the cross-assem hierarchyData feeds both tracking and the
 * preview parameters.
 */
package com.fenleza.business.home.detail.assem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getImageResourceOriginalImage
import com.bytedance.flow.butterfly.creation.extension.getImageResourceRenderingImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.needsAssociationResource
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTVWithIcon
import com.bytedance.flow.butterfly.font.IconType
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.isPrivate
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapper
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.util.setSpacing
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.mob.MobJsonBuilder.toHashMap
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.ArtworkPanelState
import com.fenleza.business.home.detail.ArtworkPanelViewModel
import com.fenleza.business.home.detail.assem.ability.ArtworkPanelAbility
import com.fenleza.business.home.detail.tracking.ArtworkEventTracker
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.business.home.preview.ArtworkPreviewEnterParams
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class ArtworkPanelBigImageAssem : UISlotAssem() {

    /**
     * deferred, 跨Assem模版数据
     */
    private val interactionData = DeferredValue(
        false,
        LazyProviders.lazyFromAssemNoProvider(
            this,
            TemplateDialogParams::class.java,
            "ArtworkPanelFragmentInteractionAssemV1HierarchyData"
        )
    )

    // artwork panel
    private val viewModel by assemViewModelInternal(
        ArtworkPanelViewModel::class,
        AssemVMScope.FragmentScope,
        { "assem_" + ArtworkPanelViewModel::class.java.name },
        { this },
        null
    )
    /**
     * Both getters read the view model's current state on every access, so two reads can see
     * different values if the state changes in between; openPreviewPage copies them into locals
     * first.
     */
    private val artwork get() = viewModel.state.artwork
    private val artworkResource get() = viewModel.state.resource

    override fun layoutId() = HomeResources.LayoutIds.artwork_panel_big_image

    /**
     * bindContent must run first so the views exist and are sized before the subscription calls
     * updateInfoVisibility again.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindContent()
        subscribeArtwork()
    }

    /**
     * 交互模版数据
     */
    private val hierarchyData: TemplateDialogParams?
        get() = interactionData.value

    private fun subscribeArtwork() {
        // Only the private-info bar follows artwork changes; the images, the prompt and the sizing
        // keep what bindContent computed from the state at creation.
        selectSubscribe(viewModel, ArtworkPanelState::artwork) {
            updateInfoVisibility()
        }
    }

    private fun bindContent() {
        // first is the bottom strip height in px (0 or bottomBarHeight), second is the prompt
        // text, which may be null.
        val title = resolveTitle()
        val actionContainer =
            containerView.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.image_preview_container)
        actionContainer?.let {
            // The bottom padding keeps the strip's height clear; the top corners are rounded only
            // when a strip is shown.
            it.setSpacing(bottom = title.first)
            if (title.first > 0) {
                it.setRadius(topLeft = 28.dpToPxFloat, topRight = 28.dpToPxFloat)
            }
        }
        val box = containerView.findViewById<RelativeLayout>(HomeResources.ViewIds.bottom_space)
        box?.setViewHeight(title.first)
        // The strip height is passed in so the computed slot height includes it.
        observeLayoutChange(title.first)
        bindImages()
        showPrompt(title.first, title.second)
        bindOwnerImage()
        updateInfoVisibility()
    }

    /**
     * 提示文案及其所需的底部空间
     */
    private fun resolveTitle(): Pair<Int, String?> {
        // The title is chosen in priority order: a reference title for a portrait reference, then
        // an association need, then an effect summary or group-photo title, then the artwork's own
        // title, then a dressing-reference title when all of those are blank.
        val portraitReferenceImage = artworkResource?.getPortraitReferenceImageOfResource()
        val needsAssociation = artworkResource.needsAssociationResource()
        val isGroupPhotoMode = artworkResource.isGroupPhotoResource()
        val title = if (portraitReferenceImage != null) {
            // A portrait reference that is a degree reference, needs association, or is in
            // group-photo mode gets the generic reference title; any other portrait reference gets
            // the portrait-specific title.
            if (portraitReferenceImage.isRefDegree() || needsAssociation || isGroupPhotoMode) {
                ResourceStrings.getString(HomeResources.StringIds.reference_title)
            } else {
                ResourceStrings.getString(HomeResources.StringIds.portrait_reference_title)
            }
        } else if (needsAssociation) {
            ResourceStrings.getString(HomeResources.StringIds.reference_title)
        } else {
            val contentText = EffectPromptUtils.buildEffectSummary(
                artworkResource?.getEffectsOfResource()
            )
            // If the effect summary is empty, group-photo resources fall back to their title; all
            // others yield "", which the next ifEmpty replaces with the artwork title.
            contentText.ifEmpty {
                if (isGroupPhotoMode) ResourceStrings.getString(HomeResources.StringIds.group_photo_title) else ""
            }
        }.ifEmpty { artwork?.baseInfo?.title }
            .run {
                // Example: no portrait reference, no association, empty summary, not group photo,
                // and a null artwork title give a null title here; if a dressing reference image
                // exists, the dressing title is used, otherwise it stays null.
                if (isNullOrBlank() && artworkResource?.getDressingReferenceImageOfResource() != null) {
                    ResourceStrings.getString(HomeResources.StringIds.dressing_reference_title)
                } else {
                    this
                }
            }
        // A null or blank title reserves no space, which later makes showPrompt hide the prompt
        // container.
        val bottom = if (title.isNullOrBlank()) 0 else bottomBarHeight
        return bottom to title
    }

    private fun bindImages() {
        // The flag starts true, turns false while only an intermediate image is shown, and turns
        // true again on the final image, so taps open the preview only before loading starts or
        // once the full image is set.
        var getBigImage = true
        containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.big_image)?.setImage(
            artworkResource.getImageResourceRenderingImage(), ImageType.LARGE
        , configureController = {
            it.setControllerListener(object : BaseControllerListener<Any>() {
                override fun onIntermediateImageSet(id: String?, imageInfo: Any?) {
                    super.onIntermediateImageSet(id, imageInfo)
                    getBigImage = false
                }

                override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    getBigImage = true
                }
            })
        })
        containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.big_image)?.setDebouncedClickListener {
            if (!getBigImage) {
                return@setDebouncedClickListener
            }
            openPreviewPage()
        }
        // The blurred backdrop loads the small-size URL of the same rendered image.
        containerView.findViewById<BFBlurDraweeView>(HomeResources.ViewIds.blur_image)?.apply {
            loadImage(
                artworkResource
                    ?.getImageResourceRenderingImage()
                    ?.getSmallImageUrl(),
                "ArtworkPanelBigImageAssem"
            )
            configParams(60, 4, null, null, null)
        }
        // The comparison view and the original-image thumbnail in bindOwnerImage use the same
        // portrait test, so exactly one of them is shown; the comparison's first flag is false
        // only for Outpainting artworks.
        if (!artworkResource.isPortraitResource()) {
            containerView.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.compared_anim_wrapper)?.visible()
            containerView.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.compared_anim_wrapper)
                ?.updateLayouts(
                    artworkResource?.getArtworkType() != ArtworkType.Outpainting,
                    artworkResource?.getImageResourceRenderingImage(),
                    artworkResource?.getImageResourceOriginalImage()
                )
        } else {
            containerView.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.compared_anim_wrapper)?.gone()
        }
    }

    private fun openPreviewPage() {
        // The click is tracked before the context and login checks, so it is reported even when
        // the preview does not open.
        trackClick()
        val context = hostContext() ?: return
        // When the login dialog is shown, the preview is skipped.
        if (LoginInterceptor.showLoginDialog(context)) return
        val art = artwork
        val artworkResource = artworkResource
        // The container's on-screen rect is passed to the preview for its enter transition, or
        // null if the container is missing.
        val frame = containerView.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.image_preview_container)
        ArtworkPreviewActivity.launch(
            context,
            ArtworkPreviewEnterParams(
                frame?.let { TransitionUtils.getViewRect(it) },
                artwork = art,
                artworkResource = artworkResource,
                showReport = !art.isCreatedByCurrentUser &&
                    (hierarchyData?.isBelongBlockArtwork?.not() ?: true),
                logParams = hierarchyData?.let {
                    // The tracker's params are reused with from_page and page_name removed; if
                    // there is no hierarchyData or the builder returns null, an empty map is
                    // passed.
                    return@let ArtworkEventTracker.buildEventParams(it, art)?.apply {
                        remove("from_page")
                        remove("page_name")
                    }?.let { json -> json.toHashMap() }
                } ?: hashMapOf(),
                enterType = hierarchyData?.enterType,
                avatarRefImg = this.artworkResource?.getPortraitReferenceImageOfResource(),
                recommendFrom =
                hierarchyData?.recommendFrom
            )
        )
    }

    private fun bindOwnerImage() {
        // Portrait resources show the original image as a small thumbnail; other resources hide it
        // and rely on the comparison view instead.
        if (artworkResource.isPortraitResource()) {
            containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.original_image)
                ?.visible()
            ImageLoader.showImage(
                containerView.findViewById(HomeResources.ViewIds.original_image),
                artworkResource?.getImageResourceOriginalImage(),
                ImageType.SMALL
            )
        } else {
            containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.original_image)
                ?.gone()
        }
    }

    private fun showPrompt(
        bottom: Int,
        prompt: String?
    ) {
        // A bottom of 0 means resolveTitle found no title, so the whole prompt container is
        // hidden.
        if (bottom <= 0) {
            containerView.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.prompt_container)
                ?.gone()
        } else {
            containerView.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.prompt_container)
                ?.visible()
            containerView.findViewById<BFTVWithIcon>(HomeResources.ViewIds.prompt_text)
                ?.let {
                    // Newlines are replaced with spaces so the prompt renders as a single line. If
                    // artworkResource is null, return@let leaves before setTextWithIcon and
                    // bindPromptIcon run, leaving the container visible but unbound.
                    it.setTextWithIcon(
                        prompt?.replace("\n".toRegex(), " ") ?: "",
                        IconType.ON_BLUR_PROMPT,
                        BFTVWithIcon.DividerType.ON_BLUR,
                        artworkResource ?: return@let
                    )
                    bindPromptIcon()
                }
        }
    }

    private fun bindPromptIcon() {
        containerView.findViewById<BFTVWithIcon>(HomeResources.ViewIds.prompt_text)
            ?.setDebouncedClickListener {
                // Tapping the prompt asks the panel's ArtworkPanelAbility to refresh; if no
                // ability is provided, the tap does nothing.
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this@ArtworkPanelBigImageAssem),
                    ArtworkPanelAbility::class.java,
                    null
                )?.refreshPanel()
            }
        containerView.findViewById<BFTVWithIcon>(HomeResources.ViewIds.prompt_text)
            ?.setOnLongClickListener {
                copyPrompt()
                // Returning true consumes the long press, so the tap listener does not also fire
                // for the same gesture.
                true
            }
    }

    private fun copyPrompt() {
        // Clipboard, toast and tracking failures are reported to APM instead of thrown; the toast
        // and the tracking still run when no clipboard manager was obtained.
        runCatching {
            val copy = containerView
                .findViewById<BFTVWithIcon>(HomeResources.ViewIds.prompt_text)?.realContent
            val clipboardManager =
                AssemProviderUtils.getActivity(this@ArtworkPanelBigImageAssem)
                    ?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager?
            val clipData = ClipData.newPlainText("", copy)
            clipboardManager?.setPrimaryClip(clipData)
            TuxToaster.show(ResourceStrings.getString(HomeResources.StringIds.copied_toast))
            ArtworkEventTracker.reportCopyPromptClick(hostContext(), hierarchyData, artwork)
        }.onFailure {
            ApmErrorReporter.report(it)
        }
    }

    // info bar
    private fun updateInfoVisibility() {
        // The bar is shown only when the current user owns the artwork and it is explicitly
        // private; a null artwork or a null private flag hides it.
        containerView.findViewById<LinearLayout?>(HomeResources.ViewIds.private_info_bar)?.visibility =
            if (artwork.isCreatedByCurrentUser && artwork?.isPrivate == true) View.VISIBLE else View.GONE
    }

    private fun trackClick() {
        ArtworkEventTracker.reportEvent(
            hostContext(),
            if (artwork.isCreatedByCurrentUser) "click_template_window_owner_img"
            else "click_template_window_img",
            hierarchyData,
            artwork
        )
    }

    /**
     * 根据面板可用高度调整图片尺寸
     */
    private fun observeLayoutChange(imageBottomSpaceAdjust: Int) {
        // The panel view is optional and only supplies the available height; without an action
        // view no resizing is installed.
        val panelView = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this),
            ArtworkPanelAbility::class.java,
            null
        )?.getPanelView()
        val actionView = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this),
            ArtworkPanelAbility::class.java,
            null
        )?.getActionView() ?: return
        // The listener runs on every global layout pass but recomputes only when the action view's
        // width or height changed since the last run.
        actionView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var lastWidth = 0
            private var lastHeight = 0
            override fun onGlobalLayout() {
                if (lastWidth == actionView.width &&
                    lastHeight == actionView.height
                ) {
                    return
                }
                lastWidth = actionView.width
                lastHeight = actionView.height
                val maxViewSize = 240.dpToPx
                // The ratio is used as width divided by height, so width = height × ratio; 0.75 is
                // used when the image has no ratio.
                val viewWHRate =
                    artworkResource?.getImageResourceRenderingImage()?.getAspectRatio() ?: 0.75f

                // Example at 1 px per dp with ratio 0.75 and a 48 px strip: 240 / 0.75 = 320, plus
                // 48 gives a natural height of 368.
                val maxHeight = (maxViewSize / viewWHRate).toInt() + imageBottomSpaceAdjust

                // The panel's own height is used once it is laid out (> 0); before that, the
                // screen height is used.
                val screenHeight = if ((panelView?.height ?: 0) > 0) {
                    panelView?.height ?: 0
                } else {
                    ScreenUtils.getScreenHeight(hostContext())
                }

                val statusHeight = ScreenUtils2.getStatusBarHeight(hostContext())

                val maxTop = 8.dpToPx

                // deviceEdge is the vertical room left for the slot. Example: 800 − 24 − 8 − 200 =
                // 568, so a 368 slot fits and the width stays at 240.
                val deviceEdge = screenHeight - statusHeight - maxTop - lastHeight

                // The image keeps 60 dp of margin on each side of the action view's width.
                val maxWidth = lastWidth - 60.dpToPx * 2

                val isContentLargerEnough = maxHeight > deviceEdge

                // When the natural height exceeds the room, width is derived from the room minus
                // the strip. Example: with deviceEdge 300, (300 − 48) × 0.75 = 189.
                val width = if (isContentLargerEnough) {
                    val viewHeight = (deviceEdge - imageBottomSpaceAdjust)
                    val distance = (viewHeight * viewWHRate).toInt()
                    distance
                } else {
                    240.dpToPx
                }
                // The result is capped at the side-margin width. In the example, min(189, 240) =
                // 189 and the height is 189 / 0.75 + 48 = 300, which exactly fills deviceEdge.
                val renderViewWidth = minOf(width, maxWidth)
                // Height follows the clamped width at the same aspect ratio, plus the prompt strip.
                val viewHeight = ((renderViewWidth) / viewWHRate).toInt() + imageBottomSpaceAdjust

                containerView.setViewSize(renderViewWidth, viewHeight)
            }
        })
    }

    companion object {
        /**
         * Converted once when the companion is initialized; it is the only non-zero strip height
         * resolveTitle returns.
         */
        private val bottomBarHeight = 48.dpToPx
    }
}
