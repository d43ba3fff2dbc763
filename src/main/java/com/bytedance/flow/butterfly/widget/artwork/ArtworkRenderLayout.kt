/*
 * Measures and lays out the children of an ArtworkRenderResourceContainer in three groups. Plain
 * children are sized like a FrameLayout. Render-content children (layoutContent not Unset) are
 * sized from an aspect ratio. Overlay children are stretched over the render content.
 * measureChildren sorts the children, sizes the container and computes renderBounds through
 * layoutInBounds. layoutChildren then places each child, and its positionChild calls may overwrite
 * renderBounds before the overlays are laid out against it. The subclasses picked by createLayout
 * change the ratio per content type, which content insets apply, and how render content is fitted
 * into its bounds.
 */
package com.bytedance.flow.butterfly.widget.artwork

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import kotlin.math.max
import kotlin.math.min

/**
 * Per-mode layout strategy; aspectRatio is width divided by height, so 0.5 is a tall frame and
 * 1.7777778 is 16:9.
 */
sealed class ArtworkRenderLayout(
    open val layoutMode: RenderLayoutMode,
    val aspectRatio: Float
) {
    /**
     * Only setContentInsets writes these; every read goes through the open contentInset* accessors
     * so a subclass can zero a side.
     */
    private val contentInsets = Rect()
    /**
     * Scratch rect reused by measureChildren and for each child in layoutChildren, so its value is
     * only valid right after it is set.
     */
    private val childBounds = Rect()
    /**
     * Written by layoutInBounds during measure and by positionChild or placeChildWithGravity
     * during layout; when empty, layoutChildren skips the overlays.
     */
    private val renderBounds = Rect()
    private val measureSize = Point()
    /**
     * Filled only by measureChildren and read only there; layoutChildren routes children by their
     * params instead.
     */
    private val renderChildren = mutableListOf<View>()
    /**
     * Filled by measureChildren and rebuilt from scratch by layoutChildren.
     */
    private val overlayChildren = mutableListOf<View>()

    /**
     * Copies whatever the last measure or layout pass left in renderBounds; before any pass this
     * is an empty rect.
     */
    fun fillRenderBounds(dest: RectF) {
        dest.set(renderBounds)
    }

    fun setContentInsets(insets: Insets) {
        contentInsets.set(insets.left, insets.top, insets.right, insets.bottom)
    }

    fun measureChildren(
        container: ArtworkRenderResourceContainer,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Cleared so that children removed or turned GONE since the previous pass are not measured
        // again.
        renderChildren.clear()
        overlayChildren.clear()

        val viewGroup = container as ViewGroup
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0
        val count = viewGroup.childCount
        for (i in 0 until count) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility == View.GONE) continue

            // Every non-GONE child is first measured with the container's own specs; render
            // children and overlays are measured again below with exact specs.
            container.measureChildWithMargins(
                child,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                0
            )

            val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
            // layoutContent is checked before isOverlay, so a child with both set is treated as
            // render content here.
            when {
                layoutParams.layoutContent != ArtworkRenderResourceContainer.ChildLayoutContent.Unset -> {
                    renderChildren.add(child)
                }
                layoutParams.isOverlay -> {
                    overlayChildren.add(child)
                }
                else -> {
                    // Only plain children decide the container's wanted size, just as in a
                    // FrameLayout.
                    maxWidth = max(maxWidth, child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin)
                    maxHeight = max(maxHeight, child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin)
                    childState = FrameLayout.combineMeasuredStates(childState, child.measuredState)
                }
            }
        }

        // All four content insets are added through the accessors, so a subclass that zeroes a
        // side adds nothing for it.
        maxWidth += container.paddingLeft +
                container.paddingRight +
                contentInsetLeft() +
                contentInsetRight()
        maxHeight += container.paddingTop +
                container.paddingBottom +
                contentInsetTop() +
                contentInsetBottom()

        maxWidth = max(maxWidth, container.suggestedMinimumWidth)
        maxHeight = max(maxHeight, container.suggestedMinimumHeight)

        container.getForeground()?.let { foreground ->
            maxHeight = max(maxHeight, foreground.minimumHeight)
            maxWidth = max(maxWidth, foreground.minimumWidth)
        }
        // The height state is shifted into the height bits so a too-small height is reported
        // separately from a too-small width.
        container.setMeasuredSize(
            View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT)
        )

        // These stay 0 when there is no render child, which selects the fallback size passed to
        // layoutInBounds below.
        var renderWidth = 0
        var renderHeight = 0
        for (renderVideo in renderChildren) {
            // Reset before each child so a child whose measurement leaves outSize alone
            // contributes 0 to the maximum.
            measureSize.set(0, 0)
            measureRenderContent(
                container,
                widthMeasureSpec,
                heightMeasureSpec,
                renderVideo,
                measureSize
            )
            renderWidth = max(renderWidth, measureSize.x)
            renderHeight = max(renderHeight, measureSize.y)
        }

        // Overlays are sized exactly to the largest render content
        for (overlay in overlayChildren) {
            // With no render children both specs are 0, so the overlays measure to 0x0.
            val overlayWidthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(renderWidth, View.MeasureSpec.EXACTLY)
            val overlayHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(renderHeight, View.MeasureSpec.EXACTLY)
            overlay.measure(overlayWidthMeasureSpec, overlayHeightMeasureSpec)
        }

        // Horizontal edges use padding only, while the vertical edges also remove the top and
        // bottom content insets.
        childBounds.set(
            container.paddingLeft,
            container.paddingTop + contentInsetTop(),
            container.measuredWidth - container.paddingRight,
            container.measuredHeight - container.paddingBottom - contentInsetBottom()
        )

        val containerWidth = container.measuredWidth
        val containerHeight = container.measuredHeight
        // With no render child the frame is the full container width and containerWidth / ratio
        // tall: on the base ratio, a 1080 wide container with aspectRatio 0.75 gives 1440.
        layoutInBounds(
            childBounds,
            if (renderWidth <= 0) containerWidth else renderWidth,
            if (renderHeight <= 0) {
                (containerWidth / getContentAspectRatio(
                    containerWidth,
                    containerHeight,
                    ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo
                )).toInt()
            } else {
                renderHeight
            }
        )
    }

    /**
     * Returns width / height for the given content type; the base class ignores its arguments and
     * returns aspectRatio.
     */
    protected open fun getContentAspectRatio(
        width: Int,
        height: Int,
        videoContent: ArtworkRenderResourceContainer.ChildLayoutContent?
    ): Float = aspectRatio

    /**
     * Fills the width left after padding, left and right insets and margins, then derives the
     * height from the ratio and caps it at the container height minus the vertical insets. For
     * example, a 1080 wide by 1920 tall container with no padding, insets or margins and a ratio
     * of 0.5 gives 1080 by 2160, capped to 1080 by 1920, so the cap can break the ratio.
     */
    protected open fun measureRenderContent(
        container: ArtworkRenderResourceContainer,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        child: View,
        outSize: Point
    ) {
        val containerWidth = container.measuredWidth
        val parentWidthNoPadding =
            containerWidth - container.getHorizontalPadding() - contentInsetLeft() - contentInsetRight()
        val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams

        // Clamped at 0 so large margins never yield a negative exact spec.
        val videoWidth = max(
            0, parentWidthNoPadding - ArtworkRenderLayout.getHorizontalMargin(
                layoutParams
            )
        )
        val ratio = getContentAspectRatio(
            container.measuredWidth,
            container.measuredHeight,
            layoutParams.layoutContent
        )
        val videoHeight = min(
            (videoWidth / ratio).toInt(),
            container.measuredHeight - contentInsetTop() - contentInsetBottom()
        )

        child.measure(
            View.MeasureSpec.makeMeasureSpec(videoWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(videoHeight, View.MeasureSpec.EXACTLY)
        )
        // If either side came out 0 the child stays measured at that size, but the reported size
        // falls back to the full inner width and its uncapped ratio height.
        if (videoWidth > 0 && videoHeight > 0) {
            outSize.set(videoWidth, videoHeight)
        } else {
            outSize.set(parentWidthNoPadding, (parentWidthNoPadding / ratio).toInt())
        }
    }

    /**
     * Centers the content horizontally and puts it at 40% of the free vertical space. For example,
     * bounds 0 to 1920 with a content height of 1000 leave 920 free, so the top is 368. Content
     * larger than the bounds gets negative offsets.
     */
    protected open fun layoutInBounds(bounds: Rect, contentWidth: Int, contentHeight: Int) {
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // Centered horizontally, placed at 40% of the free vertical space
        val offsetX = left + (right - left - contentWidth) / 2
        val offsetY = top + ((bottom - top - contentHeight) * 0.4f).toInt()
        setRenderBounds(
            offsetX,
            offsetY,
            offsetX + contentWidth,
            offsetY + contentHeight
        )
    }

    /**
     * left, top, right and bottom are the container's position in its parent; only their
     * differences are used, so child coordinates stay relative to the container.
     */
    open fun layoutChildren(
        container: ArtworkRenderResourceContainer,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val parentLeft = container.paddingLeft
        val parentRight = right - left - container.paddingRight
        val parentTop = container.paddingTop
        val parentBottom = bottom - top - container.paddingBottom
        // The overlay list is rebuilt here with isOverlay checked first, the reverse of the order
        // used in measureChildren.
        overlayChildren.clear()

        val viewGroup = container as ViewGroup
        val count = viewGroup.childCount
        for (i in 0 until count) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility == View.GONE) continue

            val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
            if (layoutParams.isOverlay) {
                overlayChildren.add(child)
                continue
            }

            // applyContentInsets affects only the top and bottom; left and right content insets
            // are never applied during layout.
            val applyInsets = layoutParams.applyContentInsets
            childBounds.set(
                parentLeft,
                parentTop + if (applyInsets) contentInsetTop() else 0,
                parentRight,
                parentBottom - if (applyInsets) contentInsetBottom() else 0
            )
            // Plain children use their own gravity, while render children are handed to the
            // subclass, which may also update renderBounds.
            if (layoutParams.layoutContent == ArtworkRenderResourceContainer.ChildLayoutContent.Unset) {
                placeChild(container, childBounds, child)
            } else {
                positionChild(container, childBounds, child)
            }
        }

        // Overlays follow the render bounds, clipped horizontally to the padding
        val renderVideoRect = if (renderBounds.isEmpty) null else renderBounds
        renderVideoRect?.let {
            for (overlay in overlayChildren) {
                // Only the horizontal edges are clipped to the padding; top and bottom follow the
                // render bounds even past the container edges.
                overlay.layout(
                    max(it.left, parentLeft),
                    it.top,
                    min(it.right, parentRight),
                    it.bottom
                )
            }
        }
    }

    /**
     * Open so the portrait and center-crop layouts can drop some sides to 0.
     */
    protected open fun contentInsetLeft(): Int = contentInsets.left

    protected open fun contentInsetTop(): Int = contentInsets.top

    protected open fun contentInsetRight(): Int = contentInsets.right

    protected open fun contentInsetBottom(): Int = contentInsets.bottom

    protected open fun placeChild(
        container: ArtworkRenderResourceContainer,
        bounds: Rect,
        child: View
    ) {
        placeChildWithGravity(container, bounds, child, false)
    }

    /**
     * Each subclass places a render child here and records where it went through setRenderBounds.
     */
    protected abstract fun positionChild(
        container: ArtworkRenderResourceContainer,
        bounds: Rect,
        child: View
    )

    protected fun setRenderBounds(left: Int, top: Int, right: Int, bottom: Int) {
        renderBounds.set(left, top, right, bottom)
    }

    /**
     * Lays out the child at its measured size inside bounds by Gravity. A gravity of -1, or
     * alignCenter, falls back to START or CENTER_VERTICAL. 7 and 112 are the Gravity horizontal
     * and vertical masks; 1, 5, 16 and 80 are CENTER_HORIZONTAL, RIGHT, CENTER_VERTICAL and
     * BOTTOM.
     */
    protected fun placeChildWithGravity(
        container: ArtworkRenderResourceContainer,
        bounds: Rect,
        child: View,
        alignCenter: Boolean
    ) {
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
        var gravity = if (alignCenter) -1 else layoutParams.gravity
        if (gravity == -1) {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val parentLeft = bounds.left
        val parentTop = bounds.top
        val parentRight = bounds.right
        val parentBottom = bounds.bottom
        // START is resolved by layout direction, so in RTL the default gravity lands on the right
        // edge.
        val absGravity = Gravity.getAbsoluteGravity(gravity, container.layoutDirection)
        val left = when (absGravity and 7) {
            1 -> parentLeft + (parentRight - parentLeft - childWidth) / 2 +
                    layoutParams.leftMargin - layoutParams.rightMargin
            5 -> parentRight - childWidth - layoutParams.rightMargin
            else -> parentLeft + layoutParams.leftMargin
        }
        val top = when (absGravity and 112) {
            // Vertical centering is biased upward to 40% of the free space, then shifted by the
            // difference of the top and bottom margins.
            16 -> parentTop + ((parentBottom - parentTop - childHeight) * 0.4f).toInt() +
                    layoutParams.topMargin - layoutParams.bottomMargin
            80 -> parentBottom - childHeight - layoutParams.bottomMargin
            else -> parentTop + layoutParams.topMargin
        }

        val right = left + childWidth
        val bottom = top + childHeight
        child.layout(left, top, right, bottom)
        // Only the alignCenter path, used by the normal layout for render children, records the
        // child's rect as the render bounds.
        if (alignCenter) {
            setRenderBounds(left, top, right, bottom)
        }
    }

    /**
     * Default mode: images are limited to a ratio of at least 0.75, so an aspectRatio of 0.6 is
     * treated as 0.75. Render children ignore their own gravity and use the default start and
     * center-vertical placement.
     */
    private open class NormalArtworkLayout(aspectRatio: Float) :
        ArtworkRenderLayout(RenderLayoutMode.Normal, aspectRatio) {

        override fun getContentAspectRatio(
            width: Int,
            height: Int,
            videoContent: ArtworkRenderResourceContainer.ChildLayoutContent?
        ): Float {
            return if (videoContent == ArtworkRenderResourceContainer.ChildLayoutContent.RenderImage) {
                max(aspectRatio, 0.75f)
            } else {
                aspectRatio
            }
        }

        override fun positionChild(
            container: ArtworkRenderResourceContainer,
            bounds: Rect,
            child: View
        ) {
            placeChildWithGravity(container, bounds, child, true)
        }
    }

    /**
     * Tall mode: images take the container's own width / height ratio, and the top and bottom
     * content insets are dropped while left and right still apply.
     */
    private open class PortraitArtworkLayout(aspectRatio: Float) :
        ArtworkRenderLayout(RenderLayoutMode.Portrait, aspectRatio) {

        override fun getContentAspectRatio(
            width: Int,
            height: Int,
            videoContent: ArtworkRenderResourceContainer.ChildLayoutContent?
        ): Float {
            return if (videoContent == ArtworkRenderResourceContainer.ChildLayoutContent.RenderImage) {
                width.toFloat() / height
            } else {
                aspectRatio
            }
        }

        /**
         * The measure pass always treats the content as video, so the frame is scaled to fill the
         * bounds.
         */
        override fun layoutInBounds(bounds: Rect, contentWidth: Int, contentHeight: Int) {
            layoutAspectBounds(bounds, contentWidth, contentHeight, true) { left, top, right, bottom ->
                setRenderBounds(left, top, right, bottom)
            }
        }

        override fun positionChild(
            container: ArtworkRenderResourceContainer,
            bounds: Rect,
            child: View
        ) {
            val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
            // Non-video render content gets the whole bounds rect instead of its measured size.
            layoutAspectBounds(
                bounds,
                child.measuredWidth,
                child.measuredHeight,
                layoutParams.layoutContent == ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo
            ) { left, top, right, bottom ->
                child.layout(left, top, right, bottom)
                setRenderBounds(left, top, right, bottom)
            }
        }

        /**
         * Chooses the fill axis by comparing the layout's aspectRatio, not the content's own
         * shape, with the bounds ratio. It scales up only when the content is smaller along that
         * axis and centers the other axis. For example, bounds of 1080 by 1920 (0.5625) with
         * aspectRatio 0.5 and content of 960 by 1920 give 1080 by 2160 with a top of -120. The
         * overflow is split evenly above and below.
         */
        protected fun layoutAspectBounds(
            bounds: Rect,
            contentWidth: Int,
            contentHeight: Int,
            video: Boolean,
            callback: (left: Int, top: Int, right: Int, bottom: Int) -> Unit
        ) {
            var left = bounds.left
            var top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            if (!video) {
                callback(left, top, right, bottom)
                return
            }

            // Scale the content up to fill the bounds along the smaller side, then center it
            val boundsWidth = bounds.width()
            val boundsHeight = bounds.height()
            var width = contentWidth
            var height = contentHeight
            if (aspectRatio < boundsWidth.toFloat() / boundsHeight.toFloat()) {
                if (width < boundsWidth) {
                    height = (height * boundsWidth.toFloat() / width).toInt()
                    width = boundsWidth
                    top += (boundsHeight - height) / 2
                } else {
                    left += (boundsWidth - width) / 2
                    top += (boundsHeight - height) / 2
                }
            } else if (height < boundsHeight) {
                width = (width * boundsHeight.toFloat() / height).toInt()
                height = boundsHeight
                left += (boundsWidth - width) / 2
            } else {
                left += (boundsWidth - width) / 2
                top += (boundsHeight - height) / 2
            }
            callback(left, top, left + width, top + height)
        }

        override fun contentInsetTop(): Int = 0

        override fun contentInsetBottom(): Int = 0
    }

    /**
     * Inherits the tall-mode positioning, but measures video so it covers the container, with
     * every content inset dropped. If the ratio is 1 or less, the width matches the container:
     * 1080 wide at a ratio of 0.5 gives 1080 by 2160. Otherwise the height matches: 1920 tall at a
     * ratio of 2 gives 3840 by 1920.
     */
    private class CenterCropArtworkLayout(aspectRatio: Float) : PortraitArtworkLayout(aspectRatio) {
        override fun measureRenderContent(
            container: ArtworkRenderResourceContainer,
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
            child: View,
            outSize: Point
        ) {
            val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
            val videoContent = layoutParams.layoutContent
            // Images and other non-video content use the tall-mode measurement unchanged.
            if (videoContent != ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo) {
                super.measureRenderContent(
                    container,
                    widthMeasureSpec,
                    heightMeasureSpec,
                    child,
                    outSize
                )
                return
            }

            val ratio = getContentAspectRatio(
                container.measuredWidth,
                container.measuredHeight,
                videoContent
            )
            val containerWidth = container.measuredWidth
            val videoWidth: Float
            val videoHeight: Float
            if (ratio <= 1f) {
                // Portrait
                videoWidth = container.measuredWidth.toFloat()
                videoHeight = videoWidth / ratio
            } else {
                // Landscape
                videoHeight = container.measuredHeight.toFloat()
                videoWidth = videoHeight * ratio
            }

            val contentWidth = videoWidth.toInt()
            val contentHeight = videoHeight.toInt()
            child.measure(
                View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY)
            )
            // If either side is 0 the reported size falls back to the full container width and its
            // ratio height.
            if (videoWidth > 0f && videoHeight > 0f) {
                outSize.set(contentWidth, contentHeight)
            } else {
                outSize.set(containerWidth, (containerWidth / ratio).toInt())
            }
        }

        override fun contentInsetLeft(): Int = 0

        override fun contentInsetTop(): Int = 0

        override fun contentInsetRight(): Int = 0

        override fun contentInsetBottom(): Int = 0
    }

    /**
     * Wide mode: render content is fitted into a 16:9 frame spanning the bounds width, and images
     * are always treated as 16:9.
     */
    private class LandscapeArtworkLayout(aspectRatio: Float) :
        ArtworkRenderLayout(RenderLayoutMode.Landscape, aspectRatio) {

        /**
         * The frame height is the bounds width / (16/9). With align, the content is scaled so its
         * height matches the frame and it keeps its own shape; without align, it is stretched to
         * the full bounds width. The frame sits at 40% of the free vertical space. For example,
         * bounds of 1080 by 1920 and content of 1080 by 540 give a frame height of 607.5 and a
         * scale of 1.125. The scaled width is 1215, x runs from -67 to 1148 and y from 525 to
         * 1132.
         */
        private fun layoutLandscapeBounds(
            bounds: Rect,
            contentWidth: Int,
            contentHeight: Int,
            align: Boolean,
            callback: (left: Int, top: Int, right: Int, bottom: Int) -> Unit
        ) {
            val left = bounds.left
            val top = bounds.top
            val width = bounds.width().toFloat()
            // Height follows a 16:9 frame spanning the full width
            val height = width / 1.7777778f
            val scale = height / contentHeight
            val scaledWidth = if (align) {
                contentWidth * scale
            } else {
                bounds.width().toFloat()
            }
            val boundsOffsetX = ((width - scaledWidth) / 2).toInt()
            val boundsOffsetY = ((bounds.height() - height) * 0.4f).toInt()
            val offsetLeft = left + boundsOffsetX
            val offsetRight = offsetLeft + scaledWidth.toInt()
            val offsetTop = top + boundsOffsetY
            val offsetBottom = offsetTop + height.toInt()
            callback(offsetLeft, offsetTop, offsetRight, offsetBottom)
        }

        override fun getContentAspectRatio(
            width: Int,
            height: Int,
            videoContent: ArtworkRenderResourceContainer.ChildLayoutContent?
        ): Float {
            return if (videoContent == ArtworkRenderResourceContainer.ChildLayoutContent.RenderImage) {
                1.7777778f
            } else {
                aspectRatio
            }
        }

        /**
         * The measure pass always keeps the content's shape when computing renderBounds.
         */
        override fun layoutInBounds(bounds: Rect, contentWidth: Int, contentHeight: Int) {
            layoutLandscapeBounds(bounds, contentWidth, contentHeight, true) { left, top, right, bottom ->
                setRenderBounds(left, top, right, bottom)
            }
        }

        override fun positionChild(
            container: ArtworkRenderResourceContainer,
            bounds: Rect,
            child: View
        ) {
            val layoutParams = child.layoutParams as ArtworkRenderResourceContainer.LayoutParams
            // Video keeps its shape in the frame, while other render content is stretched to the
            // bounds width at the 16:9 height.
            layoutLandscapeBounds(
                bounds,
                child.measuredWidth,
                child.measuredHeight,
                layoutParams.layoutContent == ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo
            ) { left, top, right, bottom ->
                child.layout(left, top, right, bottom)
                setRenderBounds(left, top, right, bottom)
            }
        }
    }

    companion object ArtworkLayoutFactory {

        /**
         * Sums the left and right margins; the horizontal padding below uses start and end
         * instead.
         */
        private fun getHorizontalMargin(params: ViewGroup.MarginLayoutParams): Int {
            return params.leftMargin + params.rightMargin
        }

        private fun View.getHorizontalPadding(): Int {
            return paddingStart + paddingEnd
        }

        /**
         * Checks in order: CenterCrop wins at any ratio, then a ratio of at least 16:9 gives the
         * wide mode. The tall mode needs a ratio of 0.6 or less for images and 0.75 or less for
         * video. For example, a ratio of 0.7 gives the tall mode for video but the normal mode for
         * an image. Any other content type falls through to normal.
         */
        fun createLayout(
            aspectRatio: Float,
            content: ArtworkRenderResourceContainer.ContentType,
            scaleType: ArtworkRenderResourceContainer.ScaleType
        ): ArtworkRenderLayout {
            return when {
                scaleType == ArtworkRenderResourceContainer.ScaleType.CenterCrop -> CenterCropArtworkLayout(aspectRatio)
                aspectRatio >= 1.7777778f -> LandscapeArtworkLayout(aspectRatio)
                content == ArtworkRenderResourceContainer.ContentType.Image && aspectRatio <= 0.6f -> PortraitArtworkLayout(aspectRatio)
                content == ArtworkRenderResourceContainer.ContentType.Video && aspectRatio <= 0.75f -> PortraitArtworkLayout(aspectRatio)
                else -> NormalArtworkLayout(aspectRatio)
            }
        }
    }
}
