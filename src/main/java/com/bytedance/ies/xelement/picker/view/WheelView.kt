/*
 * Draws one scrollable picker wheel and turns drags into a selected index. currentIndex and
 * dragOffset together define the row shown in the middle: onDraw draws the rows around that
 * fractional position, and onTouchEvent adds finger movement to dragOffset. On release, dragOffset
 * is folded back into currentIndex. Each setter stores its value and redraws; the ones that change
 * the size also request layout. indexAt maps row positions to adapter indexes for both cyclic and
 * bounded wheels.
 */
package com.bytedance.ies.xelement.picker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.bytedance.ies.xelement.localize.LocalizeAdapter
import com.bytedance.ies.xelement.picker.data.WheelDataSource
import com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * One picker wheel: the items of its [WheelDataSource] in rows, the selected one between two
 * dividers in the middle. A drag moves the rows; on release the wheel settles on the nearest row
 * and tells its listener the index (a cyclic wheel wraps round, others stop at their ends).
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** FILL draws the dividers across the wheel, WRAP only under the selected text. */
    enum class DividerType { FILL, WRAP }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var adapter: WheelDataSource? = null
    private var localizeAdapter: LocalizeAdapter? = null
    private var listener: OnWheelItemSelectedListener? = null
    private var currentIndex = 0
    /**
     * Pixels the rows are moved by the current drag; positive when the finger moves down, which
     * brings lower indexes toward the middle.
     */
    private var dragOffset = 0f
    private var lastY = 0f
    private var gravity = Gravity.CENTER
    private var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    private var lineSpacingMultiplier = 2f
    private var dividerColor = Color.LTGRAY
    private var dividerType = DividerType.FILL
    private var textXOffset = 0
    private var label: String? = null
    private var cyclic = false
    private var curved = false
    private var alphaGradient = false
    private var textColorCenter = Color.BLACK
    private var textColorOut = Color.GRAY
    /**
     * Always odd once set through setItemsVisibleCount.
     */
    private var visibleCount = 5

    private val count get() = adapter?.count ?: 0
    /**
     * Each row's height, for example 16 sp of text × 2.
     */
    private val itemHeight get() = textSize * lineSpacingMultiplier

    fun setAdapter(adapter: WheelDataSource?) {
        this.adapter = adapter
        dragOffset = 0f
        // Keeps the old index when the new adapter is long enough, otherwise clamps it; an empty
        // adapter gives 0.
        currentIndex = currentIndex.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun getAdapter(): WheelDataSource? = adapter

    fun setCurrentIndex(index: Int) {
        currentIndex = index.coerceIn(0, (count - 1).coerceAtLeast(0))
        dragOffset = 0f
        invalidate()
    }

    fun getCurrentItem(): Int = currentIndex

    fun setOnItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        this.listener = listener
    }

    fun setLocalizeAdapter(localizeAdapter: LocalizeAdapter?) {
        this.localizeAdapter = localizeAdapter
        invalidate()
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    /** In pixels; 0 or less keeps the size. */
    fun setTextSize(size: Int) {
        if (size > 0) {
            textSize = size.toFloat()
            requestLayout()
            invalidate()
        }
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        if (multiplier > 0f) {
            lineSpacingMultiplier = multiplier
            requestLayout()
            invalidate()
        }
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        invalidate()
    }

    fun setDividerType(type: DividerType) {
        dividerType = type
        invalidate()
    }

    fun setTextXOffset(offset: Int) {
        textXOffset = offset
        invalidate()
    }

    /** A unit drawn after the selected item's text. */
    fun setLabel(label: String?) {
        this.label = label
        invalidate()
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
        invalidate()
    }

    fun setCurved(curved: Boolean) {
        this.curved = curved
        invalidate()
    }

    fun setAlphaGradient(alphaGradient: Boolean) {
        this.alphaGradient = alphaGradient
        invalidate()
    }

    fun setTextColorCenter(color: Int) {
        textColorCenter = color
        invalidate()
    }

    fun setTextColorOut(color: Int) {
        textColorOut = color
        invalidate()
    }

    fun setItemsVisibleCount(count: Int) {
        if (count > 0) {
            // An odd count keeps the selected row in the middle.
            visibleCount = if (count % 2 == 0) count + 1 else count
            requestLayout()
            invalidate()
        }
    }

    private fun textOf(index: Int): String {
        val item = adapter?.getItem(index) ?: return ""
        // Items the localize adapter returns null for fall back to their own text.
        return localizeAdapter?.localize(item) ?: item.toString()
    }

    /** The index shown at [position] rows from the first, wrapped on a cyclic wheel; -1 past an end. */
    private fun indexAt(position: Int): Int {
        val n = count
        if (n == 0) return -1
        // Wraps in both directions: with 10 items, position -1 gives 9 and position 12 gives 2.
        if (cyclic) return ((position % n) + n) % n
        return if (position in 0 until n) position else -1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = textSize
        var widest = 0f
        for (i in 0 until count) widest = maxOf(widest, paint.measureText(textOf(i)))
        label?.let { widest += paint.measureText(it) }
        // The widest item, plus the label, with one text size of margin on each side.
        val width = (widest + textSize * 2).roundToInt() + paddingLeft + paddingRight
        // The height of the visible rows, for example 5 × itemHeight.
        val height = (itemHeight * visibleCount).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        val half = visibleCount / 2
        // The row position in the middle: the selected index, moved by the drag in progress.
        val position = currentIndex - dragOffset / itemHeight
        paint.textSize = textSize
        val selectedWidth = paint.measureText(textOf(currentIndex) + (label ?: ""))
        // One extra row beyond each edge, so rows that are only partly shown during a drag are
        // still drawn.
        for (row in floor(position).toInt() - half - 1..ceil(position).toInt() + half + 1) {
            val index = indexAt(row)
            if (index < 0) continue
            val distance = (row - position) * itemHeight
            if (abs(distance) > itemHeight * (half + 0.5f)) continue
            val inCenter = abs(distance) < itemHeight / 2
            val text = textOf(index) + if (inCenter) label ?: "" else ""
            // A curved wheel shrinks text with distance, down to 70% of its size at half + 1 rows
            // from the middle.
            paint.textSize = if (curved) textSize * (1f - 0.3f * abs(distance) / (itemHeight * (half + 1))) else textSize
            paint.color = if (inCenter) textColorCenter else textColorOut
            // Alpha is set after the color, because setting the color also resets the alpha.
            if (alphaGradient) paint.alpha = (255 * (1f - abs(distance) / (itemHeight * (half + 1)))).roundToInt()
            val textWidth = paint.measureText(text)
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> paddingLeft.toFloat()
                Gravity.RIGHT, Gravity.END -> width - paddingRight - textWidth
                else -> (width - textWidth) / 2
            } + textXOffset
            // Subtracting half of ascent + descent centres the text vertically on its row.
            canvas.drawText(text, x, centerY + distance - (paint.ascent() + paint.descent()) / 2, paint)
        }
        paint.color = dividerColor
        // The dividers are drawn fully opaque, whatever alpha the last row left on the paint.
        paint.alpha = 255
        // WRAP spans the selected text and its label, plus half a text size on each side.
        val (left, right) = if (dividerType == DividerType.WRAP) {
            (width - selectedWidth) / 2 - textSize / 2 to (width + selectedWidth) / 2 + textSize / 2
        } else {
            0f to width.toFloat()
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paint)
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An empty wheel does not take touches, so they go on to other views.
        if (count == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                if (!cyclic) {
                    // A wheel that does not wrap stops at its first and last rows.
                    dragOffset = dragOffset.coerceIn(-(count - 1 - currentIndex) * itemHeight, currentIndex * itemHeight)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Rounds to the nearest row: index 4 with a drag of -1.6 rows gives 5.6, so row 6
                // is chosen; a cyclic wheel wraps the result.
                val target = indexAt((currentIndex - dragOffset / itemHeight).roundToInt())
                dragOffset = 0f
                val changed = target != currentIndex
                currentIndex = target
                invalidate()
                // The listener is called only when the index actually changes, after the new index
                // has been stored.
                if (changed) listener?.onItemSelected(target)
            }
        }
        return true
    }
}
