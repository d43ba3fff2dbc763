/*
 * Builds a filled outline once, in the constructor, and draws that one path on every drawContent
 * call. It does so by appending move, line, cubic and arc commands to the inherited pathBuilder,
 * with some pieces coming from shared PathSegments helpers. Most commands are relative, so each is
 * placed from wherever the previous command or PathSegments call left the pen. Reordering steps or
 * editing a helper therefore shifts everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon16 : PathDrawable() {
    init {
        pathBuilder.moveTo(26.22f, 36.94f)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0f, false, true, -1.04f, 1.45f)
        pathBuilder.relativeHorizontalTo(-2.81f)
        pathBuilder.relativeCubicTo(-0.47f, 0f, -0.89f, -0.3f, -1.03f, -0.76f)
        pathBuilder.relativeLineTo(x2 = -1.8f, y2 = -5.61f)
        // horizontalTo takes an absolute x and keeps the current y, unlike the relative calls
        // around it.
        pathBuilder.horizontalTo(8.23f)
        pathBuilder.relativeLineTo(x2 = -1.8f, y2 = 5.6f)
        pathBuilder.relativeCubicTo(-0.15f, 0.46f, -0.57f, 0.77f, -1.04f, 0.77f)
        PathSegments.drawGlyph685(pathBuilder)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0f, false, true, -1.03f, -1.45f)
        pathBuilder.relativeLineTo(x2 = 8.86f, y2 = -27.18f)
        pathBuilder.cubicTo(10.57f, 9.3f, 11f, 9f, 11.45f, 9f)
        pathBuilder.relativeHorizontalTo(4.89f)
        pathBuilder.relativeCubicTo(0.46f, 0f, 0.88f, 0.3f, 1.03f, 0.76f)
        pathBuilder.relativeLineTo(x2 = 8.85f, y2 = 27.18f)
        pathBuilder.close()
        // If close returns the pen to the subpath start (26.22, 36.94), as in SVG path rules, this
        // offset lands at (18.07, 27.43). That is the same y the absolute lineTo(9.7, 27.43) below
        // uses, so the edge between them is horizontal.
        pathBuilder.relativeMoveTo(x = -8.15f, y = -9.51f)
        pathBuilder.relativeLineTo(x2 = -4.18f, y2 = -13.04f)
        pathBuilder.lineTo(9.7f, 27.43f)
        PathSegments.drawGlyph333(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(37.32f, 15.73f)
        pathBuilder.relativeCubicTo(3.1f, 0f, 5.4f, 0.8f, 6.9f, 2.4f)
        pathBuilder.relativeCubicTo(1.52f, 1.57f, 2.28f, 3.99f, 2.28f, 7.24f)
        pathBuilder.relativeVerticalTo(11.91f)
        pathBuilder.relativeCubicTo(0f, 0.61f, -0.49f, 1.1f, -1.09f, 1.1f)
        PathSegments.drawGlyph414(pathBuilder)
        PathSegments.drawGlyph694(pathBuilder)
        PathSegments.traceIconPath70(pathBuilder)
        pathBuilder.cubicTo(40.24f, 37.8f, 37.9f, 39f, 34.66f, 39f)
        pathBuilder.relativeCubicTo(-1.1f, 0f, -2.1f, -0.16f, -3f, -0.47f)
        pathBuilder.relativeArcTo(6.8f, 6.8f, 0f, false, true, -2.3f, -1.33f)
        pathBuilder.relativeArcTo(6.1f, 6.1f, 0f, false, true, -1.47f, -2.1f)
        pathBuilder.relativeArcTo(6.85f, 6.85f, 0f, false, true, -0.52f, -2.71f)
        pathBuilder.relativeCubicTo(0f, -2.17f, 0.73f, -3.85f, 2.19f, -5.04f)
        pathBuilder.relativeCubicTo(1.47f, -1.2f, 3.6f, -1.98f, 6.39f, -2.33f)
        pathBuilder.relativeLineTo(x2 = 5.7f, y2 = -0.71f)
        pathBuilder.relativeCubicTo(-0.03f, -1.47f, -0.42f, -2.55f, -1.14f, -3.23f)
        pathBuilder.relativeCubicTo(-0.72f, -0.68f, -1.79f, -1.02f, -3.2f, -1.02f)
        pathBuilder.relativeCubicTo(-1.3f, 0f, -2.35f, 0.25f, -3.11f, 0.74f)
        pathBuilder.relativeCubicTo(-0.5f, 0.32f, -0.92f, 0.78f, -1.24f, 1.36f)
        pathBuilder.relativeCubicTo(-0.28f, 0.51f, -0.85f, 0.84f, -1.4f, 0.69f)
        pathBuilder.relativeLineTo(x2 = -2.34f, y2 = -0.64f)
        pathBuilder.relativeCubicTo(-0.59f, -0.16f, -0.94f, -0.78f, -0.7f, -1.35f)
        pathBuilder.relativeArcTo(7.64f, 7.64f, 0f, false, true, 2.85f, -3.53f)
        pathBuilder.relativeArcTo(10.39f, 10.39f, 0f, false, true, 5.95f, -1.6f)
        pathBuilder.close()
        // By the same close rule, closing the subpath that began at (37.32, 15.73) and offsetting
        // by (-0.69, 12.8) puts the pen at (36.63, 28.53).
        pathBuilder.relativeMoveTo(x = -0.69f, y = 12.8f)
        pathBuilder.relativeCubicTo(-1.55f, 0.2f, -2.7f, 0.57f, -3.43f, 1.14f)
        pathBuilder.relativeArcTo(2.75f, 2.75f, 0f, false, false, -1.09f, 2.31f)
        pathBuilder.relativeCubicTo(0f, 1.95f, 1.24f, 2.92f, 3.72f, 2.92f)
        pathBuilder.relativeArcTo(6.34f, 6.34f, 0f, false, false, 3.41f, -0.98f)
        pathBuilder.relativeArcTo(5.03f, 5.03f, 0f, false, false, 1.97f, -2.49f)
        pathBuilder.relativeCubicTo(0.23f, -0.53f, 0.37f, -1.1f, 0.4f, -1.7f)
        pathBuilder.relativeCubicTo(0.05f, -0.6f, 0.07f, -1.14f, 0.07f, -1.63f)
        PathSegments.drawClosingLine(pathBuilder)
        pathBuilder.relativeLineTo(x2 = -5.05f, y2 = 0.63f)
        pathBuilder.close()
        // Under WINDING, an inner subpath shows as a hole only if it runs opposite to the subpath
        // around it, so reversing the point order of one would fill it in.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled gets 48f, and every coordinate written here lies between 0 and 48. It runs
        // before drawPath so whatever it sets on the canvas applies to the path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
