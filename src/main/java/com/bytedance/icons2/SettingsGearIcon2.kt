/*
 * Builds, in the constructor, an outer contour, an inner contour and a two-contour star, and fills
 * them with WINDING after drawScaled with 48 in drawContent. The outer and inner contours share
 * IconPathDrawer segments such as drawWideCurve and drawSideSegment. Their bottom edges run in
 * opposite directions: 6-unit corners going leftward outside, 2-unit corners going rightward
 * inside. That opposite winding is what lets the inner contour cut out under WINDING. The star is
 * written out in full.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsGearIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3003)
        IconPathDrawer.drawWideTopBar(pathBuilder)
        IconPathDrawer.drawNotchTail(pathBuilder)
        IconPathDrawer.drawWideCurve(pathBuilder)
        // The outer bottom travels -2.45-11-7.1-11 = -31.55 units in x, leftward, with a 7.1-unit
        // chord at its lowest arc.
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.45f, 4.84f)
        pathBuilder.relativeLineTo(-11f, 8.07f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.1f, 0f)
        pathBuilder.relativeLineTo(-11f, -8.07f)
        pathBuilder.arcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 7f, 29.97f)
        IconPathDrawer.drawSideSegment(pathBuilder)
        IconPathDrawer.drawBaseCorner(pathBuilder)
        IconPathDrawer.drawCurvedNick(pathBuilder)
        IconPathDrawer.drawIcon232(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawShape33(pathBuilder)
        IconPathDrawer.drawWideCurve(pathBuilder)
        // The inner bottom runs rightward, 0.82+11+2.36+11+0.82 = 26 units, opposite to the outer
        // bottom.
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.82f, 1.62f)
        pathBuilder.relativeLineTo(11f, 8.06f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.36f, 0f)
        pathBuilder.relativeLineTo(11f, -8.06f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.82f, -1.62f)
        IconPathDrawer.drawSideSegment(pathBuilder)
        IconPathDrawer.drawInnerBase(pathBuilder)
        // Starts the star's outer contour at about (22.25, 14.08), found by tracing the offsets
        // back from lineTo(24, 28.2). Its points sit roughly mirrored about x = 24.
        pathBuilder.relativeMoveTo(11.25f, 5.08f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.5f, -0.03f)
        pathBuilder.relativeLineTo(1.65f, 3.1f)
        pathBuilder.relativeLineTo(3.35f, 0.74f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.1f, 3.2f)
        pathBuilder.lineTo(29.4f, 24f)
        pathBuilder.relativeLineTo(0.51f, 3.82f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.9f, 2.01f)
        pathBuilder.lineTo(24f, 28.2f)
        pathBuilder.relativeLineTo(-3.02f, 1.62f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.9f, -2f)
        pathBuilder.relativeLineTo(0.5f, -3.83f)
        pathBuilder.relativeLineTo(-2.42f, -2.9f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.1f, -3.2f)
        pathBuilder.relativeLineTo(3.41f, -0.73f)
        pathBuilder.relativeLineTo(1.58f, -3.08f)
        pathBuilder.close()
        // close returns the current point to (22.25, 14.08), so this move lands at (24.02, 17.19).
        // The inner contour's offsets sum back to exactly that point.
        pathBuilder.relativeMoveTo(1.77f, 3.11f)
        // The inner contour heads left first while the outer star went right, so the two wind
        // oppositely. WINDING therefore leaves the inner star unfilled, and the star draws as a
        // ring.
        pathBuilder.relativeLineTo(-0.9f, 1.77f)
        pathBuilder.relativeCubicTo(-0.27f, 0.52f, -0.77f, 0.9f, -1.35f, 1.03f)
        pathBuilder.relativeLineTo(-2.22f, 0.48f)
        pathBuilder.relativeLineTo(1.63f, 1.94f)
        pathBuilder.relativeCubicTo(0.35f, 0.42f, 0.51f, 0.98f, 0.44f, 1.53f)
        pathBuilder.relativeLineTo(-0.3f, 2.3f)
        pathBuilder.relativeLineTo(1.75f, -0.94f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.87f, 0f)
        pathBuilder.relativeLineTo(1.75f, 0.94f)
        pathBuilder.relativeLineTo(-0.3f, -2.3f)
        pathBuilder.relativeCubicTo(-0.08f, -0.55f, 0.08f, -1.1f, 0.44f, -1.53f)
        pathBuilder.relativeLineTo(1.63f, -1.95f)
        pathBuilder.relativeLineTo(-2.16f, -0.47f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.33f, -1.01f)
        pathBuilder.relativeLineTo(-0.95f, -1.79f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3003)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3109)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3109)
    }
}
