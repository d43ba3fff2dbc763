/*
 * Builds one filled outline when the object is created and paints it with the inherited paint in
 * drawContent. Contours come from the inherited pathBuilder's own commands mixed with
 * IconPathDrawer helpers that receive the same builder, so reordering the calls would move every
 * later relative segment. There are four closed contours, a fifth that starts and ends with direct
 * commands, and a final contour of sixteen relative curves, all filled under the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNh : PathDrawable() {
    init {
        // This is the first command on an empty builder, so the offset comes from its initial
        // current point. The relativeLineTo that follows ends at (17.21, 16.57).
        pathBuilder.relativeMoveTo(14.57f, 8f)
        pathBuilder.relativeLineTo(2.64f, 8.57f)
        IconPathDrawer.traceZigzag(pathBuilder)
        pathBuilder.lineTo(20.57f, 8f)
        IconPathDrawer.drawLowerCap(pathBuilder)
        pathBuilder.moveTo(6.34f, 12.02f)
        pathBuilder.cubicTo(6f, 12.98f, 6f, 14.18f, 6f, 16.57f)
        pathBuilder.relativeHorizontalTo(7.78f)
        pathBuilder.relativeLineTo(-2.6f, -8.48f)
        pathBuilder.relativeArcTo(5.2f, 5.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.16f, 0.25f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.68f, 3.68f)
        // Tracing the contour: the cubic ends at (6, 16.57), relativeHorizontalTo reaches (13.78,
        // 16.57), the line goes to (11.18, 8.09), and the two arcs reach (10.02, 8.34) and then
        // (6.34, 12.02). That last point is the moveTo point, so close adds no length.
        pathBuilder.close()
        // From (26.64, 16.57) to (24, 8) is the same 2.64 by 8.57 span as the relativeLineTo at
        // the start, reversed.
        pathBuilder.moveTo(26.64f, 16.57f)
        pathBuilder.lineTo(24f, 8f)
        IconPathDrawer.traceZigzag(pathBuilder)
        IconPathDrawer.drawDiagonalTo2x8(pathBuilder)
        IconPathDrawer.drawLowerCap(pathBuilder)
        pathBuilder.moveTo(33.43f, 8f)
        IconPathDrawer.drawDiagonalTo2x8(pathBuilder)
        IconPathDrawer.drawGlyph42(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -2.4f, 0f, -3.59f, -0.34f, -4.55f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.68f, -3.68f)
        // The curve returns to (33.43, 8), the moveTo point of this contour.
        pathBuilder.cubicTo(37.02f, 8f, 35.82f, 8f, 33.43f, 8f)
        pathBuilder.close()
        pathBuilder.moveTo(6f, 30.11f)
        pathBuilder.verticalTo(19.14f)
        IconPathDrawer.drawGlyph245(pathBuilder)
        // 10.97 equals 30.11 − 19.14, so this edge covers the same height as the verticalTo edge
        // on the left.
        pathBuilder.relativeVerticalTo(10.97f)
        pathBuilder.relativeCubicTo(0f, 3.36f, 0f, 5.04f, -0.65f, 6.33f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.63f, 2.62f)
        IconPathDrawer.drawGlyph602(pathBuilder)
        pathBuilder.relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.63f, -2.62f)
        // The curve ends at (6, 30.1), which is 0.01 short of the moveTo(6, 30.11); close joins
        // the two.
        pathBuilder.cubicTo(6f, 35.15f, 6f, 33.47f, 6f, 30.1f)
        pathBuilder.close()
        // The sixteen relative curves that follow have endpoint offsets that sum to (0, 0.01). The
        // last curve therefore stops 0.01 from this start in y, and close joins them.
        pathBuilder.relativeMoveTo(19.03f, -6.6f)
        pathBuilder.relativeCubicTo(-0.3f, -1f, -0.52f, -1.8f, -1.03f, -1.8f)
        pathBuilder.relativeCubicTo(-0.5f, 0f, -0.74f, 0.8f, -1.03f, 1.8f)
        pathBuilder.relativeCubicTo(-0.31f, 1.1f, -0.7f, 2.43f, -1.58f, 3.31f)
        pathBuilder.relativeCubicTo(-0.88f, 0.88f, -2.22f, 1.27f, -3.3f, 1.58f)
        pathBuilder.relativeCubicTo(-1.01f, 0.3f, -1.8f, 0.52f, -1.8f, 1.03f)
        pathBuilder.relativeCubicTo(0f, 0.5f, 0.79f, 0.73f, 1.8f, 1.03f)
        pathBuilder.relativeCubicTo(1.08f, 0.3f, 2.42f, 0.7f, 3.3f, 1.58f)
        pathBuilder.relativeCubicTo(0.88f, 0.88f, 1.27f, 2.21f, 1.58f, 3.3f)
        pathBuilder.relativeCubicTo(0.3f, 1.01f, 0.52f, 1.8f, 1.03f, 1.8f)
        pathBuilder.relativeCubicTo(0.5f, 0f, 0.74f, -0.79f, 1.03f, -1.8f)
        pathBuilder.relativeCubicTo(0.31f, -1.09f, 0.7f, -2.42f, 1.58f, -3.3f)
        pathBuilder.relativeCubicTo(0.88f, -0.89f, 2.22f, -1.27f, 3.3f, -1.58f)
        pathBuilder.relativeCubicTo(1.01f, -0.3f, 1.8f, -0.52f, 1.8f, -1.03f)
        pathBuilder.relativeCubicTo(0f, -0.5f, -0.79f, -0.74f, -1.8f, -1.03f)
        pathBuilder.relativeCubicTo(-1.08f, -0.31f, -2.42f, -0.7f, -3.3f, -1.58f)
        pathBuilder.relativeCubicTo(-0.88f, -0.88f, -1.27f, -2.22f, -1.58f, -3.3f)
        pathBuilder.close()
        // This is set after the contours are built. Under WINDING, overlapping contours stay
        // filled unless they run in opposite directions.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled is called before any path is drawn, so whatever it sets up with 48 applies to
        // this drawPath.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
