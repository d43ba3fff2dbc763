/*
 * Builds two filled outlines in the constructor and draws them in drawContent. The inherited
 * pathBuilder uses the inherited paint, and a second PathBuilder, path, is drawn over it with
 * paint300. The first outline starts at (37.88, 44.7) and restarts after each close, at (9.86,
 * 11.04) and again through drawBaseStart. Several of its helpers are shared: drawRightWedge,
 * drawWaveOutline, drawBaseStart and drawBaseClose with ShareIcon25, and drawUpperCurve with
 * HeartIcon15. Changing any of them alters those icons too.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DocumentIcon13 : PathDrawable() {
    private val paint300: Paint
    private val path: PathBuilder
    init {
        pathBuilder.moveTo(37.88f, 44.7f)

        PathSegments.drawRightWedge(pathBuilder)

        // l: -1-1
        pathBuilder.relativeLineTo(-1.0f, -1.0f)
        pathBuilder.relativeCubicTo(1.0f, -0.1f, 1.79f, -0.3f, 2.47f, -0.64f)

        PathSegments.drawWaveOutline(pathBuilder)

        pathBuilder.relativeCubicTo(-3.47f, 0.0f, -5.4f, 0.0f, -6.84f, 0.53f)
        pathBuilder.lineTo(5.12f, 6.29f)

        PathSegments.drawCornerBend(pathBuilder)

        pathBuilder.lineTo(2.29f, 7.71f)

        PathSegments.drawEdgeReturn(pathBuilder)

        // A step with equal x and y runs along a 45-degree diagonal; this one covers 35.59 units
        // each way. The later -5.44, -3.88 and -5.32/-5.33 steps follow the same direction in
        // reverse.
        pathBuilder.relativeLineTo(35.59f, 35.59f)
        pathBuilder.close()
        // Absolute, so this subpath starts at the same spot no matter where the close above left
        // the pen.
        pathBuilder.moveTo(9.86f, 11.04f)
        pathBuilder.relativeCubicTo(0.84f, -0.03f, 1.9f, -0.03f, 3.34f, -0.03f)

        PathSegments.drawTopArc(pathBuilder)
        PathSegments.drawSideCurve(pathBuilder)
        PathSegments.drawBottomArc(pathBuilder)
        PathSegments.drawInnerBend(pathBuilder)

        pathBuilder.relativeCubicTo(-0.1f, 0.05f, -0.38f, 0.17f, -1.3f, 0.25f)
        pathBuilder.relativeCubicTo(-0.79f, 0.06f, -1.8f, 0.08f, -3.24f, 0.08f)
        pathBuilder.relativeLineTo(-5.44f, -5.44f)
        pathBuilder.relativeCubicTo(0.55f, 0.1f, 1.14f, 0.16f, 1.76f, 0.16f)
        pathBuilder.relativeCubicTo(1.92f, 0.0f, 3.46f, -0.42f, 4.64f, -1.24f)

        PathSegments.drawUpperCurve(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, 0.63f, 0.06f, 1.24f, 0.17f, 1.81f)
        pathBuilder.relativeLineTo(-3.88f, -3.88f)
        pathBuilder.relativeLineTo(2.81f, -0.83f)

        PathSegments.drawNotchCurve(pathBuilder)

        pathBuilder.relativeCubicTo(-0.48f, 0.0f, -0.94f, 0.03f, -1.39f, 0.1f)
        pathBuilder.relativeLineTo(-5.32f, -5.33f)
        pathBuilder.close()

        PathSegments.drawBaseStart(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, -1.82f, 0.0f, -3.22f, 0.08f, -4.35f)
        pathBuilder.lineTo(6.0f, 17.78f)
        // The run from y = 17.78 to y = 29.8 is 12.02 units long, the same length as the
        // relativeHorizontalTo(12.02) a few calls later.
        pathBuilder.verticalTo(29.8f)

        PathSegments.drawLowerCorner(pathBuilder)

        pathBuilder.relativeHorizontalTo(12.02f)

        PathSegments.drawBaseEdge(pathBuilder)

        PathSegments.drawBaseClose(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
        paint300 = Paint()
        // path is a val, so it must be assigned here in init before path.moveTo can run. It is
        // only set after the first outline is finished.
        path = PathBuilder()
        // M: 8.88 23.99
        path.moveTo(8.88f, 23.99f)
        // c: 0-1.05 0.15-2.01 0.45-2.88
        path.relativeCubicTo(0.0f, -1.05f, 0.15f, -2.01f, 0.45f, -2.88f)

        PathSegments.drawArcSegment612(path)

        path.relativeCubicTo(0.07f, 0.45f, 0.18f, 0.85f, 0.33f, 1.22f)
        path.relativeCubicTo(0.28f, 0.62f, 0.67f, 1.1f, 1.18f, 1.43f)
        path.relativeCubicTo(0.47f, 0.3f, 1.02f, 0.48f, 1.64f, 0.5f)
        // Another equal-step diagonal, 3.16 units each way, like the 45-degree runs in the first
        // outline.
        path.relativeLineTo(3.16f, 3.16f)
        path.relativeCubicTo(-0.86f, 0.28f, -1.84f, 0.42f, -2.95f, 0.42f)
        path.relativeArcTo(8.18f, 8.18f, 0.0f, false, true, -4.04f, -0.97f)
        path.relativeArcTo(7.0f, 7.0f, 0.0f, false, true, -2.68f, -2.73f)
        path.relativeArcTo(8.18f, 8.18f, 0.0f, false, true, -0.97f, -4.03f)

        // z
        path.close()
        path.setFillType(Path.FillType.WINDING)
        // Registers paint300 in the inherited paints collection. drawContent still passes paint300
        // to drawPath directly.
        paints.add(paint300)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second shape is filled with its own paint.
        canvas.drawPath(path.path, paint300)
    }
}
