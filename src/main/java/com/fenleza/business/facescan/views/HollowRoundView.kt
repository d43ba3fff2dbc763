/*
 * Draws a white panel with a rounded window cut between a top and bottom margin of clipHeight
 * pixels. The window is filled black until markCleared is called; after that it is erased to
 * transparent, so whatever lies beneath the view shows through. A thin translucent border is
 * stroked just inside the window. setClipH only stores the margin, so the caller must trigger a
 * redraw for a new value to appear.
 */
package com.fenleza.business.facescan.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class HollowRoundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val bgPaint = Paint().apply { color = Color.WHITE }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1A000000")
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPx().roundToInt().toFloat()
    }

    private var cleared = false
    private var clipHeight = 0

    init {

        // Renders in software so that the clipPath and the PorterDuff CLEAR fill below act on this
        // view's own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

    }

    /**
     * One-way switch: nothing resets cleared to false.
     */
    public fun markCleared() {
        cleared = true
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        // With a height of 1000 and a clipHeight of 100, drawing is limited to y 100..900, and the
        // rounded path then trims the corners.
        canvas.clipRect(0, clipHeight, width, height - clipHeight)
        val path = Path()
        path.addRoundRect(
            RectF(0f, clipHeight.toFloat(), width.toFloat(), (height - clipHeight).toFloat()),
            24.dpToPx().roundToInt().toFloat(), 24.dpToPx().roundToInt().toFloat(), Path.Direction.CW
        )
        canvas.clipPath(path)
        if (cleared) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } else {
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC)
        }
        val inset = 2f
        canvas.drawRoundRect(
            RectF(inset, clipHeight + inset, width - inset, height - inset - clipHeight),
            24.dpToPx().roundToInt().toFloat(), 24.dpToPx().roundToInt().toFloat(), strokePaint
        )
    }

    fun setClipH(clipHeight: Int) {
        this.clipHeight = clipHeight
    }


}
