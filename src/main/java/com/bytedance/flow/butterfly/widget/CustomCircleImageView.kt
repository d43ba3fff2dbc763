/*
 * Draws a filled pie wedge in paintColor behind the image, starting at the top (-90 degrees) and
 * spanning sweepAngle degrees clockwise. onSizeChanged sizes the wedge's oval to the whole view.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import androidx.appcompat.widget.AppCompatImageView

class CustomCircleImageView(context: Context) : AppCompatImageView(context) {

    private var paintColor: Int = 0
    private var animDuration: Long = 0
    private var sweepAngle = 0f

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var arcBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        paint.color = paintColor
        // Passing true for useCenter closes the arc through the centre, giving a solid wedge
        // rather than an outline. It is drawn before super, so the image content lies on top of
        // it.
        canvas.drawArc(arcBounds, -90f, sweepAngle, true, paint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        arcBounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setAnimDuration(duration: Long) {
        animDuration = duration
    }

    fun setPaintColor(paintColor: Int) {
        this.paintColor = paintColor
    }
}
