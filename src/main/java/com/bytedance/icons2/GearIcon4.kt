/*
 * Builds a one-layer drawable with four closed contours: two frame contours made largely of
 * IconPathDrawer helper calls and rounded corners, then a five-pointed star drawn as an outline
 * band from an inner and an outer contour. The star contours are placed with relative moves
 * counted from the start of the contour before them, so moving the second frame contour's start
 * shifts the star with it. The path is built once in init and drawn with the inherited paint after
 * drawScaled is called with 72f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GearIcon4 : PathDrawable() {
    init {
        MethodCollector.i(2890)
        // First frame contour. Its four 4.57-radius arcs move by (-4.57, 4.57), (4.57, 4.56),
        // (4.57, -4.56) and (-4.57, -4.57) in turn, one rounded corner for each turn of the
        // outline.
        pathBuilder.moveTo(18.75f, 24.86f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.51f, -0.51f)
        IconPathDrawer.drawIconPath514(pathBuilder)
        IconPathDrawer.drawIconShape28(pathBuilder)
        pathBuilder.relativeArcTo(4.57f, 4.57f, 0f, false, false, -4.57f, 4.57f)
        IconPathDrawer.drawGlyph41Point62(pathBuilder)
        pathBuilder.relativeArcTo(4.57f, 4.57f, 0f, false, false, 4.57f, 4.56f)
        pathBuilder.horizontalTo(62.4f)
        pathBuilder.relativeArcTo(4.57f, 4.57f, 0f, false, false, 4.57f, -4.56f)
        IconPathDrawer.drawLongVertical(pathBuilder)
        pathBuilder.relativeArcTo(4.57f, 4.57f, 0f, false, false, -4.57f, -4.57f)
        pathBuilder.relativeHorizontalTo(-8.63f)
        IconPathDrawer.drawGlyph665(pathBuilder)
        IconPathDrawer.drawIconShape422(pathBuilder)
        IconPathDrawer.drawKnotDot(pathBuilder)
        IconPathDrawer.drawIconPath514(pathBuilder)
        pathBuilder.horizontalTo(21.28f)
        IconPathDrawer.drawGlyph665(pathBuilder)
        IconPathDrawer.drawIconShape432(pathBuilder)
        pathBuilder.close()

        // Second frame contour. Its four relative cubics with offsets of 7.61 or 7.62 each turn a
        // rounded corner.
        pathBuilder.moveTo(9.6f, 12.16f)
        IconPathDrawer.drawGlyph332(pathBuilder)
        pathBuilder.verticalTo(3.5f)
        pathBuilder.relativeCubicTo(0f, -0.28f, 0.23f, -0.51f, 0.5f, -0.51f)
        IconPathDrawer.drawIconPath632(pathBuilder)
        IconPathDrawer.drawIconPath36(pathBuilder)
        IconPathDrawer.drawLongBar4(pathBuilder)
        pathBuilder.relativeHorizontalTo(29.44f)
        pathBuilder.verticalTo(3.51f)
        pathBuilder.relativeCubicTo(0f, -0.28f, 0.22f, -0.51f, 0.5f, -0.51f)
        IconPathDrawer.drawIconPath623(pathBuilder)
        pathBuilder.relativeCubicTo(0.28f, 0f, 0.51f, 0.23f, 0.51f, 0.5f)
        IconPathDrawer.drawLongBar4(pathBuilder)
        IconPathDrawer.drawGlyph332(pathBuilder)

        pathBuilder.relativeCubicTo(4.2f, 0f, 7.61f, 3.41f, 7.61f, 7.62f)
        IconPathDrawer.drawGlyph41Point62(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 4.2f, -3.4f, 7.61f, -7.61f, 7.61f)
        IconPathDrawer.drawIconShape28(pathBuilder)
        pathBuilder.cubicTo(5.41f, 69f, 2f, 65.6f, 2f, 61.39f)
        IconPathDrawer.drawLongVertical(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -4.21f, 3.4f, -7.62f, 7.61f, -7.62f)
        pathBuilder.close()

        // Counted from the contour start (9.6, 12.16), this move lands at (32.86, 36.49). The
        // star's top point is the 0.9-wide arc from (35.57, 31.4) to (36.47, 31.4), centred on x
        // 36.
        pathBuilder.relativeMoveTo(23.26f, 24.33f)
        pathBuilder.relativeLineTo(2.71f, -5.09f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.9f, 0f)
        pathBuilder.relativeLineTo(2.82f, 5.11f)
        pathBuilder.relativeCubicTo(0.28f, 0.51f, 0.77f, 0.88f, 1.34f, 1f)
        pathBuilder.relativeLineTo(6.71f, 1.4f)
        pathBuilder.relativeLineTo(-4.77f, 5.48f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, false, -0.48f, 1.6f)
        pathBuilder.relativeLineTo(0.99f, 7.12f)
        pathBuilder.relativeLineTo(-6.17f, -3.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.84f, 0f)
        pathBuilder.relativeLineTo(-6.17f, 3.17f)
        pathBuilder.relativeLineTo(0.99f, -7.12f)
        pathBuilder.relativeCubicTo(0.08f, -0.58f, -0.1f, -1.16f, -0.48f, -1.6f)
        pathBuilder.relativeLineTo(-4.77f, -5.47f)
        pathBuilder.relativeLineTo(6.85f, -1.41f)
        pathBuilder.relativeCubicTo(0.59f, -0.12f, 1.1f, -0.5f, 1.37f, -1.02f)
        pathBuilder.close()

        // Back at (32.86, 36.49), this move lands at (37.76, 27.43) for the outer star. The outer
        // star first heads left where the inner one headed right, and with opposite directions
        // non-zero winding leaves the inner star as a hole.
        pathBuilder.relativeMoveTo(4.9f, -9.06f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, false, false, -3.54f, 0.03f)
        pathBuilder.relativeLineTo(-3.82f, 7.16f)
        pathBuilder.relativeLineTo(-8.1f, 1.68f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, false, -1.12f, 3.29f)
        pathBuilder.relativeLineTo(5.63f, 6.45f)
        pathBuilder.relativeLineTo(-1.2f, 8.62f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, false, 2.91f, 2.07f)
        // Absolute point on x 36, the same centre line as the inner star's top point, so the
        // bottom notch sits symmetric between the two lower arms.
        pathBuilder.lineTo(36f, 52.89f)
        pathBuilder.relativeLineTo(7.47f, 3.84f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, false, 2.9f, -2.07f)
        pathBuilder.relativeLineTo(-1.19f, -8.62f)
        pathBuilder.relativeLineTo(5.63f, -6.46f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, false, -1.1f, -3.29f)
        pathBuilder.relativeLineTo(-7.98f, -1.67f)
        pathBuilder.relativeLineTo(-3.96f, -7.19f)
        pathBuilder.close()

        // A single fill rule applies to all four contours, so it is set once after the last close.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2890)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2995)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2995)
    }
}
