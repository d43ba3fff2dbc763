/*
 * Draws a rounded box with a triangular opening as one filled path. The constructor builds two
 * subpaths in the inherited pathBuilder: the box outline and the triangle. drawContent calls
 * drawScaled with 48 before drawing the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon38 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1433)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1433)
    }

    init {
        MethodCollector.i(1432)
        /**
         * Content
         */
        pathBuilder.moveTo(41.18f, 9.94f)
        // The traced end points are (45.06, 13.82), (45.96, 24.42), (45.06, 35), (41.18, 38.88),
        // (23.98, 39.78), (6.78, 38.84), (2.91, 34.97), (2, 24.39), (2.9, 13.82), (6.79, 9.9) and
        // (23.98, 9), and the last segment returns to (41.18, 9.94), so close() adds no visible
        // edge.
        pathBuilder.relativeCubicTo(1.89f, 0.5f, 3.37f, 2f, 3.88f, 3.88f)
        pathBuilder.relativeCubicTo(0.94f, 3.44f, 0.9f, 10.6f, 0.9f, 10.6f)
        pathBuilder.relativeSmoothCubicTo(0f, 7.14f, -0.9f, 10.58f, true)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -3.88f, 3.88f)
        pathBuilder.relativeCubicTo(-3.44f, 0.9f, -17.2f, 0.9f, -17.2f, 0.9f)
        pathBuilder.relativeSmoothCubicTo(-13.72f, 0f, -17.2f, -0.94f, true)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -3.87f, -3.87f)
        pathBuilder.cubicTo(2f, 31.57f, 2f, 24.39f, 2f, 24.39f)
        pathBuilder.relativeSmoothCubicTo(0f, -7.13f, 0.9f, -10.57f, true)
        pathBuilder.arcTo(5.62f, 5.62f, 0f, false, true, 6.79f, 9.9f)
        pathBuilder.cubicTo(10.22f, 9f, 23.98f, 9f, 23.98f, 9f)
        pathBuilder.relativeSmoothCubicTo(13.76f, 0f, 17.2f, 0.94f, true)
        pathBuilder.close()
        // The triangle (31.04, 24.4), (19.6, 17.8), (19.6, 30.98) runs the opposite way round to
        // the outer shape (shoelace area about -151 against a positive outer one). Under WINDING
        // its winding numbers +1 and -1 cancel, so it is cut out; reversing either subpath would
        // fill it instead.
        pathBuilder.moveTo(31.04f, 24.4f)
        pathBuilder.lineTo(19.6f  , 17.8f )
        pathBuilder.relativeVerticalTo(13.18f)
        pathBuilder.relativeLineTo(11.44f , -6.59f )
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1432)
    }

}
