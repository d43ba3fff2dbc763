/*
 * Fills one WINDING path with the inherited paint after drawScaled is given 48, which every
 * absolute coordinate here stays below. The path is built once, in the constructor, as five closed
 * contours: a large outline, an inner contour offset from it, a lower-left strip and two thin
 * slivers on the right. Some of these points repeat, within 0.01, points on ShapeIconTwo's
 * overlay.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconFour : PathDrawable() {

    init {
        pathBuilder.moveTo(5.26f, 7.37f)
        pathBuilder.relativeCubicTo(0.83f, -0.26f, 1.83f, -0.53f, 3.08f, -0.87f)
        IconPathDrawer.Segments.drawSlashMark(pathBuilder)
        pathBuilder.relativeCubicTo(3.25f, -0.87f, 4.87f, -1.3f, 6.28f, -1f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 3.2f, 1.85f)
        pathBuilder.relativeCubicTo(0.97f, 1.07f, 1.4f, 2.7f, 2.28f, 5.94f)
        pathBuilder.relativeLineTo(5.32f, 19.85f)
        pathBuilder.relativeCubicTo(0.81f, 3.03f, 1.24f, 4.65f, 1.05f, 6f)
        IconPathDrawer.Segments.drawLowerCorner(pathBuilder)
        IconPathDrawer.Segments.drawBaseEdge(pathBuilder)
        IconPathDrawer.Segments.drawReturnCurve(pathBuilder)
        pathBuilder.lineTo(0.38f, 8.15f)
        IconPathDrawer.Segments.drawSideStep(pathBuilder)
        pathBuilder.lineTo(1.8f, 5.32f)
        IconPathDrawer.Segments.drawTopStep(pathBuilder)
        pathBuilder.relativeLineTo(2.05f, 2.05f)
        pathBuilder.close()
        // The offset counts from where close() leaves the current point, so editing the contour
        // above also moves this inner contour.
        pathBuilder.relativeMoveTo(4.11f, 3f)
        pathBuilder.relativeLineTo(-0.88f, 0.23f)
        pathBuilder.lineTo(29.9f, 32f)
        pathBuilder.relativeLineTo(-0.02f, -0.06f)
        pathBuilder.relativeLineTo(-5.32f, -19.85f)
        // The 50.4 radius makes this short (−1, −3.47) hop almost straight; the 5.13 and 2 radius
        // arcs after it round the corner more tightly.
        pathBuilder.relativeArcTo(50.4f, 50.4f, 0f, false, false, -1f, -3.47f)
        pathBuilder.relativeArcTo(5.13f, 5.13f, 0f, false, false, -0.37f, -0.83f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.07f, -0.61f)
        IconPathDrawer.Segments.drawNickTiny2(pathBuilder)
        pathBuilder.relativeCubicTo(-0.14f, 0f, -0.37f, 0.02f, -0.74f, 0.08f)
        pathBuilder.relativeCubicTo(-0.78f, 0.15f, -1.82f, 0.42f, -3.5f, 0.87f)
        pathBuilder.relativeLineTo(-8.34f, 2.24f)
        pathBuilder.close()
        // Below, this strip reaches (1.55, 18.26) and then (6.87, 38.1), which match points on
        // ShapeIconTwo's overlay outline to within 0.01.
        pathBuilder.moveTo(10.73f, 37.08f)
        pathBuilder.lineTo(5.74f, 18.46f)
        pathBuilder.relativeLineTo(-5.29f, -5.3f)
        pathBuilder.relativeCubicTo(0.05f, 1.2f, 0.46f, 2.71f, 1.1f, 5.1f)
        pathBuilder.lineTo(6.87f, 38.1f)
        IconPathDrawer.Segments.drawBottomCorner(pathBuilder)
        pathBuilder.relativeCubicTo(0.9f, -0.24f, 1.67f, -0.45f, 2.35f, -0.65f)
        pathBuilder.relativeLineTo(-3.26f, -3.25f)
        pathBuilder.relativeLineTo(-8.46f, 2.27f)
        IconPathDrawer.Segments.drawEdgeReturn(pathBuilder)
        pathBuilder.close()
        // Traced step by step, this sliver passes (42.1, 18.84) and (44.17, 24.72) and ends
        // exactly on (39.7, 32.48); ShapeIconTwo's overlay traces the same sliver from (42.1,
        // 18.84) in the opposite direction.
        pathBuilder.moveTo(39.7f, 32.48f)
        pathBuilder.relativeLineTo(2.4f, -13.64f)
        pathBuilder.relativeCubicTo(0.27f, -1.54f, 0.52f, -2.92f, 0.63f, -4.08f)
        pathBuilder.relativeCubicTo(0.05f, -0.61f, 0.08f, -1.25f, 0.05f, -1.9f)
        pathBuilder.relativeCubicTo(1.55f, 0.93f, 2.46f, 1.61f, 3.03f, 2.48f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 0.96f, 3.58f)
        pathBuilder.relativeCubicTo(-0.08f, 1.44f, -0.92f, 2.9f, -2.6f, 5.8f)
        pathBuilder.relativeLineTo(-4.47f, 7.76f)
        pathBuilder.close()
        // Passes (36.7, 26.46), (32.25, 9.88) and (38.59, 11.94) and ends exactly back on (38.14,
        // 18.29); ShapeIconTwo's overlay also starts a sliver at (36.7, 26.46).
        pathBuilder.moveTo(38.14f, 18.29f)
        pathBuilder.relativeLineTo(-1.44f, 8.17f)
        pathBuilder.relativeLineTo(-4.45f, -16.58f)
        pathBuilder.relativeCubicTo(-0.24f, -0.9f, -0.46f, -1.73f, -0.69f, -2.5f)
        pathBuilder.relativeCubicTo(2.52f, 0.45f, 3.9f, 0.77f, 4.9f, 1.53f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 2.13f, 3.03f)
        pathBuilder.relativeCubicTo(0.42f, 1.38f, 0.13f, 3.04f, -0.45f, 6.35f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        // Only one layer: nothing is drawn after this base path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
