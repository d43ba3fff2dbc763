/*
 * Builds two outlines once, in the constructor. The inherited pathBuilder holds two similar closed
 * subpaths, started at (12.53, 30.75) and at (28.12, 30.75), which are 15.59 units apart. A second
 * PathBuilder, path, is assembled mostly from PathSegments helpers and is filled with paint298
 * after the first shape. drawLowerCurve is called in both subpaths, and drawUpperCurve also
 * appears in DocumentIcon13, so an edit to either helper reaches every use.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HeartIcon15 : PathDrawable() {
    private val paint298: Paint
    private val path: PathBuilder
    init {
        pathBuilder.moveTo(12.53f, 30.75f)
        pathBuilder.relativeCubicTo(1.17f, 0.64f, 2.51f, 0.97f, 4.04f, 0.97f)
        pathBuilder.relativeCubicTo(1.91f, 0.0f, 3.46f, -0.42f, 4.64f, -1.24f)

        PathSegments.drawCurvedOutline(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, -0.87f, 0.14f, -1.61f, 0.4f, -2.23f)
        pathBuilder.relativeCubicTo(0.28f, -0.61f, 0.67f, -1.09f, 1.18f, -1.43f)
        pathBuilder.relativeCubicTo(0.5f, -0.33f, 1.1f, -0.5f, 1.8f, -0.5f)
        pathBuilder.relativeCubicTo(0.8f, 0.0f, 1.47f, 0.21f, 2.0f, 0.63f)
        pathBuilder.relativeCubicTo(0.53f, 0.4f, 0.91f, 1.0f, 1.13f, 1.78f)

        PathSegments.drawGlyph395(pathBuilder)

        pathBuilder.relativeCubicTo(-1.53f, 0.0f, -2.87f, 0.32f, -4.04f, 0.97f)
        pathBuilder.relativeArcTo(6.85f, 6.85f, 0.0f, false, false, -2.68f, 2.7f)
        pathBuilder.arcTo(8.23f, 8.23f, 0.0f, false, false, 8.88f, 24.0f)

        PathSegments.drawLowerCurve(pathBuilder)

        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 2.68f, 2.73f)
        pathBuilder.close()
        pathBuilder.moveTo(28.12f, 30.75f)
        pathBuilder.relativeCubicTo(1.16f, 0.64f, 2.5f, 0.97f, 4.03f, 0.97f)
        // This cubic is identical to the second cubic of the first subpath, except that it has
        // 1.92 here where that one has 1.91.
        pathBuilder.relativeCubicTo(1.92f, 0.0f, 3.46f, -0.42f, 4.64f, -1.24f)

        PathSegments.drawUpperCurve(pathBuilder)

        PathSegments.drawLowerCurve(pathBuilder)

        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 2.69f, 2.73f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint298 = Paint()
        path = PathBuilder()

        PathSegments.drawFullFrame(path)

        // All three points sit at x = 6, so the curve ends at (6, 18.2). It runs as a straight
        // vertical line whenever drawFullFrame leaves the pen on x = 6.
        path.cubicTo(6.0f, 14.89f, 6.0f, 16.17f, 6.0f, 18.2f)

        PathSegments.drawRoofShape(path)

        PathSegments.drawShape63(path)

        PathSegments.drawIconPath294(path)

        path.setFillType(Path.FillType.WINDING)
        paints.add(paint298)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second shape is filled with its own paint.
        canvas.drawPath(path.path, paint298)
    }
}
