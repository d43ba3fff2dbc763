/*
 * Draws a row of page indicators for a multi-image detail view, one per slice, either as line
 * segments that share the full width or as fixed-size dots when a segment would be no wider than a
 * dot. SlideLayout holds the sizes, colors and mode worked out from styled attributes, the view
 * size and the slice count. Each Slice keeps its own status and offset and asks SlideLayout for
 * its geometry on every draw. Page changes come in through updateSlices, while taps beside the
 * current slice go out through selectSlice to listeners, one of which can drive a linked
 * PowerViewPager. Nothing is drawn until setSliceCount and a non-empty size have both reached
 * SlideLayout.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.extensions.getColorOrDefault
import com.bytedance.flow.butterfly.extensions.getDimensionOrDefault
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 相册滚动条控件
 */
class ArtworkDetailMultiSliceSlideIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private var viewPager: PowerViewPager? = null
    private var pageListener: PageChangeListener? = null
    private var sliceListener: OnSlideListener? = null

    /**
     * Set once the pointer drifts past touchSlop during a gesture; a tap only selects a neighbor
     * if this is still false at ACTION_UP.
     */
    private var moved = false

    /**
     * Receives the index chosen by a tap or by selectSlice; being a fun interface, a lambda can be
     * passed to addOnSlideListener.
     */
    fun interface OnSlideListener {
        fun onSliceSelected(index: Int)
    }

    /**
     * Strip draws every slice as a line sharing the width; Dot draws visibleCount fixed-size
     * circles in a window around the current position.
     */
    private enum class SlideMode {
        Strip, Dot
    }

    /**
     * Holds the indicator through a WeakReference, so the pager's callback list keeps no strong
     * reference to the view; a selected page resets the slices with no partial progress.
     */
    private class PageChangeListener(slideIndicator: ArtworkDetailMultiSliceSlideIndicator) : ViewPager2.OnPageChangeCallback() {
        private val indicatorRef = WeakReference<ArtworkDetailMultiSliceSlideIndicator>(slideIndicator)

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicatorRef.get()?.updateSlices(position, 0f)
        }
    }

    /**
     * Turns a slice selection into a page change on the given pager, scrolling smoothly or not as
     * fixed at construction.
     */
    private class ViewPagerSlideListener(private val viewPager: PowerViewPager, private val smooth: Boolean) : OnSlideListener {
        override fun onSliceSelected(index: Int) {
            viewPager.setCurrentItem(index, smooth)
        }
    }

    /**
     * Geometry and colors shared by all slices; sizes are in pixels and colors are ARGB ints,
     * filled by readAttributes.
     */
    private class SlideLayout() {

        @JvmField
        val bounds = Rect()

        @JvmField
        var gap = 0f

        @JvmField
        var dotSpacing = 0f

        @JvmField
        var strokeWidth = 0f

        @JvmField
        var sliceSize = 0f

        @JvmField
        var leftPadding = 0f

        @JvmField
        var sliceCount = 0

        @JvmField
        var mode: SlideMode = SlideMode.Strip

        @JvmField
        var visibleCount = 0

        @JvmField
        var inactiveColor = 0

        @JvmField
        var activeColor = 0

        /**
         * Each assignment recomputes firstVisible and lastVisible, so the Dot window follows every
         * updateSlices call.
         */
        var currentPosition = 0
            set(value) {
                field = value
                updateVisibleRange(value)
            }

        @JvmField
        var firstVisible = 0

        @JvmField
        var lastVisible = 0

        /**
         * Only Dot mode uses the window; zero width or Strip mode keeps the old values. delta
         * counts the slots between the centered slot and the padding, e.g. width 100, sliceSize
         * 10, gap 4, leftPadding 8 gives (45 - 8) / 14 ≈ 2.64, so index 5 of 20 yields slices 3 to
         * 7 after truncation.
         */
        private fun updateVisibleRange(index: Int) {
            val width = bounds.width()
            if (width == 0) {
                return
            }

            if (mode == SlideMode.Strip) {
                return
            }

            // 根据当前position计算可见范围
            val visibleRange = (width - sliceSize) / 2
            val delta = (visibleRange - leftPadding) / (sliceSize + gap)
            if (index - delta < 0) {
                firstVisible = 0
                lastVisible = visibleCount - 1
            } else if (index + delta >= sliceCount) {
                lastVisible = sliceCount - 1
                firstVisible = lastVisible - (visibleCount - 1)
            } else {
                firstVisible = index - delta.toInt()
                lastVisible = index + delta.toInt()
            }
        }

        /**
         * With every slice visible, each index has a fixed slot; otherwise indices in the window
         * are placed from firstVisible and the rest get -1, which Slice.draw skips. With padding
         * 8, size 10, gap 4 and firstVisible 3, index 5 sits at 8 + 2 * 14 = 36.
         */
        fun positionOf(index: Int, viewCount: Int): Float {
            if (viewCount == sliceCount) {
                return leftPadding + index * (sliceSize + gap)
            }
            return if (index in firstVisible..lastVisible) {
                leftPadding + (index - firstVisible) * (sliceSize + gap)
            } else -1f
        }

        /**
         * Called by setSliceCount after the slice array has been resized.
         */
        fun setSliceCount2(count: Int) {
            sliceCount = count
            recalculate(bounds)
        }

        /**
         * Called from onSizeChanged, so mode and visibleCount track the new width.
         */
        fun setBounds(l: Int, t: Int, r: Int, b: Int) {
            bounds.set(l, t, r, b)
            recalculate(bounds)
        }

        /**
         * Writes length, startX and centerY into the slice. In Strip mode the width is split into
         * equal segments around dotSpacing: width 300, 4 slices, spacing 8 gives 308 / 4 - 8 = 69,
         * starting at 0, 77, 154 and 231, with the last ending at 300.
         */
        fun applySlice(index: Int, slice: Slice) {
            val viewCount = visibleCount
            val width = bounds.width()
            // Length 0 and startX -1 make Slice.draw return without drawing.
            if (width <= 0 || viewCount <= 0) {
                slice.length = 0f
                slice.startX = -1f
                return
            }
            when (mode) {
                SlideMode.Strip -> {
                    slice.length = (width + dotSpacing) / visibleCount - dotSpacing
                    slice.startX = index * (slice.length + dotSpacing)
                }

                SlideMode.Dot -> {
                    slice.length = sliceSize
                    slice.startX = positionOf(index, viewCount)
                }
            }
            slice.centerY = bounds.centerY().toFloat()
        }

        /**
         * Waits until both a count and a non-empty size exist, so mode stays Strip until then.
         * With width 300, spacing 8 and sliceSize 4: 40 slices need 312 px of spacing, so Dot; 30
         * slices leave about 2.27 px each, so Dot; 10 slices get 22.8 px, so Strip.
         */
        private fun recalculate(rect: Rect) {
            val count = sliceCount
            if (count <= 0 || rect.isEmpty) {
                return
            }

            val width = rect.width()

            if ((((count - 1) * dotSpacing) >= width) || ((width - (count - 1) * dotSpacing) / count) <= sliceSize) {
                mode = SlideMode.Dot
                // One gap is added back because n dots need only n - 1 gaps, e.g. width 100,
                // padding 8, size 10, gap 4 gives 88 / 14, so 6 dots.
                val w = width - leftPadding * 2 + gap
                visibleCount = (w / (sliceSize + gap)).toInt()
            } else {
                mode = SlideMode.Strip
                visibleCount = count
            }

            // The window is refreshed because mode or visibleCount may have just changed.
            updateVisibleRange(currentPosition)
        }

        /**
         * Each read supplies a default, in dp converted to pixels or a color. It runs once from
         * init, before any size or count is known.
         */
        fun readAttributes(a: TypedArray) {
            gap = a.getDimensionOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_gap, 4.dpToPxFloat)
            sliceSize = a.getDimensionOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_sliceSize, 4.dpToPxFloat)
            activeColor = a.getColorOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_activeColor, Color.WHITE)
            inactiveColor = a.getColorOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_inactiveColor, Color.argb(51, 255, 255, 255))
            dotSpacing = a.getDimensionOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_dotSpacing, 8.dpToPxFloat)
            strokeWidth = a.getDimensionOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_strokeWidth, 2.dpToPxFloat)
            leftPadding = a.getDimensionOrDefault(HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator_leftPadding, 8.dpToPxFloat)
        }
    }

    /**
     * IDLE draws inactive, Slided draws active, and Sliding splits a strip by slideOffset; Dot
     * mode draws Sliding as inactive.
     */
    private enum class SliceStatus {
        IDLE, Sliding, Slided
    }

    private class Slice {

        @JvmField
        var status: SliceStatus = SliceStatus.IDLE

        @JvmField
        var slideOffset = 0f

        @JvmField
        var length = 0f

        @JvmField
        var startX = 0f

        @JvmField
        var centerY = 0f

        /**
         * Index 0 is forced to Slided on every draw, so the first slice always shows as active.
         * Geometry is recomputed per call, so a size or mode change only needs an invalidate.
         */
        fun draw(canvas: Canvas, paint: Paint, index: Int, state: SlideLayout) {
            if (index == 0) {
                status = SliceStatus.Slided
            }
            state.applySlice(index, this)

            if (length <= 0 || startX < 0) {
                return
            }

            when (state.mode) {
                SlideMode.Strip -> {
                    drawStrip(canvas, state, paint, length)
                }

                SlideMode.Dot -> {
                    drawDot(canvas, state, paint, length)
                }
            }
        }

        /**
         * Draws a round-capped line of strokeWidth at centerY.
         */
        private fun drawStrip(canvas: Canvas, state: SlideLayout, paint: Paint, length: Float) {
            val start = this.startX
            val end = start + length
            if (AppDebugState.isDebuggable()) {
                ALog.d("MultiSliceIndicator", "drawAsStrip >>> start=$start, end=$end, y=$centerY, status=$status")
            }
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = state.strokeWidth
            val color: Int
            when (status) {
                SliceStatus.Slided -> {
                    color = state.activeColor
                }

                SliceStatus.IDLE -> {
                    color = state.inactiveColor
                }

                // The split point is start + length * slideOffset, e.g. length 69 and offset 0.5
                // give 34.5 px of active color, then inactive.
                SliceStatus.Sliding -> {
                    val middle = start + length * slideOffset
                    paint.color = state.activeColor
                    canvas.drawLine(start, centerY, middle, centerY, paint)
                    paint.color = state.inactiveColor
                    canvas.drawLine(middle, centerY, end, centerY, paint)
                    return
                }
            }
            paint.color = color
            canvas.drawLine(start, centerY, end, centerY, paint)
        }

        /**
         * startX is used as the circle's center, with half of sliceSize as radius.
         */
        private fun drawDot(canvas: Canvas, state: SlideLayout, paint: Paint, length: Float) {
            paint.style = Paint.Style.FILL
            val color = when (status) {
                SliceStatus.Slided -> state.activeColor
                else -> state.inactiveColor
            }
            paint.color = color
            val radius = length / 2
            canvas.drawCircle(startX, centerY, radius, paint)
        }
    }

    /**
     * Only fills the array built when shrinking; arraycopy overwrites every entry right after.
     */
    private val defaultSlice = Slice()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val slideState = SlideLayout()
    /**
     * Duplicates are rejected when adding; listeners are notified in insertion order.
     */
    private val listeners = mutableListOf<OnSlideListener>()

    init {
        context.obtainStyledAttributes(attrs, HomeResources.styleable.ArtworkDetailMultiSliceSlideIndicator, defStyleAttr, 0).also {
            slideState.readAttributes(it)
        }.recycle()
    }

    /**
     * Out-of-range indices give null, so callers stop at either end.
     */
    private fun getSlice(i: Int) = slices.getOrNull(i)

    private var slices = emptyArray<Slice>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val downPoint = PointF()

    /**
     * Compares the tap x with the current slice's span: left of it selects the previous slice,
     * right of it the next, and inside does nothing. selectSlice drops neighbors past either end.
     */
    private fun snapTo(x: Float) {
        val current = slideState.currentPosition
        val slice = getSlice(current) ?: return
        val min = slice.startX
        val max = min + slice.length
        when {
            x < min -> {
                selectSlice(current - 1, true)
            }
            x > max -> {
                selectSlice(current + 1, true)
            }
        }
    }

    private fun notifyListeners(index: Int) {
        // Iterates over a copy, so a listener may add or remove listeners during the callback.
        for (it in listeners.toList()) {
            it.onSliceSelected(index)
        }
    }

    /**
     * Slices at or below index become active and the rest idle; a positive offset then marks the
     * next slice as partly filled. Index 2, offset 0.3 on 5 slices gives 0 to 2 active, 3 filled
     * 30% and 4 idle.
     */
    fun updateSlices(index: Int, offset: Float) {
        for ((i, it) in slices.withIndex()) {
            when {
                i <= index -> {
                    it.status = SliceStatus.Slided
                    it.slideOffset = 0f
                }
                else -> {
                    it.status = SliceStatus.IDLE
                }
            }
        }

        if (offset > 0) {
            getSlice(index + 1)?.also {
                it.status = SliceStatus.Sliding
                it.slideOffset = offset
            }
        }
        this.slideState.currentPosition = index
        this.postInvalidate()
    }

    /**
     * With animate, the indicator updates at once instead of waiting for a pager callback;
     * listeners are notified either way.
     */
    fun selectSlice(index: Int, animate: Boolean) {
        if (index < 0 || index >= slices.size) {
            return
        }
        if (animate) {
            updateSlices(index, 0f)
            postInvalidate()
        }
        notifyListeners(index)
    }

    fun addOnSlideListener(listener: OnSlideListener?) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeOnSlideListener(listener: OnSlideListener?) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    /**
     * Paint is reset per slice because drawStrip and drawDot change cap, width, style and color.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (AppDebugState.isDebuggable()) {
            ALog.d("MultiSliceIndicator", "onDraw >>> bounds=[0, 0, ${width}, $height]")
        }
        for ((i, it) in slices.withIndex()) {
            paint.reset()
            paint.isAntiAlias = true
            paint.isDither = true
            it.draw(canvas, paint, i, slideState)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        slideState.setBounds(0, 0, w, h)
    }

    /**
     * ACTION_DOWN returns true to receive the rest of the gesture, and a tap snaps using the down
     * x, not the up x.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                moved = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                if (abs(downPoint.x - x) > touchSlop || abs(downPoint.y - y) > touchSlop) {
                    moved = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    snapTo(downPoint.x)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Click listeners are rejected; taps are handled in onTouchEvent.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalStateException("Setting click listeners is not supported for $this".toString())
    }

    /**
     * Slices at surviving indices are reused with their status; new ones start IDLE, and an
     * unchanged size keeps the old array.
     */
    fun setSliceCount(count: Int) {
        val old = slices
        if (old.isEmpty()) {
            this.slices = Array(count) {
                Slice()
            }
        } else if (old.size > count) {
            this.slices = Array(count) {
                defaultSlice
            }
            System.arraycopy(old, 0, this.slices, 0, count)
        } else if (old.size < count) {
            this.slices = Array(count) { i ->
                old.getOrNull(i) ?: Slice()
            }
        }
        this.slideState.setSliceCount2(count)
        postInvalidate()
    }

    /**
     * The previous callback and slice listener are detached first, so repeat calls do not register
     * twice; null only detaches.
     */
    fun setupWithViewPager(vp: PowerViewPager?) {
        viewPager?.also {
            pageListener?.also { pl ->
                it.unregisterOnPageChangeCallback(pl)
            }
        }

        sliceListener?.also {
            removeOnSlideListener(it)
        }
        sliceListener = null

        if (vp != null) {
            this.viewPager = vp

            // One PageChangeListener is created lazily and reused across pagers.
            val callback = pageListener ?: PageChangeListener(this).also { this.pageListener = it }
            vp.registerOnPageChangeCallback(callback)
            val sl = ViewPagerSlideListener(viewPager = vp, false).also { sliceListener = it }
            addOnSlideListener(sl)
            // Syncs the slices to the pager's current page right away.
            updateSlices(vp.currentItem, 0f)
        } else {
            viewPager = null
        }
    }
}
