/*
 * Builds three subpaths in a 48-unit space, mixing explicit commands with IconPathSegments
 * helpers, and fills them with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3173)
        pathBuilder.moveTo(8.9f, 8.0f)
        IconPathSegments.drawIconPart272(pathBuilder)
        pathBuilder.relativeHorizontalTo(28.2f)
        IconPathSegments.drawSmallArc7(pathBuilder)
        IconPathSegments.minorBump(pathBuilder)
        IconPathSegments.drawTinyCurve4(pathBuilder)
        pathBuilder.horizontalTo(9.9f)
        IconPathSegments.drawArcCorner(pathBuilder)
        pathBuilder.close()
        // The arcs and lines below pass (8.79, 14.77), (39.21, 14.77) and (43.19, 19.17). Since
        // 4.81 and 43.19 sum to 48, the top edge is symmetric about x = 24.
        pathBuilder.moveTo(4.81f, 19.17f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 3.98f, -4.4f)
        pathBuilder.relativeHorizontalTo(30.42f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 3.98f, 4.4f)
        pathBuilder.lineTo(41.27f, 37.4f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -3.98f, 3.6f)
        IconPathSegments.drawIcon23(pathBuilder)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -3.98f, -3.6f)
        pathBuilder.lineTo(4.81f, 19.17f)
        pathBuilder.close()
        // Measured from this subpath's start, (4.81, 19.17), the move lands at (8.79, 18.77). The
        // horizontalTo(8.79) below returns to that same x before close.
        pathBuilder.relativeMoveTo(3.98f, -0.4f)
        pathBuilder.lineTo(10.71f, 37.0f)
        IconPathSegments.drawSpanTail(pathBuilder)
        pathBuilder.relativeLineTo(1.92f, -18.23f)
        pathBuilder.horizontalTo(8.79f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3173)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3174)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3174)
    }
}
