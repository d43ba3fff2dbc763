/*
 * Builds one filled path from a shared corner fragment and three further closed contours, all in
 * the inherited pathBuilder on the 48-unit grid. The path is built once in init and painted whole
 * with the inherited paint in drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon10 : PathDrawable() {
    init {
        MethodCollector.i(2382)
        PathFragments.drawCornerBracket(pathBuilder)
        pathBuilder.lineTo(7F, 18.53F)
        // From (7, 18.53) this vertical run of 13.75 reaches y = 32.28 before drawSlantArc3
        // continues from there.
        pathBuilder.relativeVerticalTo(13.75F)
        PathFragments.drawSlantArc3(pathBuilder)
        pathBuilder.relativeLineTo(12.26F, 4.49F)
        pathBuilder.relativeArcTo(4F, 4F, 0F, false, false, 2.9F, -0.06F)
        pathBuilder.relativeLineTo(10.74F, -4.4F)
        pathBuilder.relativeArcTo(5F, 5F, 0F, false, false, 3.1F, -4.63F)
        pathBuilder.verticalTo(19.11F)
        pathBuilder.relativeLineTo(1.24F, -0.55F)
        PathFragments.drawCloudEdge(pathBuilder)
        // This contour rounds its corners with radius-1 arcs. Its edges -10.72, 4.4 and -12.3,
        // -4.45 meet at a lower point, and verticalTo(20.25) climbs back up the left side.
        pathBuilder.moveTo(35.3F, 20.88F)
        PathFragments.drawSpan(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, -0.62F, 0.92F)
        pathBuilder.relativeLineTo(-10.72F, 4.4F)
        pathBuilder.relativeLineTo(-12.3F, -4.45F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, -0.65F, -0.94F)
        pathBuilder.verticalTo(20.25F)
        pathBuilder.relativeLineTo(11.43F, 4.93F)
        pathBuilder.relativeArcTo(4F, 4F, 0F, false, false, 3.2F, -0.02F)
        pathBuilder.relativeLineTo(9.66F, -4.28F)
        pathBuilder.close()
        // A four-sided face: (24, 21.52) to (10.04, 15.4) to (24.01, 9.4) to (37.61, 15.4) to
        // (24.01, 21.53). Close bridges the 0.01 gap back to the start.
        pathBuilder.moveTo(24F, 21.52F)
        pathBuilder.lineTo(10.04F, 15.4F)
        pathBuilder.relativeLineTo(13.97F, -6F)
        pathBuilder.relativeLineTo(13.6F, 6F)
        pathBuilder.relativeLineTo(-13.6F, 6.13F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2382)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2496)
        // drawScaled gets 48, the grid size that every coordinate above is written for.
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2496)
    }
}
