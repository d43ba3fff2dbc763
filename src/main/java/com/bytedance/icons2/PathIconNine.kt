/*
 * Builds a filled path in init and draws it with the inherited paint on each drawContent. The path
 * is drawCircleIcon followed by two contours whose shown coordinates mirror through the point (24,
 * 24): the first arc ends at (31.7, 22) and the second at (16.3, 26), and each coordinate pair
 * sums to 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconNine : PathDrawable() {

    init {
        MethodCollector.i(4079)
        IconPathDrawer.drawCircleIcon(pathBuilder)
        pathBuilder.relativeMoveTo(5.74f, 11.25f)
        pathBuilder.relativeLineTo(3.8f, 5.68f)
        pathBuilder.relativeCubicTo(0.44f, 0.67f, 0.48f, 1.2f, 0.1f, 1.91f)
        // Absolute arc endpoint, paired with the arcTo to (16.3, 26) in the second contour; change
        // both together to keep the shape symmetric.
        pathBuilder.arcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 31.7f, 22f)
        IconPathDrawer.drawHalfBar(pathBuilder)
        pathBuilder.relativeCubicTo(-0.6f, 0.0f, -1.1f, -0.49f, -1.1f, -1.1f)
        IconPathDrawer.traceIconPath70(pathBuilder)
        IconPathDrawer.drawIconPath03(pathBuilder)
        pathBuilder.relativeHorizontalTo(12.39f)
        pathBuilder.relativeLineTo(-1.51f, -2.26f)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.3f, -1.53f)
        pathBuilder.relativeLineTo(1.84f, -1.22f)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.52f, 0.3f)
        pathBuilder.close()
        pathBuilder.moveTo(16.3f, 25.99f)
        IconPathDrawer.drawHalfLine(pathBuilder)
        IconPathDrawer.drawBoxOutline(pathBuilder)
        IconPathDrawer.drawGlyph703(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.6f, -0.5f, 1.1f, -1.1f, 1.1f)
        pathBuilder.horizontalTo(20.41f)
        pathBuilder.relativeLineTo(1.51f, 2.26f)
        // The first contour rounds these corners with radius 1.1 arcs, while this contour uses
        // cubics with the opposite net offsets: (-0.3, 1.53) against (0.3, -1.53), and (-1.52,
        // -0.3) against (1.52, 0.3).
        pathBuilder.relativeCubicTo(0.34f, 0.51f, 0.2f, 1.2f, -0.3f, 1.53f)
        pathBuilder.relativeLineTo(-1.84f, 1.22f)
        pathBuilder.relativeCubicTo(-0.5f, 0.34f, -1.18f, 0.2f, -1.52f, -0.3f)
        pathBuilder.relativeLineTo(-3.8f, -5.69f)
        pathBuilder.relativeCubicTo(-0.44f, -0.67f, -0.48f, -1.2f, -0.1f, -1.92f)
        // Ends 0.01 from the contour start at (16.3, 25.99); the close() below joins that gap.
        pathBuilder.arcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 16.3f, 26f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4079)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4194)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4194)
    }

}
