/*
 * Draws two paths built once in init. The first is a fill path in pathBuilder, made from
 * IconPathDrawer helpers and painted with the inherited paint. The second, in profileBuilder, is
 * two joined rounded lobes with two inner contours, painted on top with strokePaint. strokePaint
 * is also added to the inherited paints list, and drawScaled(canvas, 48f) runs before both
 * drawPath calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserProfileIcon2 : PathDrawable() {

    /**
     * Second paint, used in drawContent only for profileBuilder's path; it is added to paints at
     * the end of init.
     */
    private val strokePaint = Paint()
    /**
     * A separate builder, so the second outline has its own path and fill type instead of joining
     * pathBuilder's.
     */
    private val profileBuilder = PathBuilder()

    init {
        MethodCollector.i(4350)
        pathBuilder.moveTo(27f, 19.5f)
        IconPathDrawer.drawIcon64(pathBuilder)
        IconPathDrawer.drawGlyph606(pathBuilder)
        IconPathDrawer.drawGlyph103(pathBuilder)
        IconPathDrawer.drawShape87(pathBuilder)
        pathBuilder.moveTo(35.5f, 18f)
        IconPathDrawer.appendRearSwoop(pathBuilder)
        IconPathDrawer.drawGlyph606(pathBuilder)
        IconPathDrawer.drawGlyph272(pathBuilder)
        IconPathDrawer.drawNegativeStroke(pathBuilder)
        IconPathDrawer.appendClosedCurve(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        IconPathDrawer.drawBaseBar2(profileBuilder)
        // ring, curveLeft and curveRight are other names for profileBuilder, not copies, so every
        // command goes into the same path.
        val ring = profileBuilder
        // Outer outline. Its eight offsets sum to (0, 0), for example in x: -7.32 - 13.7 + 13.7 +
        // 7.32 + 7.32 + 13.7 - 13.7 - 7.32 = 0, so it ends at its start.
        ring.relativeArcTo(13.5f, 13.5f, 0f, false, false, -7.32f, -2.17f)
        ring.relativeCubicTo(-7.61f, 0f, -13.7f, 6.33f, -13.7f, 14.05f)
        ring.relativeCubicTo(0f, 7.72f, 6.09f, 14.05f, 13.7f, 14.05f)
        ring.relativeCubicTo(2.7f, 0f, 5.2f, -0.8f, 7.32f, -2.17f)
        ring.relativeArcTo(13.4f, 13.4f, 0f, false, false, 7.32f, 2.17f)
        ring.relativeCubicTo(7.61f, 0f, 13.7f, -6.33f, 13.7f, -14.05f)
        ring.relativeCubicTo(0f, -7.72f, -6.09f, -14.05f, -13.7f, -14.05f)
        ring.relativeCubicTo(-2.7f, 0f, -5.2f, 0.8f, -7.32f, 2.17f)
        profileBuilder.close()
        // The left inner contour starts 7.32 left of and 0.83 below the outline's start. Its
        // offsets also sum to zero, so it ends where it began.
        profileBuilder.relativeMoveTo(-7.32f, 0.83f)
        val curveLeft = profileBuilder
        curveLeft.relativeCubicTo(1.77f, 0f, 3.43f, 0.45f, 4.86f, 1.2f)
        curveLeft.relativeArcTo(14.2f, 14.2f, 0f, false, false, -3.92f, 9.85f)
        curveLeft.relativeCubicTo(0f, 3.83f, 1.5f, 7.3f, 3.93f, 9.85f)
        curveLeft.relativeCubicTo(-1.47f, 0.77f, -3.12f, 1.2f, -4.87f, 1.2f)
        curveLeft.relativeCubicTo(-5.88f, 0f, -10.7f, -4.9f, -10.7f, -11.05f)
        curveLeft.relativeSmoothCubicTo(4.82f, -11.05f, 10.7f, -11.05f, true)
        profileBuilder.close()
        // Because the left contour ended on its start, this 14.64 move lands 7.32 right of the
        // outline's start, mirroring the left contour.
        profileBuilder.relativeMoveTo(14.64f, 0f)
        val curveRight = profileBuilder
        curveRight.relativeCubicTo(5.88f, 0f, 10.7f, 4.9f, 10.7f, 11.05f)
        curveRight.relativeSmoothCubicTo(-4.82f, 11.05f, -10.7f, 11.05f, true)
        curveRight.relativeCubicTo(-2.4f, 0f, -4.61f, -0.81f, -6.4f, -2.2f)
        curveRight.relativeArcTo(11.16f, 11.16f, 0f, false, true, -4.3f, -8.85f)
        curveRight.relativeCubicTo(0f, -3.63f, 1.7f, -6.84f, 4.3f, -8.86f)
        curveRight.relativeCubicTo(1.79f, -1.38f, 4f, -2.2f, 6.4f, -2.2f)
        profileBuilder.close()
        profileBuilder.fillType = Path.FillType.WINDING

        paints.add(strokePaint)
        MethodCollector.o(4350)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4456)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so wherever the two paths overlap, strokePaint covers the first path.
        canvas.drawPath(profileBuilder.path, strokePaint)
        MethodCollector.o(4456)
    }
}
