/*
 * Stands in for an artwork detail page during its enter and exit transitions by showing a still
 * image of the artwork inside a render container. That image can be seeded with a bitmap taken
 * from a reused view. onViewCreated binds the first resource of the item's artwork and starts
 * listening for transition events that move the exit target, and bindResource can later rebind
 * with a reused view and record its on-screen bounds. During a drag, updateExitTransition scales
 * and moves the image and fades the background. Afterwards either resetExitTransition snaps it
 * back, or continueExitTransition flies it into the stored target and posts a DetailActivityInfo
 * event when done.
 */
package com.fenleza.business.home.detailv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType

import com.fenleza.business.home.R
import com.fenleza.business.home.databinding.ArtworkDetailFakeFragmentBinding
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideDirection
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideExitParams
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.animation.OutlineRadiusProperty
import com.bytedance.flow.butterfly.extensions.captureBitmap
import com.bytedance.flow.butterfly.feed.palette.FeedResourceLoader
import com.bytedance.flow.butterfly.imageviewer.loadLargeImage
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.ArtworkDetailTransition
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.DetailActivityInfo
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.utils.getPlaceholderHeight
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.facebook.drawee.generic.RoundingParams

import kotlin.math.max
import kotlin.math.sqrt

class ArtworkDetailFakeFragment : Fragment() {
    /**
     * Views found by id, filled by findViewCached and emptied in onDestroyView so views from a
     * destroyed hierarchy are not handed out again.
     */
    private val viewCache = mutableMapOf<Int, View>()
    init {
        MethodCollector.i(9184)
    }
    /**
     * Set only after the first bindArtwork in onViewCreated and cleared in onDestroyView; while it
     * is null, bindResource records bounds but binds nothing.
     */
    private var binding: ArtworkDetailFakeFragmentBinding? = null
    /**
     * Read once from the "item" argument, using the typed getParcelable on Android 13 and later
     * and the deprecated form below it; null when there are no arguments.
     */
    private val itemLazy: ArtworkDetailListItem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("item", ArtworkDetailListItem::class.java)
            } else {
                @Suppress("deprecation")
                it.getParcelable<ArtworkDetailListItem>("item")
            }
        }
    }
    companion object {
        /**
         * Stores the item under the same "item" key that itemLazy reads back.
         */
        fun newInstance(artworkDetailListItem: ArtworkDetailListItem): ArtworkDetailFakeFragment = ArtworkDetailFakeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("item", artworkDetailListItem)
            }
        }
    }
    /**
     * On-screen rect of the reused view from bindResource; until then it is empty, so exit math
     * falls back to the screen width and an origin of (0, 0).
     */
    private var bounds = Rect()
    init {
        MethodCollector.o(9184)
    }

    private var containerView: View? = null
    private var artworkView: View? = null
    /**
     * Taken from the artwork in bindArtwork; used both for the image's rounded corners and as the
     * start radius of the outline animation on exit.
     */
    private var cornerRadius = 0f
    /**
     * Starts as the item's exitEndLocation and is replaced by matching transition events; while
     * null, continueExitTransition animates nothing.
     */
    private var transitionLocation: IArtworkDetailService.TransitionLocation? = null
    /**
     * True from the start of continueExitTransition's image animation until that animation ends.
     */
    private var exiting = false

    /**
     * Turns on outline clipping so the animated radius is visible, then runs the radius from
     * source to target over 200 ms.
     */
    private fun animateOutline(view: View, sourceRadius: Float, targetRadius: Float): ObjectAnimator {
        view.clipToOutline = true

        val animator = ObjectAnimator.ofFloat(view, OutlineRadiusProperty(sourceRadius), sourceRadius, targetRadius).apply {
            duration = 200
        }
        animator.start()
        return animator
    }

    private fun bindArtwork(binding: ArtworkDetailFakeFragmentBinding, artwork: Artwork?, resource: ArtworkResource?, reusedView: View?) {
        MethodCollector.i(9414)
        val image = resource?.getFirstRenderingImage()
        cornerRadius = artwork.getPlaceholderHeight()

        val renderContainer: ArtworkRenderResourceContainer = binding.rootLayoutFake
        val commonDetailLayoutParams = ArtworkCellLayoutUtils
        // The avatar offset added to the bottom margin here is subtracted from the second padding
        // value below, so the content keeps its place while the margin grows.
        renderContainer.setMargins(
            null,
            null,
            null,
            commonDetailLayoutParams.getBottomMargin() +
                    commonDetailLayoutParams.getAvatarOffset(renderContainer.context, artwork)
        )
        renderContainer.setPaddings(
            commonDetailLayoutParams.getContentInset(renderContainer.context),
            commonDetailLayoutParams.getTopMargin() +
                    commonDetailLayoutParams.getCaptionHeight(artwork) +
                    commonDetailLayoutParams.getCellHeight(renderContainer.context, artwork) -
                    commonDetailLayoutParams.getAvatarOffset(renderContainer.context, artwork)
        )
        // With no image both sizes are 0, giving the aspect text "0:0".
        val width = image?.width ?: 0
        val height = image?.height ?: 0
        renderContainer.setRenderContentType(if (resource?.type == ArtworkResourceType.VideoResource) ArtworkRenderResourceContainer.ContentType.Video else ArtworkRenderResourceContainer.ContentType.Image)
        renderContainer.setAspectRatioText(buildString {
            append(width)
            append(":")
            append(height)
        })
        containerView = renderContainer
        val imageView = binding.bigImageCoverFake
        imageView.hierarchy?.let {
            it.setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius))
            // Capturing can throw; a failure is reported and the image simply has no placeholder.
            // A TextureView frame is read through its own bitmap getter instead of a generic
            // capture.
            runCatching {
                val bitmap = when (reusedView) {
                    is TextureView -> reusedView.bitmap
                    null -> null
                    else -> reusedView.captureBitmap()
                }
                if (bitmap != null) {
                    it.setPlaceholderImage(BitmapDrawable(imageView.resources, bitmap))
                }
            }.onFailure {
                ApmErrorReporter.report(it)
            }
        }
        imageView.loadLargeImage(image)
        val params = imageView.layoutParams as ArtworkRenderResourceContainer.LayoutParams
        // Video content makes the image fill the container; image content is laid out by the
        // container as the rendered image.
        if (resource?.type == ArtworkResourceType.VideoResource) {
            params.layoutContent = ArtworkRenderResourceContainer.ChildLayoutContent.Unset
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.layoutContent = ArtworkRenderResourceContainer.ChildLayoutContent.RenderImage
        }
        imageView.layoutParams = params
        artworkView = imageView
        // The default color shows at once and the loader's callback replaces it when a color
        // resolves.
        applyBackgroundColor(ArtworkDetailActivity.getBackgroundColor())
        // A resolved color of 0 falls back to the default background color.
        FeedResourceLoader.getTaskResult(this, artwork, resource, null) { _, resolvedColor ->
            applyBackgroundColor(if (resolvedColor != 0) { resolvedColor } else { ArtworkDetailActivity.getBackgroundColor() })
        }
        MethodCollector.o(9414)
    }

    /**
     * Records where the reused view sits on screen; a null view leaves an empty rect at (0, 0).
     * Called before the view exists, it only updates bounds.
     */
    fun bindResource(artwork: Artwork?, resource: ArtworkResource?, reusedView: View?) {
        val location = IntArray(2)
        reusedView?.getLocationOnScreen(location)
        bounds = Rect().apply {
            set(
                location[0],
                location[1],
                location[0] + (reusedView?.width ?: 0),
                location[1] + (reusedView?.height ?: 0)
            )
        }
        binding?.let {
            bindArtwork(it, artwork, resource, reusedView)
        }
    }

    private fun applyBackgroundColor(color: Int) {
        MethodCollector.i(9461)
        findViewCached(R.id.containerLayout)?.setBackgroundColor(color)
        MethodCollector.o(9461)
    }

    /**
     * Reads the lazily parsed argument through a getter.
     */
    private val item: ArtworkDetailListItem?
        get() {
            MethodCollector.i(9227)
            val result = itemLazy
            MethodCollector.o(9227)
            return result
        }

    /**
     * Only transition events whose feedAssemId equals this item's feedPageAssemId change the exit
     * target, so events for other feeds are ignored.
     */
    private fun subscribeEvents() {
        MethodCollector.i(9369)
        transitionLocation = item?.commonInfo?.exitEndLocation
        ArtworkDetailTransition::class.java.observe2(this) {
            if (it.feedAssemId == item?.commonInfo?.feedPageAssemId) {
                this.transitionLocation = it.location
            }
        }
        MethodCollector.o(9369)
    }

    /**
     * A hit returns the cached view; a miss searches the current view and caches only a found
     * result, so nothing is stored while the view is null.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Progress falls as the drag grows relative to the parent's diagonal. Example: in 1080x1920
     * the diagonal is about 2202.8, and a drag of (300, 400) is 500 long, so progress is about
     * 0.773. An exit width of 540 over a source width of 1080 gives targetScale 0.5, so scale is
     * max(0.5, 0.773) = 0.773. Scale never drops below the size the image will end at.
     */
    fun updateExitTransition(direction: SlideDirection?, params: SlideExitParams?) {
        val currentArtworkView = artworkView ?: return
        val parent = view ?: return
        val width = parent.width
        val height = parent.height
        val dx = params?.dx ?: 0f
        val dy = params?.dy ?: 0f
        val dragLength = sqrt(dx * dx + dy * dy)
        val diagonal = sqrt((width * 1f) * width + height * height)
        val progress = 1 - dragLength / diagonal
        val sourceBounds = bounds.width() to bounds.height()
        // An empty bounds width, as before bindResource, uses the screen width instead.
        val sourceWidth = sourceBounds.first.takeIf { it > 0 } ?: ScreenUtils.getScreenWidth(context)
        val targetScale = (transitionLocation?.width ?: 0).let { it * 1f / sourceWidth }
        val scale = max(targetScale, progress)
        Log.d("ArtworkDetailFakeFragment", "update exit >>> scale: $scale, $targetScale")
        Log.d("ArtworkDetailFakeFragment", "update exit >>>>>> size: $sourceBounds, ${currentArtworkView.width}, ${currentArtworkView.height}")
        Log.d("ArtworkDetailFakeFragment", "update exit >>>>>> scale: ${currentArtworkView.scaleX}, ${currentArtworkView.scaleY}")
        Log.d("ArtworkDetailFakeFragment", "update exit >>>>>> pivot: ${currentArtworkView.pivotX}, ${currentArtworkView.pivotY}")
        Log.d("ArtworkDetailFakeFragment", "update exit >>>>>> tran: ${currentArtworkView.translationX}, ${currentArtworkView.translationY}")
        currentArtworkView.apply {
            // Pivot at the top-left corner, so scaling keeps that corner where the translation
            // puts it and the image follows the finger by exactly dx, dy.
            pivotX = 0f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
            translationX = params?.dx ?: 0f
            translationY = params?.dy ?: 0f
        }
        // The background never fades below 0.3 while dragging.
        findViewCached(R.id.containerLayout)?.apply {
            alpha = max(.3f, progress)
        }
    }

    /**
     * Animates the image back to no translation and scale 1 over 200 ms and calls animFinish when
     * that ends; with no image view, animFinish is never called. The background returns to full
     * alpha after a 100 ms delay.
     */
    fun resetExitTransition(animFinish: () -> Unit) {
        artworkView?.let {
            Log.d("ArtworkDetailFakeFragment", "reset exit >>> current scale: ${it.scaleX}, ${it.scaleY}")
            it.animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200L)
                .setListener(ExitAnimationListener(animFinish))
                .start()
        }
        findViewCached(R.id.containerLayout)?.animate()
            ?.alpha(1f)
            ?.setStartDelay(100L)
            ?.setDuration(100L)
            ?.start()
    }

    fun setContainerVisible(visible: Boolean) {
        MethodCollector.i(9405)
        (findViewCached(R.id.renderContainer) as ArtworkRenderResourceContainer?)?.alpha = (if (visible) 1f else 0f)
        MethodCollector.o(9405)
    }

    fun isExiting(): Boolean = exiting

    /**
     * Moves the image from its recorded screen position onto the exit target. Scale uses the
     * laid-out view size, not the bounds. Example: width 1080 and target width 540 give scaleWidth
     * 0.5.
     */
    fun continueExitTransition() {
        artworkView?.let {
            // This return leaves the whole method, so a null target also skips the background fade
            // at the end.
            val exitLocation = transitionLocation ?: return
            val sourcePos = IntArray(2).apply {
                this[0] = bounds.left
                this[1] = bounds.top
            }
            val scaleWidth = exitLocation.width * 1f / it.width
            val scaleHeight = exitLocation.height * 1f / it.height
            // Compensate for scaling around the current pivot.
            val x = exitLocation.x - sourcePos[0] + (1 - scaleWidth) * (0f - it.pivotX)
            val y = exitLocation.y - sourcePos[1] + (1 - scaleHeight) * (0f - it.pivotY)
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> exitLocation: $exitLocation")
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> sourcePos: ${sourcePos.toList()}")
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> width: ${it.width}, height: ${it.height}")
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> trans: $x, $y")
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> source scale: ${it.scaleX}, ${it.scaleY}")
            Log.d("ArtworkDetailFakeFragment", "continue exit >>> target scale: $scaleWidth, $scaleHeight")
            it.animate()
                .translationX(x)
                .translationY(y)
                .scaleX(scaleWidth)
                .scaleY(scaleHeight)
                .setDuration(200L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        Log.d("ArtworkDetailFakeFragment", "continue exit >>> done!!!")
                        exiting = false
                        DetailActivityInfo(activity?.toString()).postEvent()
                    }
                })
                .start()
            exiting = true
            // The outline is drawn before the view's scale is applied, so the end radius is
            // divided by the scale. Example: 12 at scale 0.5 becomes 24 unscaled, which shows as
            // 12 on screen.
            val endRadius = item?.commonInfo?.exitEndCornerRadius ?: 0f
            if (scaleWidth > 0f && endRadius > 0f) {
                animateOutline(it, cornerRadius, endRadius / scaleWidth)
            }
        }
        // The background fades out over 100 ms while the image is still moving.
        findViewCached(R.id.containerLayout)?.animate()
            ?.alpha(0f)
            ?.setDuration(100L)
            ?.start()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Inflates without attaching; the binding is created later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MethodCollector.i(9281)
        val result = inflater.inflate(R.layout.artwork_detail_fake_fragment, container, false)
        MethodCollector.o(9281)
        return result
    }

    /**
     * Drops the binding and cached views so nothing keeps the destroyed hierarchy alive.
     */
    override fun onDestroyView() {
        MethodCollector.i(9334)
        super.onDestroyView()
        binding = null
        clearViewCache()
        MethodCollector.o(9334)
    }

    /**
     * The first bind has no reused view, so there is no placeholder bitmap and bounds stay empty.
     * The binding is stored only after that bind, and events are subscribed last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodCollector.i(9326)
        super.onViewCreated(view, savedInstanceState)
        val binding = ArtworkDetailFakeFragmentBinding.bind(view)
        val artwork = item?.getArtwork(lifecycle)
        val firstResource = artwork?.resourceList?.firstOrNull()
        bindArtwork(binding, artwork, firstResource, null)
        this.binding = binding

        subscribeEvents()
        MethodCollector.o(9326)
    }

    /**
     * Wraps the callback so it runs when the reset animation ends.
     */
    private class ExitAnimationListener(
        private val animFinish: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animFinish.invoke()
        }
    }
}
