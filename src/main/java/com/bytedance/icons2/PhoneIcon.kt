/*
 * Builds one filled path in the inherited pathBuilder from shared fragments and a few explicit
 * segments, on the 48-unit grid. It is built once in init and painted with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PhoneIcon : PathDrawable() {
    init {
        MethodCollector.i(2289)
        PathFragments.drawLoopedBubble(pathBuilder)
        pathBuilder.relativeCubicTo(4.05F, 0F, 7.49F, 1.08F, 10.2F, 3F)
        PathFragments.drawSlopeDownFifth(pathBuilder)
        pathBuilder.relativeArcTo(5F, 5F, 0F, false, false, -4.1F, 2.14F)
        // The absolute arc of radius 14.64 ends at (19, 31), the point drawShape742 continues
        // from.
        pathBuilder.arcTo(14.64F, 14.64F, 0F, false, false, 19F, 31F)
        PathFragments.drawShape742(pathBuilder)
        // A new subpath starts at (35, 28), so drawPathStep50 does not continue from the previous
        // contour.
        pathBuilder.moveTo(35F, 28F)
        PathFragments.drawPathStep50(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2289)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2385)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2385)
    }
}
