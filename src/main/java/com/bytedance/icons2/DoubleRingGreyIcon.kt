/*
 * Draws three overlapping 32 by 32 rounded squares and two helper-built shapes on top. The first
 * square uses the pathBuilder and paint inherited from PathDrawable; these already exist when this
 * init block runs because the superclass is constructed first. The other shapes each get their own
 * Paint and PathBuilder. drawContent scales with 48f and paints in declaration order, so each
 * layer covers the ones before it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DoubleRingGreyIcon : PathDrawable() {

    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val innerRingPaint: Paint
    private val innerRingPath: PathBuilder
    private val outerDotPaint: Paint
    private val outerDotPath: PathBuilder
    private val centerPaint: Paint
    private val centerPath: PathBuilder

    init {
        // The squares sit at x 5..37, 11..43 and 8..40. Drawn in that order, the last one covers
        // the middle, leaving about 3 units of the first visible at x 5..8 and of the second at x
        // 40..43.
        pathBuilder.addRoundRect(RectF(5f, 8f, 37f, 40f), 9f, 9f, Path.Direction.CW)
        // The inherited paint is not added to paints here, unlike the four Paints created below.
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
        innerRingPath.addRoundRect(RectF(8f, 8f, 40f, 40f), 9f, 9f, Path.Direction.CW)
        innerRingPaint.style = Paint.Style.FILL
        innerRingPaint.color = -592138
        paints.add(innerRingPaint)

        outerDotPaint = Paint()
        outerDotPath = PathBuilder()
        IconPathDrawer.drawLeftPointer(outerDotPath)
        outerDotPath.fillType = Path.FillType.WINDING
        outerDotPaint.style = Paint.Style.FILL
        // The pointer and badge are black here. The paired icon uses the same helper paths in
        // white over a black middle square.
        outerDotPaint.color = Color.BLACK
        paints.add(outerDotPaint)

        centerPaint = Paint()
        centerPath = PathBuilder()
        IconPathDrawer.drawRoundBadge(centerPath)
        centerPath.fillType = Path.FillType.WINDING
        centerPaint.style = Paint.Style.FILL
        centerPaint.color = Color.BLACK
        paints.add(centerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(innerRingPath.path, innerRingPaint)
        canvas.drawPath(outerDotPath.path, outerDotPaint)
        canvas.drawPath(centerPath.path, centerPaint)
    }
}
