/*
 * Builds a ring, a central outline and two small contours as one filled path, then draws it with
 * the inherited paint after drawScaled(canvas, 48f). Which parts are filled and which are left
 * open depends on the direction each contour runs under the WINDING fill type set at the end.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsGearIcon9 : PathDrawable() {
    init {
        MethodCollector.i(4450)
        // Circle centred at (24, 24): radius-16.5 arcs go 33 right to (40.5, 24) and back, both
        // with the sweep flag set.
        pathBuilder.moveTo(7.5f, 24f)
        pathBuilder.relativeArcTo(16.5f, 16.5f, 0f, true, true, 33f, 0f)
        pathBuilder.relativeArcTo(16.5f, 16.5f, 0f, false, true, -33f, 0f)
        pathBuilder.close()
        IconPathDrawer.drawStartAt24x4(pathBuilder)
        // Radius-19.5 arcs with offsets (0, 39) and (0, -39) make a circle of diameter 39. The
        // sweep flag is cleared, opposite to the inner circle, so under WINDING the inner disk
        // cancels; if the circles share a centre, only a 3-unit ring fills.
        pathBuilder.relativeArcTo(19.5f, 19.5f, 0f, true, false, 0f, 39f)
        pathBuilder.relativeArcTo(19.5f, 19.5f, 0f, false, false, 0f, -39f)
        pathBuilder.close()
        // Starts the central outline. The 0.75-radius arcs and the 0.75 curve offsets round the
        // ends of its bars.
        pathBuilder.relativeMoveTo(-1.26f, 8.25f)
        pathBuilder.relativeCubicTo(0f, -0.41f, 0.33f, -0.75f, 0.75f, -0.75f)
        IconPathDrawer.drawSmallDot(pathBuilder)
        pathBuilder.relativeCubicTo(0.41f, 0f, 0.75f, 0.34f, 0.75f, 0.75f)
        IconPathDrawer.drawStemTopSegment(pathBuilder)
        pathBuilder.relativeCubicTo(1.82f, 0.24f, 3.38f, 0.92f, 4.63f, 1.97f)
        pathBuilder.relativeArcTo(0.7f, 0.7f, 0f, false, true, 0.09f, 0.97f)
        pathBuilder.relativeLineTo(-0.84f, 1.1f)
        pathBuilder.relativeCubicTo(-0.28f, 0.37f, -0.8f, 0.4f, -1.17f, 0.12f)
        pathBuilder.relativeArcTo(7.07f, 7.07f, 0f, false, false, -2.71f, -1.28f)
        pathBuilder.relativeVerticalTo(4.62f)
        // The right bulge reaches 5.54 units out before curving back; the mirrored left bulge
        // further on uses 5.33, so the two sides are not equal.
        pathBuilder.relativeCubicTo(2.7f, 0.73f, 5.54f, 1.82f, 5.54f, 5.28f)
        pathBuilder.relativeCubicTo(0f, 2.67f, -1.7f, 5.02f, -5.54f, 5.45f)
        IconPathDrawer.drawNotchMedium(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.41f, -0.34f, 0.75f, -0.75f, 0.75f)
        IconPathDrawer.drawShortNeg(pathBuilder)
        pathBuilder.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.75f, -0.75f)
        IconPathDrawer.drawIconPath774(pathBuilder)
        pathBuilder.relativeArcTo(9.48f, 9.48f, 0f, false, true, -5.47f, -2.33f)
        pathBuilder.relativeArcTo(0.7f, 0.7f, 0f, false, true, -0.08f, -0.94f)
        pathBuilder.relativeLineTo(0.85f, -1.18f)
        pathBuilder.relativeCubicTo(0.28f, -0.38f, 0.84f, -0.41f, 1.2f, -0.1f)
        pathBuilder.relativeCubicTo(0.9f, 0.77f, 2.09f, 1.42f, 3.5f, 1.7f)
        IconPathDrawer.drawShape202(pathBuilder)
        pathBuilder.relativeCubicTo(-2.64f, -0.7f, -5.33f, -1.73f, -5.33f, -5.06f)
        pathBuilder.relativeCubicTo(0f, -2.66f, 2.06f, -4.76f, 5.33f, -5.16f)
        pathBuilder.relativeVerticalTo(-2.57f)
        pathBuilder.close()
        // First small contour, placed relative to the central outline's last point.
        pathBuilder.relativeMoveTo(-2.13f, 7.49f)
        pathBuilder.relativeCubicTo(0f, 0.97f, 0.88f, 1.49f, 2.13f, 1.9f)
        IconPathDrawer.drawUpperBowlSegment(pathBuilder)
        pathBuilder.relativeCubicTo(-1.32f, 0.24f, -2.13f, 1.05f, -2.13f, 2.14f)
        pathBuilder.close()
        // Second small contour: the offsets (2.34, -2.34), (-2.34, -2.17) and a vertical 4.51 sum
        // to zero, so it ends on its start.
        pathBuilder.relativeMoveTo(4.8f, 10.53f)
        pathBuilder.relativeCubicTo(1.67f, -0.33f, 2.34f, -1.35f, 2.34f, -2.34f)
        pathBuilder.relativeCubicTo(0f, -1.16f, -0.98f, -1.73f, -2.34f, -2.17f)
        pathBuilder.relativeVerticalTo(4.51f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4450)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4568)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4568)
    }
}
