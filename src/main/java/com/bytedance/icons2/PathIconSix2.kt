/*
 * Builds two contours in init, each ended by close(), whose shown points mirror through (24, 24),
 * and draws them with the inherited paint on every drawContent. The starts (31.12, 4.8) and
 * (16.88, 43.2) sum to 48 per coordinate, as do the corners (37.67, 17) and (10.33, 31).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconSix2 : PathDrawable() {

    init {
        MethodCollector.i(4055)
        pathBuilder.moveTo(31.12f, 4.8f)
        IconPathDrawer.drawHalfArc(pathBuilder)
        pathBuilder.relativeLineTo(-1.42f, 1.4f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        pathBuilder.lineTo(37.67f, 17f)
        IconPathDrawer.drawBranchShape(pathBuilder)
        pathBuilder.relativeHorizontalTo(37.5f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.41f, -3.41f)
        // Lands 0.01 from the (31.12, 4.8) start, so close() only bridges that gap.
        pathBuilder.lineTo(31.12f, 4.79f)
        pathBuilder.close()
        pathBuilder.moveTo(16.88f, 43.2f)
        IconPathDrawer.drawRightWedge(pathBuilder)
        pathBuilder.lineTo(10.33f, 31f)
        IconPathDrawer.drawStepFrame(pathBuilder)
        IconPathDrawer.drawRoundedCorner(pathBuilder)
        // Negates the (1.41, -3.41) arc of the first contour; its chord of about 3.69 fits inside
        // the radius 2 circle's diameter of 4.
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.41f, 3.41f)
        pathBuilder.relativeLineTo(12.79f, 12.8f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4055)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4167)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4167)
    }

}
