/*
 * Draws a row of dot views for a paged list, one child per page, and moves them when the selected
 * page changes. refresh() rebuilds the children for a page count, sizes each dot from the style
 * built in the constructor, and sets the view's own size. onPageSelected() then calls
 * scrollToPage(), which picks the slot where the selected dot should sit and the range of pages to
 * show. layoutDots() applies that range by giving each dot a status and a start margin, either at
 * once or on each frame of the shared animator. When there are more pages than maxVisibleDots,
 * only a window of dots is shown, with edge dots at its ends and the rest faded out.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.pageIndicator.BFIndicatorUtils.DebugInfoType
import com.bytedance.flow.butterfly.widget.pageIndicator.BFIndicatorUtils.DotViewInfo
import com.bytedance.flow.butterfly.widget.pageIndicator.BFIndicatorUtils.PageOnScrollInfo
import com.bytedance.flow.butterfly.widget.pageIndicator.BFIndicatorUtils.PageOnSelectInfo
import com.ss.android.agilelogger.ALog

class BFPageIndicatorView : FrameLayout {
    companion object {
        /**
         * This value lives in the companion object, so every instance shares it. It is the length,
         * in milliseconds, of each dot transition that scrollToPage() starts.
         */
        private var animationDuration: Long = 300L
    }

    // Total number of pages
    private var pageCount = 0

    // Number of consecutive visible pages
    private var visibleCount = 0

    // Currently active page index
    private var currentPage = 0

    // Whether for current design, number of pages exceeds maximum display limit
    private var overflow = false

    // Whether in update state
    private var updating = false

    // Currently selected page index
    private var selectedPage = 0

    // Index of the selected dot within the visible window
    private var windowStart = 0

    // Debug listener
    private var debugListener: ((DebugInfoType?, DotViewInfo?, PageOnScrollInfo?, PageOnSelectInfo?) -> Unit)? = null

    // Total width of content (pixels)
    private var contentWidth = 0

    // Total height of content (pixels)
    private var contentHeight = 0

    // Whether to hide indicator when only one page
    private var hideWhenSingle = true

    // Maximum number of dots to display
    private var maxVisibleDots: Int = 6

    // Style configuration for the dots
    private var dotStyle: IndicatorStyleConfig? = null

    // Animator used for dot position transition animation
    private val animator: ValueAnimator

    /**
     * Reads the size and color style attributes. Both default to value 0 (Small, Gray), and
     * fromValue maps unknown values to the same defaults.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : super(context, attrs, defStyleAttrs) {
        var array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.BFPageIndicatorView)
        var sizeType = SizeType.fromValue(array.getInt(ResourceIds.Styleable.BFPageIndicatorView_sizeType, 0))
        var resStyle = ResStyle.fromValue(array.getInt(ResourceIds.Styleable.BFPageIndicatorView_resStyle, 0))
        // The typed array is recycled as soon as both values have been read.
        array.recycle()
        dotStyle = createStyle(sizeType, resStyle)
        // Only the Shadow style gets a background drawable; Gray and White clear it.
        background = if (resStyle == ResStyle.Shadow) {
            ContextCompat.getDrawable(context, ResourceIds.Drawable2.indicator_shadow_bg)
        } else {
            null
        }
        // The animator runs from 0 to 1, and each animated value is passed to layoutDots() as
        // translationRatio.
        animator = ValueAnimator.ofFloat(0f, 1f)
    }


    /**
     * Maps a size to fixed dp values for the style and passes the color style through unchanged.
     * Where the widths are read, DimensionUtils.dpToPx turns them into pixels.
     */
    private fun createStyle(size: SizeType, type: ResStyle): IndicatorStyleConfig {
        return when (size) {
            SizeType.Small -> {
                IndicatorStyleConfig(type, 12f, 6f, 6f, 3.5f, 2.5f)
            }

            SizeType.Large -> {
                IndicatorStyleConfig(type, 14f, 9f, 9f, 4.5f, 3f)
            }
        }
    }


    /**
     * Places every dot for one animation frame. translationRatio runs from 0 to 1, and each moved
     * dot's start margin is targetOffsets[i] + ratio × (target − targetOffsets[i]), so at 0 the
     * dot stays where it was and at 1 it reaches its target. Here windowStart and windowEnd are
     * page indices of the shown range, not the slot index held in the field of the same name. x is
     * the running target left edge: it grows by the width of each placed dot, and faded dots add
     * nothing to it.
     */
    private fun layoutDots(
        page: Int,
        translationRatio: Float,
        direction: Boolean,
        windowStart: Int,
        windowEnd: Int,
        targetOffsets: List<Int>
    ) {
        // The starting offsets must match the children one to one. If the children were rebuilt
        // after the offsets were captured, the frame is skipped.
        if (targetOffsets.size != this.childCount) return

        var x = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? DotIndicatorView
            // With overflow, each dot falls into one of four cases: the selected page, a dot
            // inside the window, an edge dot at a window end that still has pages beyond it, or a
            // faded dot outside the window.
            if (overflow) {
                if (i == page) {
                    // Update to corresponding style, need to perform style interpolation animation
                    view?.withStatus(DotStatus.Selected, translationRatio, direction)
                    notifyDebugInfo(
                        null,
                        DotViewInfo(
                            i,
                            x,
                            0f,
                            view?.currentStatus,
                            DotStatus.Selected
                        ),
                        null,
                        null
                    )

                    // Interpolate from the previous start margin to the target position
                    val previousPosition = targetOffsets[i]
                    // Example: a starting margin of 40, a target x of 80 and a ratio of 0.25 give
                    // 40 + 0.25 × 40 = 50.
                    val currentPosition =
                        previousPosition + translationRatio * (x - previousPosition)
                    view?.setMargins(currentPosition.toInt(), 0, 0, 0)
                    x += view?.layoutParams?.width ?: 0
                } else {
                    // Dots inside the window, or at a window end that is also the first/last page, stay unselected
                    if (windowStart + 1 <= i && i < windowEnd || windowStart == i && windowStart == 0 || windowEnd == i && windowEnd == pageCount - 1) {
                        view?.withStatus(
                            DotStatus.Unselected,
                            translationRatio,
                            direction
                        )
                        notifyDebugInfo(
                            null,
                            DotViewInfo(
                                i,
                                x,
                                0f,
                                view?.currentStatus,
                                DotStatus.Unselected
                            ),
                            null,
                            null
                        )

                        val previousPosition = targetOffsets[i]
                        val currentPosition =
                            previousPosition + translationRatio * (x - previousPosition)
                        view?.setMargins(currentPosition.toInt(), 0, 0, 0)
                        x += view?.layoutParams?.width ?: 0
                    } else {
                        // Example with ten pages and the window 1..6: dots 1 and 6 become Edge
                        // because pages 0 and 7 to 9 lie beyond them. With the window 0..5, dot 0
                        // is Unselected instead, since no page comes before it.
                        if (windowStart == i && windowStart > 0 || windowEnd == i && windowEnd <= pageCount - 2) {
                            view?.withStatus(
                                DotStatus.Edge,
                                translationRatio,
                                direction
                            )
                            notifyDebugInfo(
                                null,
                                DotViewInfo(
                                    i,
                                    x,
                                    0f,
                                    view?.currentStatus,
                                    DotStatus.Edge
                                ),
                                null,
                                null
                            )

                            val previousPosition = targetOffsets[i]
                            val currentPosition =
                                previousPosition + translationRatio * (x - previousPosition)
                            view?.setMargins(currentPosition.toInt(), 0, 0, 0)
                            x += view?.layoutParams?.width ?: 0
                        } else {
                            // Dots outside the window fade out, sliding before the window start or to the content end
                            val edgeViewContainerWidth =
                                dotStyle?.edgeViewContainerWidth?.let { DimensionUtils.dpToPx(it) } ?: 0

                            // No dot before the window has a placed dot to its left, so x is still
                            // 0 here. The target is therefore one edge-dot width left of the
                            // start, outside the content.
                            if (i <= windowStart) {
                                view?.withStatus(
                                    DotStatus.Fade,
                                    translationRatio,
                                    direction
                                )
                                notifyDebugInfo(
                                    null,
                                    DotViewInfo(
                                        i,
                                        x - edgeViewContainerWidth,
                                        0f,
                                        view?.currentStatus,
                                        DotStatus.Fade
                                    ),
                                    null,
                                    null
                                )
                                val previousPosition = targetOffsets[i]
                                val currentPosition =
                                    previousPosition + translationRatio * (x - edgeViewContainerWidth - previousPosition)
                                view?.setMargins(currentPosition.toInt(), 0, 0, 0)
                            } else {
                                view?.withStatus(
                                    DotStatus.Fade,
                                    translationRatio,
                                    direction
                                )
                                notifyDebugInfo(
                                    null,
                                    DotViewInfo(
                                        i,
                                        x + (view?.layoutParams?.width ?: 0),
                                        0f,
                                        view?.currentStatus,
                                        DotStatus.Fade
                                    ),
                                    null,
                                    null
                                )

                                // A dot after the window slides to contentWidth, the right end of
                                // the measured content, so it ends up outside the shown area.
                                val previousPosition = targetOffsets[i]
                                val currentPosition =
                                    previousPosition + translationRatio * (contentWidth - previousPosition)
                                view?.setMargins(currentPosition.toInt(), 0, 0, 0)
                            }

                        }
                    }

                }
            } else {
                // Without overflow every dot is shown. Only its status changes over the animation,
                // while its margin is set to its final x at once.
                view?.withStatus(
                    if (i == page) {
                        DotStatus.Selected
                    } else {
                        DotStatus.Unselected
                    }, translationRatio, direction
                )
                view?.setMargins(x, 0, 0, 0)
                x += view?.layoutParams?.width ?: 0
            }
        }
    }

    /**
     * Works out expectedIndex, the slot within the shown window where the selected dot should sit.
     * From it comes the range of pages shown: newWindowStart = page − slot and newWindowEnd =
     * newWindowStart + maxVisibleDots − 1. It must run before selectedPage is updated, because the
     * step size and direction come from comparing page with it.
     */
    private fun scrollToPage(page: Int, animated: Boolean) {
        if (page == selectedPage) return
        // Pages outside the current children are ignored, which also covers calls made before
        // refresh() has built any dots.
        if (!(0 <= page && page < this.childCount)) return

        // Direction: true - forward / false - backward
        var direction = page >= selectedPage + 1

        var expectedIndex: Int
        val leftStep1 = page == (selectedPage - 1)

        // This is the default slot for jumps: the page's position modulo the window size. For
        // example, page 8 with six dots starts at slot 2, before the range clamp below.
        expectedIndex = page % maxVisibleDots
        // The last page always takes the last slot, so no edge dot follows it.
        if (page == pageCount - 1) {
            expectedIndex = maxVisibleDots - 1
        } else {
            if (direction) {
                // A forward jump of more than one page to page maxVisibleDots − 1 or later starts
                // from the last slot. A single step forward moves one slot right of the current
                // one.
                if (page - selectedPage > 1) {
                    if (page >= (maxVisibleDots - 1)) {
                        expectedIndex = maxVisibleDots - 1
                    }
                } else {
                    expectedIndex = windowStart + 1
                }
                // Going forward, late pages never stay in the last slot, which leaves one slot
                // after the selected dot for an edge dot. Trace with six dots: moving from page 4
                // in slot 4 to page 5 gives slot 5, lowered to 4, so the range becomes pages 1 to
                // 6.
                if (page >= (maxVisibleDots - 1)) {
                    if (expectedIndex == (maxVisibleDots - 1)) {
                        expectedIndex = maxVisibleDots - 2
                    }
                }
            }
        }

        // One step back moves one slot left, but not into slot 0 unless the page is 0, so an
        // earlier page still has an edge dot before it.
        if (leftStep1) {
            expectedIndex = windowStart - 1
            if (page > 0 && expectedIndex == 0) {
                expectedIndex = 1
            }
        }

        // With overflow, the slot keeps the window inside the page range and at or before the page.
        if (overflow) {
            // Example with ten pages, six dots and page 8 at slot 2: the lower bound is 8 + 6 − 10
            // = 4. The slot becomes 4 and the range is pages 4 to 9, never past page 9.
            expectedIndex = expectedIndex.coerceIn(maxOf(0, page + maxVisibleDots - pageCount), page)
        }

        // A move into slot 0 from the last child is treated as forward, so true is passed as the
        // direction to the dots' status change.
        if (expectedIndex == 0) {
            if (selectedPage == (childCount - 1)) {
                direction = true
            }
        }

        val newWindowStart = page - expectedIndex
        val newWindowEnd = maxVisibleDots + newWindowStart - 1

        // The field keeps the slot, not a page index, and the next call uses it as its starting
        // slot.
        windowStart = expectedIndex

        if (animated) {
            // Start dot transform animation, recording each dot's current start margin as its starting point
            animator.end()
            // Ending first makes any running transition jump to its last frame, so the margins
            // read below are where that transition finished. Its listener is then removed so that
            // it cannot run alongside the new one.
            animator.removeAllUpdateListeners()

            val targetOffsets = mutableListOf<Int>()
            for (i in 0 until childCount) {
                val view = getChildAt(i) as? DotIndicatorView
                // Reads each dot's start margin. A child that is not a DotIndicatorView, or that
                // has no margin params, counts as 0.
                targetOffsets.add((view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) }
                    ?: 0)
            }

            // Each frame re-runs layoutDots with the same captured start margins, so frames do not
            // build on one another.
            animator.addUpdateListener {
                val value = animator.animatedValue
                if (value is Float) {
                    layoutDots(page, value, direction, newWindowStart, newWindowEnd, targetOffsets)
                }
            }
            animator.duration = animationDuration
            animator.start()
        } else {
            // Without animation the same start margins are captured, and a single frame at ratio 1
            // puts every dot at its target.
            val targetOffsets = mutableListOf<Int>()
            for (i in 0 until childCount) {
                val view = getChildAt(i) as? DotIndicatorView
                targetOffsets.add((view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) }
                    ?: 0)
            }

            layoutDots(page, 1f, direction, newWindowStart, newWindowEnd, targetOffsets)
        }
    }


    /**
     * Forwards to the listener set by setDebugInfoListener; nothing happens if none is set.
     */
    private fun notifyDebugInfo(
        type: DebugInfoType?,
        dotViewInfo: DotViewInfo?,
        pageOnScrollInfo: PageOnScrollInfo?,
        pageOnSelectInfo: PageOnSelectInfo?
    ) {
        debugListener?.invoke(type, dotViewInfo, pageOnScrollInfo, pageOnSelectInfo)
    }

    /**
     * Called on each page change from outside. scrollToPage runs before selectedPage is updated,
     * because it measures the step from the old selection.
     */
    fun onPageSelected(position: Int) {
        ALog.d("BFPageIndicatorView", "onPageSelected，position = $position ")

        // Ignore selection while refresh() is running
        if (updating) return

        // currentPage is kept even when scrollToPage refuses the page, so a later refresh() lays
        // out this page.
        currentPage = position
        scrollToPage(currentPage, true)
        selectedPage = position
        notifyDebugInfo(null, null, null, PageOnSelectInfo(position))
    }

    /**
     * Rebuilds the indicator for a new page count. updating is true only during this call, so
     * onPageSelected calls made while it runs are ignored. Any running animation is ended and its
     * listener removed before the children are replaced, because that listener reaches children by
     * position.
     */
    fun refresh(pageCount: Int) {
        ALog.d("BFPageIndicatorView", "refresh，pageCount = $pageCount ")

        updating = true
        animator.end()
        animator.removeAllUpdateListeners()

        this.pageCount = pageCount
        // Example: with six visible dots, seven pages overflow and six do not.
        overflow = pageCount > maxVisibleDots

        // A count of 0 or less, or a single page when hideWhenSingle is set, only hides the view.
        // The children and sizes from before stay as they are.
        if (pageCount <= 0 || (pageCount == 1 && hideWhenSingle)) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            visibleCount = if (overflow) maxVisibleDots else pageCount
            val style = dotStyle
            if (style != null) {
                val padding: Int = DimensionUtils.dpToPx(2)
                // The width holds one selected dot and visibleCount − 1 unselected dots side by
                // side; edge and faded dots add nothing to it. The height is the selected dot's
                // size plus 2 dp above and below.
                contentWidth =
                    (visibleCount - 1) * DimensionUtils.dpToPx(style.unSelectedViewContainerWidth) + DimensionUtils.dpToPx(
                        style.selectedViewContainerWidth
                    )
                contentHeight =
                    DimensionUtils.dpToPx(style.selectedViewContainerWidth) + padding * 2
            }

            // Children are kept when the count is unchanged, so their statuses and margins from
            // the last layout carry over.
            if (childCount != pageCount) {
                removeAllViews()
                var x = 0
                for (i in 0 until pageCount) {
                    val view = DotIndicatorView(context)
                    addView(view)

                    val style = dotStyle
                    if (style != null) {
                        var viewContainerWidth: Int
                        var viewContainerHeight: Int
                        // Dot 0 starts Selected. With overflow, dot maxVisibleDots − 1 starts as
                        // Edge. Other dots among the first maxVisibleDots start Unselected, and
                        // the rest start Fade.
                        if (i == 0) {
                            view.bindConfig(
                                indicatorStyleConfig = style,
                                status = DotStatus.Selected
                            )
                            viewContainerWidth =
                                DimensionUtils.dpToPx(style.selectedViewContainerWidth)
                            viewContainerHeight =
                                DimensionUtils.dpToPx(style.selectedViewContainerWidth)

                        } else {
                            var status: DotStatus
                            if (i < maxVisibleDots && overflow && i == maxVisibleDots - 1) {
                                status = DotStatus.Edge
                                view.bindConfig(
                                    indicatorStyleConfig = style,
                                    status = status
                                )
                                viewContainerWidth = DimensionUtils.dpToPx(style.edgeViewContainerWidth)
                                viewContainerHeight =
                                    DimensionUtils.dpToPx(
                                        style.edgeViewContainerWidth
                                    )
                            } else {
                                status = if (i < maxVisibleDots) {
                                    DotStatus.Unselected
                                } else {
                                    DotStatus.Fade
                                }

                                view.bindConfig(
                                    indicatorStyleConfig = style,
                                    status = status
                                )
                                // Faded dots get the unselected size. Through x, they keep
                                // stacking to the right of the shown dots until a layoutDots pass
                                // moves them.
                                viewContainerWidth = DimensionUtils.dpToPx(style.unSelectedViewContainerWidth)
                                viewContainerHeight =
                                    DimensionUtils.dpToPx(
                                        style.unSelectedViewContainerWidth
                                    )
                            }
                        }

                        // Adjust width and position
                        view.layoutParams = LayoutParams(
                            viewContainerWidth,
                            viewContainerHeight,
                            Gravity.CENTER_VERTICAL
                        )
                        // Dots sit left to right with no gaps, since each start margin is the sum
                        // of the widths before it.
                        view.setMargins(x, 0, 0, 0)

                        x += viewContainerWidth

                        Log.d("BFPageIndicatorView", "view${i}: x = $x")
                    }
                }
            }

            // Resetting the selection to page 0 lets scrollToPage lay out currentPage from a fresh
            // start. When currentPage is 0, the call returns at once and the layout built above is
            // kept.
            selectedPage = 0
            windowStart = 0
            scrollToPage(currentPage, false)
        }

        updating = false
    }

    /**
     * The superclass measures the children first. Then the view's own size is replaced by the
     * content size from refresh(), whatever the parent allows, so before the first refresh() it is
     * 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(contentWidth, contentHeight)
    }

    /**
     * Replaces any earlier listener. The listener receives one DotViewInfo per dot in each
     * overflow frame and one PageOnSelectInfo per accepted page selection.
     */
    fun setDebugInfoListener(listener: (DebugInfoType?, DotViewInfo?, PageOnScrollInfo?, PageOnSelectInfo?) -> Unit) {
        debugListener = listener
    }
}
