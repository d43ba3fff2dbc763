/*
 * Binds one image resource of an artwork into a reusable detail-list cell: it sizes the render
 * container, loads the large image with loading and retry states, and sets up the origin-avatar
 * view, a bottom mask and a before/after compare animation. add2 is the entry point for each bound
 * item; onViewCreated wires the layout observer and registers the list and zoom callbacks that
 * later drive the avatar, mask and animation. Shared state is the stored binding, the last visible
 * content rect and the background color taken from the loaded image, which the mask reuses. Most
 * views are reached through findCachedView, so lookups run against containerView once per id.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.resource.kotlin.Image
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.R
import com.fenleza.business.home.databinding.ArtworkDetailCellImageAreaBinding
import com.fenleza.business.home.detailv2.ArtworkDetailActivity
import com.fenleza.business.home.detailv2.ArtworkDetailFragment
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellPinchAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ZoomCallback
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailImageItem
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailCellCompareAnimWrapper
import com.fenleza.business.home.detailv2.cell.view.ShadowGradientDrawable
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.assem.arch.reused.getProxyPosition
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.flow.butterfly.color.ArgbColor
import com.bytedance.flow.butterfly.creation.extension.EffectAnimType
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getEffectAnimTypeOfResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateDoSameCount
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.palette.FeedResourceLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.postEnterItemDisplayEvent
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.HapticFeedbackHelper
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer
import com.bytedance.flow.butterfly.widget.artwork.RenderLayoutMode
import com.bytedance.flow.butterfly.widget.bling.EtDataWrapper
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility
import androidx.core.view.updatePadding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog

/**
 * Reused slot assem that also collects ArtworkDetailImageItem values; each add2 call rebinds the
 * same views to a new item, so every per-item view state is reset or overwritten there.
 */
class ArtworkDetailResourceImageItemAssem : ReusedUISlotAssem<ArtworkDetailResourceImageItemAssem>(), ItemCollector<ArtworkDetailImageItem> {

    companion object {
        private const val TAG = "ArtworkDetailCellImageAreaAssem"
    }

    // Views looked up in the content view, cached by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Set in onViewCreated and cleared in onDestroy; every use goes through a null-safe call, so
     * callbacks that fire outside that window do nothing.
     */
    private var imageAreaBinding: ArtworkDetailCellImageAreaBinding? = null

    /**
     * Starts Unset and is replaced by applyBackgroundColor or by the color extracted from the
     * loaded image; updateMaskLayout paints non-portrait masks with it.
     */
    private var backgroundColor: ArgbColor = ArgbColor.Unset

    /**
     * Page-level item looked up from the assem tree under "page_data"; its modeId serves as the id
     * of the artwork the page is currently showing.
     */
    private val pageData: ArtworkDetailListItem? by DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
    )

    /**
     * Last content rect reported by the render container's layout observer; isBottomVisible and
     * updateMaskLayout measure against its top and bottom.
     */
    private var visibleRect: Rect = Rect()

    /**
     * Created lazily and registered with the list ability in onViewCreated, so it exists only once
     * a view has been created.
     */
    private val listCallback by lazy {
        object : ArtworkDetailListView.PageScrollListener {
            override fun onPageSelected(position: Int) {
                // Inside the object expression hashCode() is the listener's own hash, which is
                // what syncCompareAnimation compares against listCallback.
                val listenerKey = hashCode().toString()
                // Multi-image works keep the stopped animation state set in updateCompareAnim, so
                // page changes do not restart it here.
                if (getProxyItem<ArtworkDetailImageItem>().artwork.isMultiImageWork()) {
                    return
                }
                syncCompareAnimation(position, listenerKey)
            }
        }
    }

    /**
     * Zoom callback handed to the resource view-pager ability; it keeps the avatar, the mask and
     * the compare wrapper in step with zooming and scrolling.
     */
    private val areaCallback = object : ZoomCallback {
        override fun onScaleChanged(scale: Float) {
            val avatarView = imageAreaBinding?.aiView ?: return
            // The avatar fades together with the scale value, so a scale of 0.5 leaves it half
            // transparent.
            avatarView.alpha = scale
        }

        override fun onPositionChanged(offset: Int) {
            // Both the avatar visibility handler and the mask handler are registered again because
            // the position has moved.
            observeAvatarVisibility()
            imageAreaBinding?.apply {
                updateMaskLayout(this, this.imageContentRenderContainer.getRenderLayoutMode(), offset)
            }
        }

        override fun onInteractionChanged(isInteractive: Boolean) {
            // The compare wrapper is shown only while the content is interactive; when it is not,
            // the avatar and mask are hidden too.
            imageAreaBinding?.imageCompareAnimWrapper?.isVisible = isInteractive
            if (isInteractive) {
                observeAvatarVisibility()
                observeMaskVisibility()
            } else {
                imageAreaBinding?.aiView?.isVisible = false
                imageAreaBinding?.placeholderImage?.isVisible = false
            }
        }

    }

    /**
     * Registers a handler that shows the bottom mask exactly when isBottomVisible holds for the
     * reported position.
     */
    private fun observeMaskVisibility() {
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setOnPageSelected { position ->
            imageAreaBinding?.placeholderImage?.isVisible = isBottomVisible(position)
        }
    }

    /**
     * Registers a handler that decides avatar visibility on each reported position; nothing is
     * registered when the ability is absent.
     */
    private fun observeAvatarVisibility() {
        val ability = abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null) ?: return
        ability.setOnPageSelected { position ->
            val showAvatar = getProxyItem<ArtworkDetailImageItem>().isPortraitOrGroupPhoto
            // The avatar is treated as covered only when the pager has items and the position
            // falls inside the visible rect.
            val isCovered = ability.itemCount > 0 && isBottomVisible(position)
            val isPinching = abilityProvider().getAbility(IArtworkDetailCellPinchAreaAbility::class.java, null)?.getCaptionHeight() == true
            // The avatar needs all three: a portrait or group-photo item, not covered, and no
            // pinch in progress.
            imageAreaBinding?.aiView?.isVisible = showAvatar && !isCovered && !isPinching
        }
    }

    /**
     * Runs once per created view, before any add2; it wires the layout observer and the avatar
     * press handling, stores the binding and registers the callbacks.
     */
    override fun onViewCreated(view: View) {
        val binding = ArtworkDetailCellImageAreaBinding.bind(view)

        binding.imageContentRenderContainer.observeLayout(this, ArtworkRenderResourceContainer.ContentType.Image) { _, rect, insets ->
            visibleRect.set(rect)

            // The pager's item count is passed as the offset, so an absent ability means an offset
            // of 0.
            areaCallback.onPositionChanged(
                abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.itemCount ?: 0
            )

            // When the content starts above the top inset, the compare wrapper is pushed down;
            // with insets.top 100, a 40px top-offset dimen, rect.top 20 and 16dp equal to 48px,
            // the offset is 100 + 40 - 68 = 72.
            if (rect.top < insets.top) {
                val positionTranslateY = (insets.top + binding.root.context.resources.getDimension(R.dimen.artwork_detail_compare_top_offset) - (rect.top + dpToPx(16))).toFloat()
                binding.imageCompareAnimWrapper.setLayoutOffset(positionTranslateY)
            } else {
                binding.imageCompareAnimWrapper.setLayoutOffset(0f)
            }
        }
        val avatarView = binding.aiView
        val type = getProxyItem<ArtworkDetailImageItem>().resource.getArtworkType()
        // The long-press origin-avatar preview is wired only for portrait and group-photo
        // resources; other types get no listener.
        if (type == ArtworkType.Portrait || type == ArtworkType.GroupPhoto) {
            // Pressing shows the creator's digital avatar in the origin wrapper and releasing
            // fades it out again.
            avatarView.setOriginAvatarLongTopListener { _, creator, isPressed ->
                if (isPressed) {
                    // Haptic feedback and the report fire on press only, not on release.
                    HapticFeedbackHelper(avatarView.context).perform(0)
                    abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.getCaptionHeight()
                    ArtworkDetailReporter.reportViewAvatarPhoto(avatarView.context, getProxyItem<ArtworkDetailImageItem>().artwork, creator.userId, creator.nickname)
                    imageAreaBinding?.originImageRectWrapper?.apply {
                        loadImage(creator.digitalAvatar)
                        setRevealed(true)
                    } != null
                } else {
                    imageAreaBinding?.originImageRectWrapper?.setFaded(true) == Unit
                }
            }
        }

        // Installing the gradient drawable here lets updateMaskLayout update it in place instead
        // of building a new one.
        binding.placeholderImage.background = ShadowGradientDrawable()
        // Stored only after the observer and avatar listener are wired; callbacks that run before
        // this line find no binding.
        imageAreaBinding = binding

        // Registering after the binding is stored means callbacks from either ability already find
        // the views.
        abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.setAdapterListener(listCallback)
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setZoomCallback(areaCallback)
    }

    /**
     * Binds one item: the container is sized first, then either the loading state is shown
     * (unknown type or no image) or the image, corners, avatar and compare animation are set up.
     */
    override fun add2(item: ArtworkDetailImageItem) {
        updateContainerSize(item)
        val resource = item.resource
        if (resource.type == ArtworkResourceType.Unknown || resource.imageResource == null) {
            showStaticState()
            // Without a loadable image the cell ability still gets the proxy position as its top
            // inset.
            abilityProvider().getAbility(IArtworkDetailCellAbility::class.java, null)?.setTopInset(getProxyPosition())
        } else {
            updateRoundedCorners(item)
            loadLargeImage(item)
            updateOriginAvatar(item)
            updateCompareAnim(item)
        }

        // The enter-display event is posted only for the page's current artwork at proxy position
        // 0, so other cells showing the same artwork stay silent.
        if (item.artwork.artworkId == getCurrentArtworkId() && getProxyPosition() == 0) {
            postEnterItemDisplayEvent(item.artwork.baseInfo.creator.userId)
        }
    }

    /**
     * Asks the resource loader for the color of the shown image and applies it to the parent as
     * the background.
     */
    private fun bindResourceListener(artwork: Artwork, resource: ArtworkResource, uiImage: Any?) {
        FeedResourceLoader.getTaskResult(this, artwork, resource, uiImage) { key, color ->
            if (FeedResourceLoader.getTaskId(artwork, resource) == key) {
                backgroundColor = ArgbColor.fromInt(color)
                (containerView.parent as? View)?.setBackgroundColor(color)
            }
        }
    }

    /**
     * Clearing the binding turns later zoom, layout and image callbacks into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageAreaBinding = null
    }

    /**
     * Loads the item's large image into the cached drawee and tracks its progress; the retry path
     * passes isSuccess true, which clears the view's tag before loading again.
     */
    private fun loadLargeImage(item: ArtworkDetailImageItem, isSuccess: Boolean = false) {
        val largeImage: Image? = item.image

        (findCachedView(R.id.artwork_detail_large_image) as SimpleDraweeView?)
            ?.apply { if (isSuccess) tag = null }
            ?.setImage(largeImage, ImageType.LARGE, configureController = {
                it.setControllerListener(object : BaseControllerListener<Any>() {
                    // Holds the last intermediate or final image info, so a failure after any
                    // image was shown does not switch to the error view.
                    private var resultImage: Any? = null
                    private val artwork: Artwork = item.artwork
                    private val resource: ArtworkResource = item.resource

                    // An intermediate image is handled like the final one: color extraction
                    // starts, the loading view hides and the cell ability resets if this is the
                    // current artwork at position 0.
                    override fun onIntermediateImageSet(id: String?, imageInfo: Any?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        Log.d(TAG, "onIntermediateImageSet: $id, $imageInfo, ${artwork.artworkId}")
                        resultImage = imageInfo
                        bindResourceListener(artwork, resource, imageInfo)
                        hideStaticState()
                        getCurrentArtworkId()?.let { currentId ->
                            if (currentId == item.artworkId && getProxyPosition() == 0) {
                                this@ArtworkDetailResourceImageItemAssem.abilityProvider().getAbility(IArtworkDetailCellAbility::class.java, null)?.reset()
                            }
                        }
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        Log.d(TAG, "onFailure: $id, $throwable")
                        // The retry view appears only when no image at all has arrived for this
                        // request.
                        if (resultImage == null) {
                            bindClickHandler(item)
                        }
                    }

                    override fun onSubmit(id: String?, callerContext: Any?) {
                        super.onSubmit(id, callerContext)
                        Log.d(TAG, "onSubmit: ${artwork.artworkId}")
                        // At submission the activity's background color is applied and the loading
                        // animation starts, so the cell has a color before extraction finishes.
                        applyBackgroundColor(ArtworkDetailActivity.getBackgroundColor())
                        showStaticState()
                    }

                    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        Log.d(TAG, "onFinalImageSet: $id, $imageInfo, ${artwork.artworkId}")
                        resultImage = imageInfo
                        bindResourceListener(artwork, resource, imageInfo)
                        hideStaticState()
                        getCurrentArtworkId()?.let { currentId ->
                            if (currentId == item.artworkId && getProxyPosition() == 0) {
                                this@ArtworkDetailResourceImageItemAssem.abilityProvider().getAbility(IArtworkDetailCellAbility::class.java, null)?.reset()
                            }
                        }
                    }
                })
            })
    }

    /**
     * Treats the reported value as a coordinate: with a visible bottom of 1200, a value of 900
     * gives true, while 0 or 1300 give false.
     */
    private fun isBottomVisible(position: Int): Boolean {
        return position > 0 && position < visibleRect.bottom
    }

    /**
     * Keeps the field and the parent view's background set to the same color.
     */
    private fun applyBackgroundColor(color: Int) {
        backgroundColor = ArgbColor.fromInt(color)
        (containerView.parent as? View)?.setBackgroundColor(color)
    }

    /**
     * Sizes the render container for the item; nothing happens when the container is not in the
     * layout.
     */
    private fun updateContainerSize(item: ArtworkDetailImageItem) {
        val container = findCachedView(R.id.render_container) as ArtworkRenderResourceContainer?
            ?: return

        // Bottom padding is the caption area's height when that ability exists, otherwise base
        // padding plus bottom margin.
        val offset = abilityProvider().getAbility(IArtworkDetailCellCaptionAreaAbility::class.java, null)?.getCaptionHeight()
            ?: (ArtworkCellLayoutUtils.getBasePadding() + ArtworkCellLayoutUtils.getBottomMargin())
        container.updatePadding(bottom = offset)

        // Content height is top margin plus caption height plus cell height minus bottom margin,
        // with the inset from the layout utils.
        container.updateContentArea(ArtworkCellLayoutUtils.getContentInset(container.context), ArtworkCellLayoutUtils.getTopMargin() + ArtworkCellLayoutUtils.getCaptionHeight(item.artwork) + ArtworkCellLayoutUtils.getCellHeight(container.context, item.artwork) - ArtworkCellLayoutUtils.getBottomMargin())

        item.artwork.getFirstResourceImage()?.let {
            // The first image's size becomes a ratio label, so a 1080 by 1920 image yields
            // "1080:1920".
            container.setAspectRatioText(it.width.toString() + ":" + it.height)
        }
    }

    /**
     * Corners are rounded in every render layout mode except Portrait.
     */
    private fun updateRoundedCorners(item: ArtworkDetailImageItem) {
        (findCachedView(R.id.rounded_container) as RoundedFrameLayout?)
            ?.setRoundEnabled(imageAreaBinding?.imageContentRenderContainer?.getRenderLayoutMode() != RenderLayoutMode.Portrait)
    }

    /**
     * Registers the avatar visibility handler first, then binds avatars only when the avatar view
     * is already visible at this moment.
     */
    private fun updateOriginAvatar(item: ArtworkDetailImageItem) {
        observeAvatarVisibility()
        if (imageAreaBinding?.aiView?.isVisible == true) {
            imageAreaBinding?.aiView?.bindAvatars(item) { isCocreator ->
                if (item.artwork.isOfficial()) {
                    return@bindAvatars
                }
                val fragment = hostFragment()?.parentFragment as? ArtworkDetailFragment
                if (fragment != null && fragment.isCommonAbilityEnabled) {
                    // The report type depends on whether the clicked avatar belongs to a
                    // co-creator; a missing creator id is sent as 0.
                    val type = if (isCocreator) "artwork_cocreator_avatar" else "browse_avatar"
                    val userId = item.artwork.baseInfo.creator.userId
                    ArtworkDetailReporter.reportProfileClick(hostContext(), type, userId ?: 0L, item.artwork)
                }
            }
        }
    }

    /**
     * Sets up the before/after compare wrapper; only OUT_PAINTING and STYLE resources keep it,
     * every other type gets it hidden with its long-press listener cleared.
     */
    private fun updateCompareAnim(item: ArtworkDetailImageItem) {
        val animType = item.resource.getEffectAnimTypeOfResource()

        val hasEffectWork: Boolean = animType == EffectAnimType.OUT_PAINTING || animType == EffectAnimType.STYLE
        if (hasEffectWork.not()) {
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.onLongPressPreListener = null
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.gone()
            return
        }
        // Single-image works are armed for auto play; multi-image works start stopped and are not
        // restarted by page changes.
        val isSingleMode = item.artwork.isMultiImageWork().not()
        if (isSingleMode) {
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.apply {
                setAnimationPlayStatus(IComparedAnimAbility.CompareAnimStatus.ANIMATION_READY_TO_AUTO_PLAY)
                // Playback starts on the next animation frame and only when this item is the
                // page's current artwork.
                getCurrentArtworkId()?.takeIf { it == item.artworkId }?.let {
                    postOnAnimation {
                        playWrapperAnimation(this)
                    }
                }
            }
        } else {
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.apply {
                setAnimationPlayStatus(IComparedAnimAbility.CompareAnimStatus.ANIMATION_STOPPED)
            }
        }
        val largeImage = item.image
        val imageUrl = largeImage?.largeUrl

        (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.visible()
        (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.apply {
            // isAiPicture is true for STYLE and false for OUT_PAINTING, the only two types that
            // reach this point.
            val isAiPicture = animType != EffectAnimType.OUT_PAINTING
            val templateLargeUrl = item.previewImage?.largeUrl
            val workId = item.artworkId
            val token = item.imageId
            // A missing image URL is sent as an empty string and a missing do-same count as 0 in
            // the tracking wrapper.
            this.bindCompareData(isAiPicture, imageUrl, templateLargeUrl, false, isSingleMode,
                   EtDataWrapper(
                       workId,
                       0L,
                       imageUrl ?: "",
                       token,
                       item.resource.getTemplateDoSameCount() ?: 0L,
                   ))
        }

        (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.onLongPressPreListener = {
            abilityProvider().getAbility(IArtworkDetailCellPinchAreaAbility::class.java, null)?.resetPinch()
        }
    }

    /**
     * Starts playback on the given wrapper; updateCompareAnim calls it from a posted frame
     * callback.
     */
    private fun playWrapperAnimation(view: ArtworkDetailCellCompareAnimWrapper) {
        view.setPlaying(true)
    }

    /**
     * Swaps the loading view for the error view and makes a tap report the retry and reload the
     * image.
     */
    private fun bindClickHandler(item: ArtworkDetailImageItem) {
        (findCachedView(R.id.layout_loading) as FrameLayout?)?.gone()
        (findCachedView(R.id.layout_load_error) as LinearLayout?)?.visible()
        (findCachedView(R.id.layout_load_error) as LinearLayout?)?.setDebouncedClickListener {
            ArtworkDetailReporter.reportExposeArtworkRetry(hostContext())
            // Reloading reuses the same item, so the new request reports to a fresh controller
            // listener.
            loadLargeImage(item, isSuccess = true)
        }

    }

    /**
     * Registers a handler that, on each reported position, sizes and colors the bottom mask and
     * lifts the avatar clear of it.
     */
    private fun updateMaskLayout(binding: ArtworkDetailCellImageAreaBinding, renderLayoutMode: RenderLayoutMode, offset: Int) {

        val ability = abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null) ?: return
        ability.setOnPageSelected { position ->
            val keepBottomVisibleState = isBottomVisible(position)
            if (!keepBottomVisibleState) {
                binding.placeholderImage.isVisible = false
                binding.aiView.updatePaddingRelative(bottom = 0)
                return@setOnPageSelected
            }
            binding.aiView.updatePaddingRelative(bottom = 0)
            // For example, position 900 and offset 100 give a visible height of 800.
            val totalVisibleHeight = position - offset
            if (totalVisibleHeight > 0) {

                if (visibleRect.bottom > totalVisibleHeight) {
                    // Continuing that example, with visibleRect.top 200 and an avatar bottom of
                    // 700 the source is 900; with a 24px margin the target is 776, so the avatar
                    // gets 124px of bottom padding.
                    val sourceOffset = visibleRect.top + binding.aiView.bottom
                    val targetOffset = totalVisibleHeight - binding.root.context.resources.getDimensionPixelSize(R.dimen.artwork_detail_avatar_bottom_margin)
                    if (targetOffset < sourceOffset) {
                        binding.aiView.updatePaddingRelative(bottom = sourceOffset - targetOffset)
                    }
                }
            }
            // Mask height is the part of the rect below the position, so a bottom of 1200 and
            // position 900 give 300 plus the extra-height dimen.
            val height = visibleRect.bottom - position
            // Portrait layouts use a black mask; other modes use the extracted background color.
            val color = if (renderLayoutMode == RenderLayoutMode.Portrait) ArgbColor.parse("black") else backgroundColor
            binding.placeholderImage.apply {
                updateLayoutParams {
                    this.height = height + context.resources.getDimensionPixelSize(R.dimen.artwork_detail_mask_extra_height)
                }
                isVisible = true
                (background as? ShadowGradientDrawable)?.update(color.rawValue, renderLayoutMode == RenderLayoutMode.Portrait)
                    ?: run {
                        background = ShadowGradientDrawable().also { it.update(color.rawValue, renderLayoutMode == RenderLayoutMode.Portrait) }
                    }
            }
        }
    }

    /**
     * Shows the loading layout with its animation and hides the error layout.
     */
    private fun showStaticState() {
        (findCachedView(R.id.layout_load_error) as LinearLayout?)?.gone()
        (findCachedView(R.id.layout_loading) as FrameLayout?)?.visible()
        (findCachedView(R.id.lottie_loading) as LottieAnimationView?)?.playAnimation()
    }

    /**
     * Hides both the loading and error layouts and stops the loading animation.
     */
    private fun hideStaticState() {
        (findCachedView(R.id.layout_load_error) as LinearLayout?)?.gone()
        (findCachedView(R.id.layout_loading) as FrameLayout?)?.gone()
        (findCachedView(R.id.lottie_loading) as LottieAnimationView?)?.cancelAnimation()
    }

    /**
     * Null when no page data is provided, in which case every current-artwork check fails.
     */
    private fun getCurrentArtworkId(): Long? {
        return pageData?.modeId
    }

    // Plays the compare animation only when this cell shows the list's current artwork
    private fun syncCompareAnimation(position: Int, listenerKey: String) {
        // Calls from listCallback always pass this check, since the key is the listener's own
        // hash.
        if (listenerKey == listCallback.hashCode().toString()) {
            // When the list reports no current item, the wrapper is hidden and stopped below.
            val currentItem = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.currentItem
            if (currentItem != null) {
                val currentArtworkId = currentItem.artwork?.baseInfo?.artworkId
                val itemArtworkId = getProxyItem<ArtworkDetailImageItem>().artwork?.baseInfo?.artworkId
                if (currentArtworkId == itemArtworkId) {
                    ALog.d("jdoe", " \u76f8\u7b49,\u64ad!, position:$position")
                    (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.alpha = 1.0f
                    (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.setPlaying(true)
                    return
                }
            }
            ALog.d("jdoe", " \u4e0d\u76f8\u7b49,\u53d6\u6d88\u52a8\u753b!, position:$position")
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.alpha = 0.0f
            (findCachedView(R.id.compare_anim_wrapper) as ArtworkDetailCellCompareAnimWrapper?)?.stopAnimation()
        }
    }

    /**
     * Memoizes lookups under the view id; a missing view is not stored, so the next call searches
     * again.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Layout whose ids findCachedView and the generated binding resolve.
     */
    override fun getLayoutId(): Int {
        return R.layout.artwork_detail_cell_image_area
    }
}
