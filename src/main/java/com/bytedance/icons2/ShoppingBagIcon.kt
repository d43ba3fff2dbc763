/*
 * Builds, in the constructor, an outer contour and a star contour, and fills them with WINDING
 * after drawScaled with 48 in drawContent. The outer contour mixes literal coordinates with
 * IconPathDrawer segments. The star is written out in full.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon : PathDrawable() {
    init {
        MethodCollector.i(3008)
        pathBuilder.moveTo(45f, 6.15f)
        IconPathDrawer.drawGlyph635(pathBuilder)
        pathBuilder.cubicTo(45f, 3.47f, 44.53f, 3f, 43.95f, 3f)
        // The top edge is drawn leftward at y = 3, from x = 43.95 to x = 4.05.
        pathBuilder.horizontalTo(4.05f)
        pathBuilder.cubicTo(3.47f, 3f, 3f, 3.47f, 3f, 4.05f)
        IconPathDrawer.drawSegment36(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.58f, 0.47f, 1.05f, 1.05f, 1.05f)
        IconPathDrawer.drawEdgeLine(pathBuilder)
        pathBuilder.relativeVerticalTo(22.03f)
        // From here the bottom spans 2.57+11.55+7.46+11.55+2.57 = 35.7 units. Each side drops or
        // rises 5.08+8.47 = 13.55, and they meet in a 6.3-radius arc with a 7.46 chord.
        pathBuilder.relativeCubicTo(0f, 2f, 0.96f, 3.9f, 2.57f, 5.08f)
        pathBuilder.relativeLineTo(11.55f, 8.47f)

        pathBuilder.relativeArcTo(6.3f, 6.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.46f, 0f)

        pathBuilder.relativeLineTo(11.55f, -8.47f)
        pathBuilder.relativeArcTo(6.3f, 6.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.57f, -5.08f)
        pathBuilder.verticalTo(7.2f)
        IconPathDrawer.drawEdgeLine(pathBuilder)
        pathBuilder.relativeCubicTo(0.58f, 0f, 1.05f, -0.47f, 1.05f, -1.05f)
        pathBuilder.close()
        // close puts the current point back at (45, 6.15), so the star starts at (22.27, 14.56).
        // Tracing back from lineTo(24, 28.47) gives the same point.
        pathBuilder.relativeMoveTo(-22.73f, 8.41f)

        // The star runs right along its top, down its right side and back up its left. That is
        // opposite to the outer contour, so the WINDING counts cancel and the star stays unfilled.
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.46f, -0.02f)

        pathBuilder.relativeLineTo(1.62f, 3.06f)
        pathBuilder.relativeLineTo(3.29f, 0.72f)
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.08f, 3.15f)
        pathBuilder.relativeLineTo(-2.4f, 2.86f)
        pathBuilder.relativeLineTo(0.51f, 3.76f)
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.85f, 1.98f)
        pathBuilder.lineTo(24f, 28.47f)
        pathBuilder.relativeLineTo(-2.98f, 1.6f)
        pathBuilder.relativeCubicTo(-1.4f, 0.75f, -3.07f, -0.4f, -2.86f, -1.98f)
        pathBuilder.relativeLineTo(0.5f, -3.76f)
        pathBuilder.relativeLineTo(-2.38f, -2.85f)
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.08f, -3.16f)
        pathBuilder.relativeLineTo(3.36f, -0.72f)
        pathBuilder.relativeLineTo(1.55f, -3.04f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3008)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3115)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3115)
    }
}
