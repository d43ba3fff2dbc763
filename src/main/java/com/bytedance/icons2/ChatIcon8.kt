/*
 * Builds a two-layer icon on a 48-unit grid: the inherited pathBuilder holds a closed curved band,
 * and a second builder, path, holds a rounded outline with an inner cut-out. The constructor fills
 * both builders once and registers overlayPaint in the inherited paints list. drawContent then
 * calls drawScaled with 48f, paints the band with the inherited paint, and paints path with
 * overlayPaint last, so the outline lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatIcon8: PathDrawable() {
    private val overlayPaint: Paint

    /** Drawn over [pathBuilder] with [overlayPaint]. */
    private val path: PathBuilder

    init {
        // MethodCollector.i and .o bracket this body with the same argument; keep them paired at
        // the start and end when changing it.
        MethodCollector.i(4431)
        // The band is one closed loop: from (30.4,22.25) the steps run along one edge to
        // (17.37,22.18), turn near (15.17,23.52), and return along the other edge through
        // (29.29,27.30). The last relativeCubicTo ends exactly at the start, so close() adds no
        // visible segment.
        pathBuilder.moveTo(30.4f, 22.25f)
        pathBuilder.relativeArcTo(8.76f, 8.76f, 0f, false, true, -2.6f, 2.32f)
        pathBuilder.relativeCubicTo(-2.4f, 1.45f, -4.35f, 1.5f, -6.01f, 0.92f)
        pathBuilder.relativeCubicTo(-1.6f, -0.56f, -3.07f, -1.78f, -4.42f, -3.31f)
        pathBuilder.relativeArcTo(.49f, .49f, 0f, false, false, -.7f, -.05f)
        pathBuilder.relativeLineTo(-1.5f, 1.39f)
        pathBuilder.relativeCubicTo(-.2f, .2f, -0.23f, 0.52f, -0.04f, 0.74f)
        pathBuilder.relativeCubicTo(1.53f, 1.77f, 3.42f, 3.42f, 5.71f, 4.23f)
        pathBuilder.relativeCubicTo(2.54f, 0.9f, 5.38f, 0.68f, 8.45f, -1.19f)
        pathBuilder.relativeArcTo(11.67f, 11.67f, 0f, false, false, 3.62f, -3.33f)
        pathBuilder.relativeArcTo(.52f, .52f, 0f, false, false, -.14f, -.72f)
        pathBuilder.lineTo(31.1f, 22.1f)
        pathBuilder.relativeCubicTo(-.23f, -.16f, -.54f, -.09f, -.7f, .15f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        this.path = PathBuilder().apply {
            IconPathDrawer.drawStartAt24x4(this)
            // The outer contour reaches (4.5,21) from the top and continues to (24,37.5), while
            // the inner one from (7.5,21) climbs to (24,7.5) and runs the other way round; under
            // WINDING those opposite directions keep the ring hollow, and reversing either contour
            // would fill it solid.
            cubicTo(13.5f, 4.5f, 4.5f, 11.64f, 4.5f, 21.0f)
            relativeSmoothCubicTo(9f, 16.5f, 19.5f, 16.5f, true)
            IconPathDrawer.drawLineHalf(this)
            IconPathDrawer.drawBubbleTailStart(this)
            relativeArcTo(1.5f, 1.5f, 0f, false, false, 2.17f, 1.34f)
            relativeArcTo(40.15f, 40.15f, 0f, false, false, 10.66f, -7.67f)
            relativeCubicTo(3.4f, -3.54f, 6.17f, -8.14f, 6.17f, -13.67f)
            relativeCubicTo(0f, -9.36f, -9f, -16.5f, -19.5f, -16.5f)
            close()
            moveTo(7.5f, 21f)
            relativeCubicTo(0f, -7.21f, 7.12f, -13.5f, 16.5f, -13.5f)
            relativeCubicTo(9.38f, 0f, 16.5f, 6.29f, 16.5f, 13.5f)
            relativeCubicTo(0f, 4.47f, -2.23f, 8.37f, -5.33f, 11.58f)
            relativeArcTo(35.74f, 35.74f, 0f, false, true, -7.67f, 5.9f)
            verticalTo(34.5f)
            IconPathDrawer.drawCenterSegment(this)
            relativeCubicTo(-9.38f, 0f, -16.5f, -6.29f, -16.5f, -13.5f)
            close()
            fillType = Path.FillType.WINDING
        }
        paints.add(overlayPaint)
        MethodCollector.o(4431)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4479)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4479)
    }
}
