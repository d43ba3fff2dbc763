/*
 * Builds one filled outline of four closed contours in the inherited pathBuilder when the object
 * is constructed. It fills that outline with the inherited paint after drawScaled(canvas, 72f) on
 * each draw. The outer shape and its inner border are written as near-mirrored left and right
 * halves around x 36, with PathSegments helpers filling in some runs. The winding rule set at the
 * end decides which nested contours appear as gaps.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChatIcon3 : PathDrawable() {
    init {
        MethodCollector.i(2762)
        pathBuilder.moveTo(11.0f, 69.0f)
        PathSegments.drawArcCorner(pathBuilder)
        pathBuilder.verticalTo(32.58F)
        // The sides are symmetric: this arc moves (-3.4, -7.37), and the matching arc on the right
        // moves (-3.4, +7.37) to land back at y 32.58. Across the top, 9.18 and 62.83, and 16.77
        // and 55.23, each sum to about 72, so the shape mirrors about x 36.
        pathBuilder.relativeArcTo(5.93f, 5.93F, 0F, false, true, -3.4F, -7.37f)
        pathBuilder.lineTo(9.18F, 8.47F)
        pathBuilder.arcTo(8.0f, 8F, 0F, false, true, 16.77F, 3F)
        pathBuilder.relativeHorizontalTo(38.46F)
        pathBuilder.relativeArcTo(8.0f, 8.0f, 0F, false, true, 7.6F, 5.47F)
        pathBuilder.relativeLineTo(5.57f, 16.74f)
        pathBuilder.relativeArcTo(5.93f, 5.93f, 0F, false, true, -3.4f, 7.37f)
        PathSegments.drawLongSpan(pathBuilder)
        PathSegments.drawSmallLeg(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.0F, -4.0F)
        PathSegments.drawShape694(pathBuilder)
        PathSegments.drawGlyph244(pathBuilder)
        PathSegments.drawSquareArc(pathBuilder)
        PathSegments.drawTabPair(pathBuilder)
        PathSegments.drawRectFrame(pathBuilder)
        PathSegments.drawShape2(pathBuilder)
        pathBuilder.verticalTo(32.93f)
        pathBuilder.relativeArcTo(4.44f, 4.44f, 0F, false, true, -1.96f, -0.88F)
        pathBuilder.relativeLineTo(-2.40f, -1.88f)
        // This wavy edge runs right to left, and its steps mirror around the 4.40 arc: -6.19 and
        // -6.19, -0.69 and -0.70, -11.74 and -11.74, with y offsets of opposite sign.
        pathBuilder.relativeArcTo(4.90f, 4.90f, 0F, false, false, -6.19F, 0.13f)
        pathBuilder.relativeLineTo(-0.69f, 0.59F)
        pathBuilder.relativeArcTo(8.79f, 8.79f, 0F, false, true, -11.74F, -0.32F)
        pathBuilder.relativeArcTo(4.40F, 4.40F, 0F, false, false, -6.04f, 0.0f)
        pathBuilder.relativeArcTo(8.79f, 8.79f, 0F, false, true, -11.74f, 0.32f)
        pathBuilder.relativeLineTo(-.70F, -0.60F)
        pathBuilder.relativeArcTo(4.90F, 4.90f, 0F, false, false, -6.19F, -0.12f)
        pathBuilder.relativeLineTo(-2.4f, 1.88F)
        pathBuilder.relativeCubicTo(-0.57f, 0.45f, -1.24f, 0.75f, -1.95f, 0.88f)
        PathSegments.drawLongSpan(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(19.0f, 1.0f)
        PathSegments.traceSpoke(pathBuilder)
        PathSegments.drawGlyph244(pathBuilder)
        PathSegments.drawDiagonalNub(pathBuilder)
        PathSegments.drawGlyph30(pathBuilder)
        PathSegments.drawDropEdge(pathBuilder)
        pathBuilder.close()
        // This contour is the inner border, set 3 units inside the outer one: its top corner arcs
        // end at y 6 against 3, use radius 5 against 8, and 55.23 again pairs with 16.77 across x
        // 36.
        pathBuilder.relativeMoveTo(33.53f, -36.02f)
        PathSegments.drawGlyphStem(pathBuilder)
        pathBuilder.relativeArcTo(2.0F, 2.0F, 0F, false, false, 1.10F, -0.1f)
        pathBuilder.relativeLineTo(0.20f, -0.09f)
        pathBuilder.relativeArcTo(2.93f, 2.93f, 0F, false, false, 1.68f, -3.64f)
        pathBuilder.lineTo(59.98F, 9.42F)
        pathBuilder.arcTo(5.0F, 5.0f, 0F, false, false, 55.23F, 6.0F)
        PathSegments.drawShape592(pathBuilder)
        pathBuilder.relativeArcTo(5.0F, 5F, 0F, false, false, -4.75F, 3.42f)
        pathBuilder.lineTo(6.44f, 26.15F)
        pathBuilder.relativeCubicTo(-0.5f, 1.51f, 0.3f, 3.09f, 1.68f, 3.64f)
        pathBuilder.relativeLineTo(0.2F, 0.08f)
        pathBuilder.relativeArcTo(2.0F, 2.0F, 0F, false, false, 1.10F, .12F)
        pathBuilder.relativeLineTo(0.05F, -0.01f)
        pathBuilder.relativeCubicTo(0.23f, -0.04f, 0.45F, -0.14f, 0.64F, -0.29f)
        pathBuilder.relativeLineTo(2.39F, -1.88F)
        // The radius-7.9 arcs move (10.0, 0.20) here and (10.0, -0.20) further on, and the
        // neighbouring steps (2.39, -1.88) and (2.38, 1.88) pair up the same way.
        pathBuilder.relativeArcTo(7.90F, 7.9F, 0F, false, true, 10.0F, 0.20f)
        pathBuilder.relativeLineTo(0.68F, 0.59F)
        pathBuilder.relativeArcTo(5.79f, 5.79F, 0F, false, false, 7.73F, -0.20f)
        pathBuilder.relativeArcTo(7.4F, 7.4F, 0F, false, true, 10.18F, 0F)
        pathBuilder.relativeArcTo(5.79F, 5.79F, 0F, false, false, 7.73F, 0.2f)
        pathBuilder.relativeLineTo(0.69f, -0.59F)
        pathBuilder.relativeArcTo(7.9F, 7.9f, 0F, false, true, 10.0F, -0.20f)
        pathBuilder.relativeLineTo(2.38F, 1.88F)
        pathBuilder.relativeCubicTo(0.20f, .15f, 0.40f, .25f, 0.64f, 0.29f)
        pathBuilder.close()

        // Nonzero winding: a nested contour shows as a gap only where its direction cancels the
        // contour around it.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2762)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2864)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2864)
    }
}
