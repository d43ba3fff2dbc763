/*
 * Draws a stroked outline in two passes, the full track and then the progress portion over it,
 * inset by half the stroke width. setProgress clamps the value and redraws. setStrokeAndCorner
 * sets the width on both paints, and a positive radius switches the shape from circle to rounded
 * rectangle. Each onDraw rebuilds the shape from the current size.
 */
package com.fenleza.business.home.creation.tab.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring around the tab's creation picture that fills clockwise from the top with the creation's
 * progress (0 to 100). With a corner radius set (setStrokeAndCorner), the border is a rounded
 * rectangle that fills clockwise from its top left corner.
 */
class CreationTabCircularBorderProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Starts at 2dp in pixels; setStrokeAndCorner replaces it with a raw pixel value, with no
     * density scaling.
     */
    private var strokeWidth = 2f * resources.displayMetrics.density

    private var cornerRadius = 0f

    private val path = Path()

    private val segment = Path()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CreationTabCircularBorderProgressBar.strokeWidth
        color = Color.parseColor("#33161823")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CreationTabCircularBorderProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF5A7A00")
    }

    private val bounds = RectF()

    var progress: Int = 0
        private set

    fun setProgress(value: Int) {
        // Out-of-range values are clamped, so 130 draws as 100 and -5 draws as 0.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun setStrokeAndCorner(stroke: Number, corner: Number) {
        strokeWidth = stroke.toFloat()
        cornerRadius = corner.toFloat()
        // Each paint copied the width when it was built, so both must be updated here as well.
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // With a 4px stroke on a 100x100 view the bounds run from 2 to 98, so the whole stroke
        // stays inside the view.
        bounds.set(half, half, width - half, height - half)
        if (cornerRadius > 0f) {
            path.reset()
            path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(path, trackPaint)
            val measure = PathMeasure(path, true)
            // getSegment adds to the path it is given, so segment is cleared first or it would
            // keep the previous frame's part.
            segment.reset()
            measure.getSegment(0f, measure.length * progress / 100f, segment, true)
            canvas.drawPath(segment, progressPaint)
            return
        }
        canvas.drawOval(bounds, trackPaint)
        // -90 degrees is the top of the oval. A progress of 25 sweeps 90 degrees clockwise, to the
        // right-hand side.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
