/*
 * Shows one video page in the artwork detail list as a reused slot. When add2 receives an item,
 * the slot preloads the video model, pads the player area, sizes the content area and loads a
 * color for corners and background. It also shows a rounded cover image. onViewCreated creates the
 * binding, copies the video bounds reported by the resource container into contentBounds, and
 * wires the pager ability's page, zoom and interaction callbacks to the gradient mask pvMask. bind
 * attaches a SimPlayerController and plays only once a binding exists; awaitContentView lets
 * callers suspend until then. Comment transition events for this artwork drive the container's
 * background alpha.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.Attrs
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.anim.CommentTransitionEvent
import com.fenleza.business.home.databinding.ArtworkDetailCellResourceVideoItemBinding
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ItemSelectionListener
import com.fenleza.business.home.detailv2.cell.ability.ZoomCallback
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.cell.view.ShadowGradientDrawable
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.assem.arch.reused.proxyItem
import com.bytedance.assem.arch.reused.proxyPosition
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.flow.butterfly.color.ArgbColor
import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.flow.butterfly.extensions.setClipOutline
import com.bytedance.flow.butterfly.feed.palette.FeedResourceLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.postEnterItemDisplayEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.util.logError
import com.fenleza.business.home.HomeResources
import com.facebook.drawee.controller.BaseControllerListener
import android.graphics.drawable.Animatable
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer.ContentType
import com.bytedance.flow.butterfly.widget.artwork.RenderLayoutMode
import com.bytedance.services.apm.api.ApmErrorReporter
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Most members start by checking binding, which is null before onViewCreated succeeds and again
 * after onAssemDestroy, so view work is skipped in those windows; getPlayViewContainer hands the
 * resource container to the player.
 */
class ArtworkDetailResourceVideoItemAssem :
    ReusedUISlotAssem<ArtworkDetailResourceVideoItemAssem>(),
    PlayViewHolder,
    ItemSelectionListener,
    ItemCollector<ArtworkDetailVideoItem> {

    /**
     * Assigned only after bind and the layout observer in onViewCreated succeed, and cleared in
     * onAssemDestroy.
     */
    private var binding: ArtworkDetailCellResourceVideoItemBinding? = null

    /**
     * Created on a Start comment event and never started here; Update events seek it by play time,
     * and End drops it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Holds the observer last registered so unregisterCommentListener can remove exactly that
     * instance.
     */
    private var commentObserver: Observer<CommentTransitionEvent>? = null

    /**
     * Continuations parked by awaitContentView until the binding exists; the synchronized wrapper
     * guards each add, copy and clear.
     */
    private val awaitContentViewJobs =
        Collections.synchronizedList(arrayListOf<Continuation<Unit>>())

    /**
     * Last color produced by loadResource, transparent until the first load; used as the mask
     * gradient color in non-Portrait layouts.
     */
    private var cachedColor: ArgbColor = ArgbColor.fromInt(Color.TRANSPARENT)

    /**
     * Updated in place from observeLayout; its bottom is compared with pager offsets to decide
     * whether the mask shows and how tall it is.
     */
    private val contentBounds: Rect = Rect()

    /**
     * Read afresh on every access from the "page_data" item; null when that value is missing, so
     * the check in add2 then only matches an artwork id that is also null.
     */
    private val pageArtworkId: Long?
        get() = DeferredValue(
            false,
            lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
        ).value?.modeId

    private fun resumeAwaitingJobs() {
        // Copying and then clearing before resuming means a continuation is resumed once, even if
        // resumeAwaitingJobs runs again later.
        awaitContentViewJobs.toList().also {
            awaitContentViewJobs.clear()
        }.forEach { job ->
            job.resumeSafely(Unit)
        }
    }

    private fun registerCommentListener() {
        // Removing the previous observer first keeps repeated selections of the same item from
        // stacking several observers.
        unregisterCommentListener()
        val observer = Observer<CommentTransitionEvent> {
            handleCommentTransition(it)
        }
        CommentTransitionEvent::class.java.observe2(this, observer)
        commentObserver = observer
    }

    private fun unregisterCommentListener() {
        commentObserver?.let { CommentTransitionEvent::class.java.removeObserver2(it) }
    }

    private val resourceContainer: ArtworkRenderResourceContainer?
        get() = binding?.resourceContainer

    /**
     * Gets a color for the resource in one of two ways and stores it in cachedColor before passing
     * it to onResult.
     */
    private fun loadResource(
        artwork: Artwork,
        resource: ArtworkResource,
        initial: Any?,
        blocking: Boolean,
        onResult: (Int) -> Unit
    ) {
        // The blocking path hands the already loaded image (initial) to the loader, and the color
        // arrives through the callback.
        if (blocking) {
            FeedResourceLoader.getTaskResult(this, artwork, resource, initial) { _, color ->
                cachedColor = ArgbColor.fromInt(color)
                onResult(color)
            }
        } else {
            // The non-blocking path returns at once; the lambda supplies transparent as the
            // fallback color.
            val result = FeedResourceLoader.getColor(artwork, resource) {
                Color.TRANSPARENT
            }
            cachedColor = ArgbColor.fromInt(result)
            onResult(result)
        }
    }

    /**
     * Installs a page-selected handler on the pager ability that sizes the mask from the pager
     * offset down to the bottom of the video content.
     */
    private fun applyRenderLayout(mode: RenderLayoutMode) {
        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityScope(this),
            IArtworkDetailCellResourceVPAreaAbility::class.java,
            null
        )?.run {
            setOnPageSelected { offset ->
                val theBinding = binding ?: return@setOnPageSelected
                // Offset 0, or an offset at or below the content bottom, hides the mask and skips
                // resizing.
                if (!isBelowContentBottom(offset)) {
                    theBinding.pvMask.apply {
                        visibility = View.GONE
                    }
                    return@setOnPageSelected
                }
                // Example: content bottom 1200 and offset 900 give a 300 px gradient; the extra
                // dimen is added on top, and the bottom margin of container height minus 1200
                // lines the mask's bottom up with the content bottom.
                val theGradientHeight = contentBounds.bottom - offset
                // Portrait uses black; other modes reuse the color from the most recent
                // loadResource.
                val bgColor = if (mode == RenderLayoutMode.Portrait) {
                    ArgbColor.parse("black")
                } else {
                    cachedColor
                }
                theBinding.pvMask.apply {
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.height =
                        theGradientHeight + context.resources.getDimensionPixelSize(
                            R.dimen.artwork_detail_mask_extra_height
                        )
                    layoutParams.bottomMargin =
                        theBinding.resourceContainer.height - contentBounds.bottom
                    this.layoutParams = layoutParams
                    visibility = View.VISIBLE
                }
                val drawable =
                    theBinding.pvMask.background as? ShadowGradientDrawable
                // onViewCreated installs a ShadowGradientDrawable, so normally it is updated in
                // place; a new one is created only if the background was replaced.
                if (drawable != null) {
                    drawable.update(bgColor.rawValue, mode == RenderLayoutMode.Portrait)
                } else {
                    theBinding.pvMask.background =
                        ShadowGradientDrawable().apply {
                            update(bgColor.rawValue, mode == RenderLayoutMode.Portrait)
                        }
                }
            }
        }
    }

    private fun isBelowContentBottom(offset: Int): Boolean {
        // Example: with content bottom 1200, offset 900 returns true, while 0, 1200 and 1300
        // return false.
        return offset != 0 && contentBounds.bottom > offset
    }

    /**
     * Installs a page-selected handler that only toggles mask visibility with the same rule as
     * applyRenderLayout and leaves its size unchanged.
     */
    private fun updateMaskVisibility() {
        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityScope(this),
            IArtworkDetailCellResourceVPAreaAbility::class.java,
            null
        )?.run {
            setOnPageSelected { offset ->
                val mask = binding?.pvMask ?: return@setOnPageSelected
                mask.visibility = if (isBelowContentBottom(offset)) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setVideoCornerAndColor(color: Int) {
        val theBinding = binding ?: return
        val item = theBinding.videoItem
        val cornerRadius = theBinding.root.resources.getDimension(HomeResources.DimenIds.cornerRadius)
        // The container gets the radius together with the loaded color; the mask is then clipped
        // to the same rounded rectangle, or unclipped when the radius is zero.
        theBinding.resourceContainer.setCornerRadius(cornerRadius, color)
        theBinding.pvMask.apply {
            if (cornerRadius > 0f) {
                setClipOutline(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0, 0, view.width, view.height, cornerRadius
                        )
                    }
                })
            } else {
                clipToOutline = false
            }
        }
    }

    /**
     * Paints the parent view behind this slot; add2 calls it with the color derived from the
     * loaded cover image.
     */
    private fun applyParentBackgroundColor(color: Int) {
        (containerView.parent as? View)?.setBackgroundColor(color)
    }

    private fun handleCommentTransition(event: CommentTransitionEvent) {
        val artworkId = event.artworkId
        val currentArtworkId = proxyItem.artworkId
        // Events carry an artwork id, so pages that are not showing this slot's artwork ignore
        // them.
        if (artworkId != currentArtworkId) {
            return
        }
        when (event.type) {
            CommentTransitionEvent.Type.Start -> {
                // isCommentExit set to null counts as false, so only an explicit exit animates
                // toward transparent.
                animator = resourceContainer?.transitionBackgroundToAlpha(
                    toTransparent = event.isCommentExit == true
                )?.apply {
                    duration = 300
                }
            }
            CommentTransitionEvent.Type.Update -> {
                val params = event.params ?: return
                val theAnimator = animator ?: return
                // The animator is driven by seeking rather than running, which keeps the
                // background alpha in step with the comment transition's play time; Update events
                // are ignored before Start or after End.
                theAnimator.currentPlayTime = params.playTime.toLong()
            }
            CommentTransitionEvent.Type.End -> {
                animator = null
            }
            else -> {
                // nothing to do
            }
        }
    }

    override fun finish() {
        // Stops comment events from reaching a slot that has finished.
        unregisterCommentListener()
    }

    // Suspends until the content view binding has been created.
    suspend fun awaitContentView() {
        // Fast path when the view already exists.
        if (binding != null) {
            return
        }
        // The check is repeated inside the block, because the binding may have been set between
        // the first check and suspension; otherwise the continuation waits for resumeAwaitingJobs.
        suspendCancellableCoroutine<Unit> { cont ->
            if (binding != null) {
                cont.resumeSafely(Unit)
                return@suspendCancellableCoroutine
            }
            awaitContentViewJobs.add(cont)
        }
    }

    override fun onItemSelected(offset: Int, value: ArtworkDetailResourceItem?) {
        // Only a selection whose artwork matches this slot's item starts comment listening; a null
        // value is ignored.
        if (value != null && proxyItem.artworkId == value.artworkId) {
            registerCommentListener()
        }
    }

    override fun onViewCreated(view: View) {
        // If binding fails, the error is logged and reported, binding stays null, and the ability
        // wiring below still runs.
        runCatching {
            val theBinding = ArtworkDetailCellResourceVideoItemBinding.bind(view)
            theBinding.resourceContainer.observeLayout(
                this,
                ContentType.Video
            ) { _, bounds, _ ->
                contentBounds.set(bounds)
            }
            theBinding.pvMask.background = ShadowGradientDrawable()
            // The binding is set before waiters resume so their code sees a non-null binding.
            this@ArtworkDetailResourceVideoItemAssem.binding = theBinding
            resumeAwaitingJobs()
        }.onFailure {
            ALog.e("ArtworkVideoItemAssem", "Fail to retrieve data-binding inst for artwork video item", it)
            ApmErrorReporter.reportException(it)
        }
        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityScope(this),
            IArtworkDetailCellResourceVPAreaAbility::class.java,
            null
        )
            ?.run {
                bind(
                    this@ArtworkDetailResourceVideoItemAssem,
                    this@ArtworkDetailResourceVideoItemAssem
                )
                // When the pager settles on a different artwork, this slot stops listening for
                // comment events.
                setPageChangeListener(object : IArtworkDetailCellResourceVPAreaAbility.PageChangeListener {
                    override fun onPageScrolled(currentPageArtworkId: Long, position: Int) {
                        if (proxyItem.artworkId != currentPageArtworkId) {
                            this@ArtworkDetailResourceVideoItemAssem.unregisterCommentListener()
                        }
                    }
                })
            }

        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityScope(this),
            IArtworkDetailCellResourceVPAreaAbility::class.java,
            null
        )
            ?.run {
                // Zoom changes fade the mask via alpha, position changes recompute the mask layout
                // for the container's current render mode, and disabling interaction hides the
                // mask until it is enabled again.
                setZoomCallback(object : ZoomCallback {
                    override fun onScaleChanged(alpha: Float) {
                        binding?.pvMask?.alpha = alpha
                    }

                    override fun onPositionChanged(gradientHeight: Int) {
                        binding?.run { applyRenderLayout(resourceContainer.getRenderLayoutMode()) }
                    }

                    override fun onInteractionChanged(enable: Boolean) {
                        if (enable) {
                            updateMaskVisibility()
                        } else {
                            binding?.pvMask?.visibility = View.GONE
                        }
                    }
                })
            }
    }

    override fun add2(item: ArtworkDetailVideoItem) {
        // Preloading happens only for a non-empty video model; a failure is logged and the rest of
        // add2 continues.
        val tags = item.getVideoModel().emptyToNull()
        if (tags != null) {
            runCatching {
                AssemProviderUtils.findAbility(
                    AssemProviderUtils.abilityScope(this),
                    IArtworkDetailListAbility::class.java,
                    null
                )?.player?.preload(tags)
            }.onFailure {
                "ArtworkVideoItemAssem".logError(it) { "player start failed" }
            }
        }
        val resource = item.resource
        val image = item.artwork.getFirstResourceImage()
        binding?.also { theBinding ->
            theBinding.setVariable(Attrs.item, item)
            // Bottom padding is the caption height from the caption ability, or, when that ability
            // is absent, the bottom margin plus the avatar offset for this artwork.
            val userLayout = theBinding.playerContainer
            userLayout.setPaddingRelative(
                userLayout.paddingStart,
                userLayout.paddingTop,
                userLayout.paddingEnd,
                AssemProviderUtils.findAbility(
                    AssemProviderUtils.abilityScope(this),
                    IArtworkDetailCellCaptionAreaAbility::class.java,
                    null
                )
                    ?.getCaptionHeight() ?: ArtworkCellLayoutUtils.run {
                    getBottomMargin() + getAvatarOffset(
                        theBinding.root.context,
                        item.artwork
                    )
                }
            )
            theBinding.resourceContainer.run {
                // The second argument sums top margin, caption height and cell height, then
                // subtracts the avatar offset.
                updateContentArea(
                    ArtworkCellLayoutUtils.getContentInset(context),
                    ArtworkCellLayoutUtils.getTopMargin() + ArtworkCellLayoutUtils.getCaptionHeight(
                            item.artwork
                        ) + ArtworkCellLayoutUtils.getCellHeight(
                            context,
                            item.artwork
                        ) - ArtworkCellLayoutUtils.getAvatarOffset(context, item.artwork)
                )
                // A missing image or dimension yields "0", for example "0:0", which keeps the ratio.
                setAspectRatioText("${image?.width ?: 0}:${image?.height ?: 0}")
            }
            // The non-blocking color is available immediately, so corners and container color are
            // set before the cover image loads.
            loadResource(
                artwork = item.artwork,
                resource = resource,
                initial = null,
                blocking = false
            ) { color ->
                setVideoCornerAndColor(color)
            }
            // The video's model is parsed ahead of play.
            lifecycleScope.launchSafely {
                // Launched on the slot's lifecycle scope, so it is tied to that lifecycle.
                item.withVideoModel { }
            }
        }
        // The cover uses the same corner radius as the container; the !! is only evaluated after
        // binding was non-null earlier in the same safe-call chain.
        binding
            ?.preViewImageCover
            ?.hierarchy
            ?.setRoundingParams(
                RoundingParams.fromCornersRadius(
                    binding!!.root.resources.getDimension(HomeResources.DimenIds.cornerRadius)
                )
            )
        binding
            ?.preViewImageCover
            ?.setImage(image, ImageType.LARGE, configureController = {
                it.setControllerListener(object : BaseControllerListener<Any>() {
                    // Once the final cover image is set, the color is derived again from that
                    // image and painted on the parent background.
                    override fun onFinalImageSet(id: String?, loaded: Any?, animatable: Animatable?) {
                        loadResource(item.artwork, item.resource, loaded, true) { color ->
                            applyParentBackgroundColor(color)
                        }
                    }
                })
            })
        // Only the page's own artwork at position 0 posts the enter-display event.
        if (item.artwork.artworkId == pageArtworkId && proxyPosition == 0) {
            postEnterItemDisplayEvent(item.artwork.baseInfo?.creator?.userId)
        }
    }

    fun bind(playerHolder: SimPlayerController): Boolean {
        // Without a binding there is no container to host the player, so the method returns false
        // and attachHost is not called.
        binding ?: return false
        // The container takes the player and playback starts only when attachHost reports success.
        return playerHolder.attachHost(this).also { r ->
            if (r) {
                resourceContainer?.bindSimPlayerController(playerHolder)
                play(playerHolder, proxyItem)
            }
        }
    }

    /** The page's video plays in the frame the player took; the loading animation shows until its first frame. */
    private fun play(playerHolder: SimPlayerController, item: ArtworkDetailVideoItem) {
        // The session is keyed by the item's cache key and gets both the video model and a URL.
        playerHolder.play { session ->
            session.videoId = item.getCacheKey()
            session.setVideoModel(item.getVideoModel())
            session.addUrl(item.getVideoUrl())
            session.withCallbacks {
                it.setOnFirstFrame { _, _ -> item.vsLoading = false }
            }
        }
    }

    override fun layoutId() = R.layout.artwork_detail_cell_resource_video_item

    override fun onAssemDestroy() {
        // Clearing the binding before super means callbacks that run afterward find it null and
        // return early.
        binding = null
        super.onAssemDestroy()
    }

    override fun getPlayViewContainer(): FrameLayout? {
        return resourceContainer
    }

    override fun onDestroy() {
        super.onDestroy()
        // Providers registered for this slot are cleared after the base destroy logic has run.
        AssemProviderUtils.clearProvider(this)
    }

    companion object
}
