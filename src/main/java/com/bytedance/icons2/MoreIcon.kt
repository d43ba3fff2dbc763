/*
 * Draws a rounded outline and three dots as two filled paths on a 48-unit grid. The constructor
 * builds the outline's two contours in the inherited pathBuilder, puts the dots in a separate
 * builder, path, and adds overlayPaint to the inherited paints list. drawContent applies
 * drawScaled(canvas, 48f), paints the outline with the inherited paint, then paints the dots with
 * overlayPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MoreIcon: PathDrawable() {
    private val overlayPaint: Paint

    /** Drawn over [pathBuilder] with [overlayPaint]. */
    private val path: PathBuilder

    init {
        MethodCollector.i(4369)
        IconPathDrawer.bulbLine(pathBuilder)
        // This contour comes down from the top to (7.5,21) and on to (24,34.5), while the later
        // one from (4.5,21) climbs to (24,4.5) and runs the other way round. Under WINDING those
        // opposite directions make the inner contour a hole, leaving a ring.
        pathBuilder.cubicTo(14.62f, 7.5f, 7.5f, 13.79f, 7.5f, 21.0f)
        pathBuilder.smoothCubicTo(14.62f, 34.5f, 24.0f, 34.5f, true)
        IconPathDrawer.drawLine3_5(pathBuilder)
        IconPathDrawer.drawSlantLine3(pathBuilder)
        pathBuilder.relativeArcTo(35.74f, 35.74f, 0f, false, false, 7.67f, -5.9f)
        pathBuilder.relativeCubicTo(3.1f, -3.21f, 5.33f, -7.1f, 5.33f, -11.58f)
        pathBuilder.relativeCubicTo(0.0f, -7.21f, -7.12f, -13.5f, -16.5f, -13.5f)
        pathBuilder.close()
        pathBuilder.moveTo(4.5f, 21f)
        pathBuilder.relativeCubicTo(0f, -9.36f, 9f, -16.5f, 19.5f, -16.5f)
        pathBuilder.smoothCubicTo(43.5f, 11.64f, 43.5f, 21f, true)
        pathBuilder.relativeCubicTo(0f, 5.53f, -2.77f, 10.13f, -6.17f, 13.67f)
        pathBuilder.relativeArcTo(40.15f, 40.15f, 0f, false, true, -10.66f, 7.67f)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 24.5f, 41f)
        IconPathDrawer.drawNotchHalf(pathBuilder)
        IconPathDrawer.drawCenterSegment(pathBuilder)
        pathBuilder.cubicTo(13.5f, 37.5f, 4.5f, 30.36f, 4.5f, 21f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        this.path = PathBuilder().apply {
            // Each dot subpath starts 10 units right of the previous one on the row y=21.5. All
            // three go to overlayPaint, a separate Paint object, so they can be styled apart from
            // the outline.
            moveTo(17f, 21.5f)
            IconPathDrawer.drawDot(this)
            moveTo(27f, 21.5f)
            IconPathDrawer.drawDot(this)
            moveTo(37f, 21.5f)
            IconPathDrawer.drawDot(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(overlayPaint)
        MethodCollector.o(4369)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4474)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4474)
    }
}
