package com.bytedance.flow.butterfly.widget.artwork

import android.content.Context
import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Rect
import android.view.ViewOutlineProvider
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The frame an artwork's picture or video is rendered in. Children that hold render content are
 * sized to the artwork's aspect ratio and placed by the [ArtworkRenderLayout] that the ratio and
 * the content type select; overlays follow the render bounds; other children are placed as in a
 * FrameLayout.
 */
open class ArtworkRenderResourceContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ContentType { Image, Video }

    /** What a child holds: nothing to render (it is placed as in a frame), the picture or the video. */
    enum class ChildLayoutContent { Unset, RenderImage, RenderVideo }

    enum class ScaleType { FitCenter, CenterCrop }

    class LayoutParams : FrameLayout.LayoutParams {
        var layoutContent = ChildLayoutContent.Unset

        /** An overlay is laid out over the render bounds. */
        var isOverlay = false

        /** Whether the content insets narrow the child's bounds. */
        var applyContentInsets = true

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
        constructor(source: FrameLayout.LayoutParams) : super(source)
    }

    private var contentType = ContentType.Image
    private var aspectRatio = 1f
    private var renderLayout = ArtworkRenderLayout.createLayout(aspectRatio, contentType, ScaleType.FitCenter)

    fun setRenderContentType(type: ContentType) {
        contentType = type
        updateLayout()
    }

    /** The artwork's size as "width:height"; a side of 0, or text that is no size, keeps the ratio. */
    fun setAspectRatioText(text: String) {
        val sides = text.split(":").map { it.trim().toFloatOrNull() ?: 0f }
        if (sides.size == 2 && sides[0] > 0f && sides[1] > 0f) {
            aspectRatio = sides[0] / sides[1]
            updateLayout()
        }
    }

    private fun updateLayout() {
        renderLayout = ArtworkRenderLayout.createLayout(aspectRatio, contentType, ScaleType.FitCenter)
        renderLayout.setContentInsets(contentInsets)
        requestLayout()
    }

    private var contentInsets = Insets.NONE

    fun getRenderLayoutMode(): RenderLayoutMode = renderLayout.layoutMode

    fun getContentInsets(): Insets = contentInsets

    /** The render content keeps [top] clear above it and [bottom] below it (the page's bars and caption). */
    fun updateContentArea(top: Int, bottom: Int) {
        contentInsets = Insets.of(0, top, 0, bottom)
        updateLayout()
    }

    fun getChildBounds(child: View): Rect = Rect(child.left, child.top, child.right, child.bottom)

    /** Rounds the frame's corners by [radius] (none at 0) over a [color] background. */
    fun setCornerRadius(radius: Float, color: Int) {
        setBackgroundColor(color)
        clipToOutline = radius > 0f
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    /**
     * An animator, not started, that fades the background out ([toTransparent]) or back in; the
     * caller drives it. Null without a background.
     */
    fun transitionBackgroundToAlpha(toTransparent: Boolean): ValueAnimator? {
        val bg = background?.mutate() ?: return null
        return ValueAnimator.ofInt(bg.alpha, if (toTransparent) 0 else 255).apply {
            addUpdateListener { bg.alpha = it.animatedValue as Int }
        }
    }

    /** The player whose video this frame shows, once the player has taken the frame as its view. */
    var simPlayerController: SimPlayerController? = null
        private set

    /** What the bound player last reported: its frame size and its position in the video. */
    class RenderState(var controller: SimPlayerController) {
        var width = 0
        var height = 0
        var duration = 0L
        var progress = 0L
    }

    private var renderState: RenderState? = null

    /** True from a source change until that source completes or reports an event. */
    var isBusy = false
        private set

    fun getRenderState(): RenderState? = renderState

    fun setBusy(busy: Boolean) {
        isBusy = busy
    }

    /** The frame takes the size of the video the player renders. */
    fun refreshRender() {
        renderState?.run { setAspectRatioText("$width:$height") }
    }

    fun bindSimPlayerController(controller: SimPlayerController) {
        simPlayerController = controller
        renderState = RenderState(controller)
        controller.addCallbacks {
            it.setOnSizeChanged(SizeChangeListener(this))
            it.setOnProgressChange(ProgressListener(this))
            it.setOnCompleted(CompletionListener(this))
            it.setOnPlaying(SourceChangeListener(this, controller))
            it.setOnFirstFrame(SourceSelectListener(this, controller))
            it.setOnStop(EventListener(this))
        }
    }

    /**
     * Tells [onBoundsChanged] the bounds of the child that renders [type] whenever a layout moves
     * them, until [owner] is destroyed.
     */
    fun observeLayout(owner: LifecycleOwner, type: ContentType, onBoundsChanged: (mode: RenderLayoutMode, bounds: Rect, insets: Insets) -> Unit) {
        val listener = LayoutChangeListener(type, Ref.ObjectRef(), onBoundsChanged)
        val layoutListener = View.OnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob -> listener(this, l, t, r, b, ol, ot, or, ob) }
        addOnLayoutChangeListener(layoutListener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) removeOnLayoutChangeListener(layoutListener)
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        renderLayout.measureChildren(this, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        renderLayout.layoutChildren(this, left, top, right, bottom)
    }

    /** Lets the render layout set the size it measured. */
    fun setMeasuredSize(width: Int, height: Int) = setMeasuredDimension(width, height)

    public override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ) = super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)

    public override fun getSuggestedMinimumWidth(): Int = super.getSuggestedMinimumWidth()

    public override fun getSuggestedMinimumHeight(): Int = super.getSuggestedMinimumHeight()

    // Every child carries this container's LayoutParams, which the render layout reads.
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = when (lp) {
        is FrameLayout.LayoutParams -> LayoutParams(lp)
        is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams
}
