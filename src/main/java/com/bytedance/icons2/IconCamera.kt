/*
 * Builds one path in init from three closed contours and fills it in drawContent with the
 * inherited paint under the WINDING rule. The chain is split over several statements on the same
 * pathBuilder. Relative commands are measured from the current point, so these statements must
 * keep their order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconCamera : PathDrawable() {
    init {
        MethodCollector.i(2870)
        // From (41.11, 5.34), a radius-2 corner reaches (42, 7). The 33.36 vertical run then ends
        // at (42, 40.36), and the later steps lead down and left to (8, 30.42).
        pathBuilder
            .moveTo(41.11f, 5.34f)
            .arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 42f, 7f)
            .relativeVerticalTo(33.36f)
            .relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.7f, 1.87f)
            .relativeLineTo(-7.88f, -2.97f)
            .arcTo(9.89f, 9.89f, 0f, isMoreThanHalf = false, isPositiveArc = true, 23.65f, 43f)
            .relativeArcTo(9.77f, 9.77f, 0f, isMoreThanHalf = false, isPositiveArc = true, -9.82f, -10.38f)
            .lineTo(8f, 30.42f)
        pathBuilder
            .drawSmallArc9()
            .drawIcon05()
            .verticalTo(16.34f)
        // The final corner adds (1.88, 0.19) to (39.23, 5.15), which lands exactly on the start
        // (41.11, 5.34). The next contour rises 3.7 from (8, 22.44) and then runs (30, 11.33) to
        // (38, 37.47).
        pathBuilder
            .drawPeakTab()
            .drawNotchSmall3()
            .lineTo(39.23f, 5.15f)
            .relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.88f, 0.19f)
            .close()
            .moveTo(8f, 22.44f)
            .relativeVerticalTo(3.7f)
            .relativeLineTo(30f, 11.33f)
        pathBuilder
            .drawGlyph125()
        // The relative move after close lands near (17.87, 34.15), which is 9.87 right of and 11.7
        // below (8, 22.44). From there a radius-5.91 arc and a line back form a small wedge.
        pathBuilder
            .lineTo(8f, 22.45f)
            .close()
            .relativeMoveTo(9.87f, 11.7f)
            .relativeArcTo(5.91f, 5.91f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.47f, 3.57f)
            .relativeLineTo(-9.47f, -3.56f)
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2870)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2916)
        // Every coordinate written in init lies between 0 and 48, the value passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2916)
    }
}
