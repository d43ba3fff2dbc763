/*
 * Draws a five-row wheel of text items and tracks its position as one pixel offset, scrollOffset,
 * where item i is centered at i times itemHeight. Drags, the fling and snap Scrollers, and
 * accessibility actions all feed deltas into applyScrollDelta. That method clamps the offset,
 * reports selection changes to callback and ticks haptics. After release, a fling runs first, and
 * onDraw starts the snap to the nearest item once the fling ends.
 */
package com.bytedance.tux.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Scroller
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.tux.R
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.util.HapticsHelper
import com.bytedance.tux.util.TuxTextPaint
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.drawCenteredText
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class WheelPickerView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tuxWheelColumnPickerStyle
) : View(context, attrs, defStyleAttr) {

    private val textPaint = TuxTextPaint()
    private val itemHeight: Int = 40.dpToPx().roundToInt()
    /**
     * An item counts as centered within a quarter item of alignment; with itemHeight 120, that
     * means remainders under 30 or over 90.
     */
    private val topThreshold = itemHeight / 4
    private val bottomThreshold = itemHeight * 3 / 4
    private val textBounds = Rect()
    private var velocityTracker: VelocityTracker? = null
    private val flingScroller = Scroller(context, null)
    private val snapScroller =
        Scroller(context, InterpolatorHolder.scrollInterpolator())
    private var lastIndex: Int = 0
    /**
     * Previous y of the finger or of the running scroller; each source resets it to its own start
     * before deltas are taken from it.
     */
    private var lastTouchY: Int = 0
    private var touchY: Int = 0
    private var dragDelta: Int = 0
    private var isDragging: Boolean = false
    /**
     * Set to ACTION_UP after release or cancel, which lets onDraw start the snap once a fling
     * stops.
     */
    private var touchAction = MotionEvent.ACTION_CANCEL

    private val haptics = HapticsHelper(getContext())
    /**
     * -1 until a first selection exists; that first selection is then reported with the same old
     * and new index.
     */
    private var selectedIndex = -1
    var level = 0
    var callback: ColumnChangeListener? = null
    private val items = mutableListOf<ColumnData>()
    private var scrollOffset: Int = 0
        set(value) {
            // With 5 items and itemHeight 120, the offset stays within 0..480.
            field = value.coerceAtLeast(0).coerceAtMost((items.size - 1) * itemHeight)
        }
    private val variant: Int
    private val selectedColor: Int
    private val normalColor: Int
    private var contentWidth = 0
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    /**
     * Scrolls by [delta], reports a changed selection to [callback]
     * and ticks the haptics when a new item passes the center.
     */
    private fun applyScrollDelta(delta: Int) {
        // A positive delta (finger or scroller moving down) lowers the offset, bringing earlier
        // items to the center.
        scrollOffset -= delta

        val newItem = currentIndex
        if (selectedIndex != newItem) {
            if (selectedIndex < 0) {
                selectedIndex = newItem
            }
            callback?.onSelectionChanged(
                level,
                selectedIndex,
                items[selectedIndex].rawData,
                newItem,
                items[newItem].rawData
            )
            selectedIndex = newItem
            if (items[newItem] != null) {
                ViewCompat.setStateDescription(this, items[selectedIndex].displayName)
            }
        }
        // With itemHeight 120, offset 245 has remainder 5 and ticks for index 2 unless lastIndex
        // is already 2; offset 300 has remainder 60 and never ticks.
        val offset = scrollOffset % itemHeight
        if (offset > bottomThreshold || offset < topThreshold) {
            val index = scrollOffset / itemHeight
            if (index != lastIndex) {
                lastIndex = index
                haptics.tick(0)
            }
        }
        invalidate()
    }

    fun setData(list: List<ColumnData>, displayNames: List<String>? = null) {
        flingScroller.forceFinished(true)
        snapScroller.forceFinished(true)
        items.clear()
        items.addAll(list)
        // An out-of-range selection is forgotten, so the next scroll reports its position as a
        // first selection.
        if (selectedIndex >= items.size) {
            selectedIndex = -1
        }
        if (currentIndex >= items.size) {
            scrollOffset = (items.size - 1) * itemHeight
        }
        // requestLayout is needed because onMeasure sizes the view from this width.
        updateContentWidth(displayNames ?: list.map { it.displayName })
        requestLayout()
        invalidate()
    }

    private fun updateContentWidth(displayNames: List<String>) {
        // Takes the widest label, never less than 60dp; an empty list gives 60dp.
        contentWidth = displayNames.map {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            textBounds.width()
        }.maxOrNull() ?: 0
        contentWidth = contentWidth.coerceAtLeast(60.dpToPx().roundToInt())
    }

    private fun snapToNearest() {
        // Ignored while a snap runs, so repeated calls from onDraw don't restart it.
        if (snapScroller.isFinished) {
            lastTouchY = 0
            val item = currentIndex
            // With itemHeight 120 and offset 290, item 2 is nearest and distance is 50. The
            // scroller's y goes from 0 to 50, and applyScrollDelta subtracts that to reach 240.
            val distance = scrollOffset - item * itemHeight
            if (distance != 0) {
                snapScroller.startScroll(0, 0, 0, distance, 300)
            }
        }
    }

    private fun fling(velocityY: Int) {
        // Downward flings start at y 0 and upward ones at Integer.MAX_VALUE, so either direction
        // has room within the bounds. lastTouchY matches each start. A zero velocity starts
        // nothing.
        when {
            velocityY > 0 -> {
                lastTouchY = 0
                flingScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE)
            }
            velocityY < 0 -> {
                lastTouchY = Integer.MAX_VALUE
                flingScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE)
            }
        }
        invalidate()
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (direction < 0) {
            scrollOffset > 0
        } else {
            scrollOffset < (items.size - 1) * itemHeight
        }
    }

    /**
     * Rounds to the nearest item: with itemHeight 120, offset 290 gives 2.92 and index 2, while
     * 310 gives 3.08 and index 3.
     */
    private val currentIndex: Int
        get() {
            return (scrollOffset / itemHeight.toFloat() + 0.5f).toInt()
        }

    override fun computeScroll() {
        // Fling takes priority over snap; the invalidate below keeps frames coming while either
        // scroller runs.
        val scroller = if (!flingScroller.isFinished) {
            flingScroller
        } else if (!snapScroller.isFinished) {
            snapScroller
        } else {
            return
        }
        scroller.computeScrollOffset()
        touchY = scroller.currY
        dragDelta = touchY - lastTouchY

        applyScrollDelta(dragDelta)
        invalidate()

        lastTouchY = touchY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = width / 2f

        // The floor item is drawn in the middle row, at y 2.5 itemHeight. The canvas is shifted up
        // by the remainder, and row 3 fills the gap this opens at the bottom.
        val item = scrollOffset / itemHeight
        val offset = scrollOffset.toFloat() % itemHeight

        canvas.translate(0f, -offset)
        for (i in -2..3) {
            val index = item + i
            if (index >= 0 && index < items.size) {
                val text = items[index].displayName
                // With itemHeight 120, a remainder of 20 highlights the floor item and 100
                // highlights the next one; 60 highlights neither.
                val shouldHighlight = if (offset < topThreshold) {
                    i == 0
                } else {
                    offset > bottomThreshold && i == 1
                }
                textPaint.color = if (shouldHighlight) selectedColor else normalColor
                canvas.drawCenteredText(
                    text,
                    x,
                    itemHeight / 2f + 1f * itemHeight * (i + 2),
                    textPaint,
                    textBounds
                )
            }
        }
        canvas.translate(0f, offset)

        // The end of a fling is only noticed while drawing, so the snap starts here.
        if (MotionEvent.ACTION_UP == touchAction && flingScroller.isFinished) {
            snapToNearest()
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (info != null) {
            val wrap = AccessibilityNodeInfoCompat.wrap(info)
            wrap.setScrollable(true)
            wrap.className = "android.widget.SeekBar"
            wrap.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
            wrap.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
        }
    }

    private fun getVisibleItemCount(): Int {
        return 5
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored: width is the widest label and height is five rows,
        // matching onDraw's layout.
        setMeasuredDimension(contentWidth, itemHeight * getVisibleItemCount())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return true
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        touchAction = event.actionMasked

        when (touchAction) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping the scrollers lets a touch catch a moving wheel.
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y.toInt()
                if (!flingScroller.isFinished || !snapScroller.isFinished) {
                    flingScroller.forceFinished(true)
                    snapScroller.forceFinished(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                touchY = event.y.toInt()
                dragDelta = touchY - lastTouchY
                // lastTouchY is not advanced under the slop, so small moves add up from the down
                // point.
                if (!isDragging && dragDelta.absoluteValue < touchSlop) {
                    return false
                }
                // With slop 24, a first delta of 30 scrolls by 6, so the wheel doesn't jump.
                if (!isDragging && dragDelta > touchSlop) {
                    dragDelta -= touchSlop
                } else if (!isDragging && dragDelta < -touchSlop) {
                    dragDelta += touchSlop
                }
                isDragging = true
                lastTouchY = touchY
                applyScrollDelta(dragDelta)
                invalidate()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isDragging = false
                // Cancel is treated as up, so the wheel still flings or snaps.
                touchAction = MotionEvent.ACTION_UP
                velocityTracker?.let {
                    // Speed in pixels per second, capped at a third of the system maximum; speeds
                    // at or under the minimum snap instead of flinging.
                    it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityY = it.yVelocity.toInt()
                    if (velocityY.absoluteValue > minFlingVelocity) {
                        fling(velocityY)
                    } else {
                        snapToNearest()
                        invalidate()
                    }
                    it.recycle()
                }
                velocityTracker = null
            }
        }
        return true
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        // Forward raises the offset by one item and backward lowers it; snapToNearest then aligns
        // any offset left between items.
        val delta = when (action) {
            AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD -> {
                -itemHeight
            }
            AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD -> {
                itemHeight
            }
            else -> {
                return super.performAccessibilityAction(action, arguments)
            }
        }
        applyScrollDelta(delta)
        snapToNearest()
        invalidate()
        return true
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TuxWheelColumnPicker, defStyleAttr, 0
        )
        variant = a.getInt(R.styleable.TuxWheelColumnPicker_textStyle, 0)
        selectedColor = a.getColor(R.styleable.TuxWheelColumnPicker_selectedTextColor, 0)
        normalColor = a.getColor(R.styleable.TuxWheelColumnPicker_textColor, 0)
        a.recycle()

        textPaint.applyTextStyle(variant)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.LEFT

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity / 3

        isFocusable = true
    }

    internal fun setCurrentFocusItem(data: Any) {
        // With no matching rawData nothing changes; a match is centered without notifying
        // callback.
        val index = items.indexOfFirst { it.rawData == data }
        if (index >= 0) {
            selectedIndex = index
            scrollOffset = index * itemHeight
            if (items[selectedIndex] != null) {
                ViewCompat.setStateDescription(this, items[selectedIndex].displayName)
            }
            invalidate()
        }
    }

    fun interface ColumnChangeListener {
        fun onSelectionChanged(level: Int, index1: Int, value1: Any, index2: Int, value2: Any)
    }

}
