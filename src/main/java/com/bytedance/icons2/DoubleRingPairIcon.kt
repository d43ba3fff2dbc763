/*
 * Follows the same structure as the grey variant: three staggered rounded squares, then a pointer
 * and a badge from IconPathDrawer, painted in that order after drawScaled(48f). Only the colours
 * differ. The middle square is -16777216, the int value of Color.BLACK, and the pointer and badge
 * are white so they stand out on it. The base square reuses the inherited pathBuilder and paint,
 * which the superclass constructor sets up before this init block runs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DoubleRingPairIcon : PathDrawable() {
    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val innerRingPaint: Paint
    private val innerRingPath: PathBuilder
    private val outerDotPaint: Paint
    private val outerDotPath: PathBuilder
    private val centerPaint: Paint
    private val centerPath: PathBuilder

    init {
        // This square spans x 5..37 and lies under the squares at 11..43 and 8..40. Only its left
        // strip at x 5..8 stays visible once all three are drawn.
        pathBuilder.addRoundRect(RectF(5f, 8f, 37f, 40f), 9f, 9f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = -14625300

        ringPaint = Paint()
        ringPath = PathBuilder()
        ringPath.addRoundRect(RectF(11f, 8f, 43f, 40f), 9f, 9f, Path.Direction.CW)
        ringPaint.style = Paint.Style.FILL
        ringPaint.color = -49299
        paints.add(ringPaint)

        innerRingPaint = Paint()
        innerRingPath = PathBuilder()
        // This square is drawn last of the three. At x 8..40 it covers the centre, so only the
        // right strip of ringPath at x 40..43 remains visible.
        innerRingPath.addRoundRect(RectF(8f, 8f, 40f, 40f), 9f, 9f, Path.Direction.CW)
        innerRingPaint.style = Paint.Style.FILL
        innerRingPaint.color = -16777216
        paints.add(innerRingPaint)

        outerDotPaint = Paint()
        outerDotPath = PathBuilder()
        IconPathDrawer.drawLeftPointer(outerDotPath)
        outerDotPath.fillType = Path.FillType.WINDING
        outerDotPaint.style = Paint.Style.FILL
        outerDotPaint.color = Color.WHITE
        paints.add(outerDotPaint)

        centerPaint = Paint()
        centerPath = PathBuilder()
        IconPathDrawer.drawRoundBadge(centerPath)
        centerPath.fillType = Path.FillType.WINDING
        centerPaint.style = Paint.Style.FILL
        centerPaint.color = Color.WHITE
        paints.add(centerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The inherited path and paint go first, so every other layer paints over them.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(innerRingPath.path, innerRingPaint)
        canvas.drawPath(outerDotPath.path, outerDotPaint)
        canvas.drawPath(centerPath.path, centerPaint)
    }
}
