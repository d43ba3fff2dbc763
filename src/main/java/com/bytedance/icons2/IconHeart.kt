/*
 * Builds one path in init from an outer contour and a small closed wedge, then fills it in
 * drawContent with the inherited paint under the WINDING rule. The chain is split over several
 * statements, so the relative steps depend on the order in which they run.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconHeart : PathDrawable() {
    init {
        MethodCollector.i(2909)
        // From (42.66, 8.05), a radius-2.05 corner reaches (39.83, 6.15) before the long edge to
        // (9.51, 18.64).
        pathBuilder
            .moveTo(42.66f, 8.05f)
            .relativeArcTo(2.05f, 2.05f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.83f, -1.9f)
            .lineTo(9.51f, 18.64f)
        // The radius-0.97 arcs around the horizontal run to x 6.48 round the corners of a small
        // box. The relative cubic in the next statement turns another corner with the same radius.
        pathBuilder
            .drawIconPath774()
            .relativeArcTo(0.97f, 0.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.98f, -0.97f)
            .horizontalTo(6.48f)
            .relativeArcTo(0.97f, 0.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.98f, 0.97f)
        pathBuilder
            .drawGlyph495()
            .relativeCubicTo(0f, 0.54f, 0.44f, 0.97f, 0.97f, 0.97f)
        pathBuilder
            .drawIconPath652()
            .relativeCubicTo(0.54f, 0f, 0.98f, -0.43f, 0.98f, -0.97f)
        // The sloped runs (5.74, 2.18), (7.42, 2.84) and later (9.18, 3.5) each rise about 0.38
        // per unit across, so they stay parallel. The wedge's five relative steps sum to zero:
        // −4.47 − 0.21 − 4.5 + 9.18 = 0 across and 1 − 0.04 − 4.46 + 3.5 = 0 down. The wedge
        // therefore ends exactly at the point its move set.
        pathBuilder
            .traceIconPath42()
            .relativeLineTo(5.74f, 2.18f)
            .relativeArcTo(9.25f, 9.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.83f, 9.82f)
            .relativeLineTo(0.22f, 0.04f)
            .relativeArcTo(10.2f, 10.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.16f, -3.29f)
            .relativeLineTo(7.42f, 2.84f)
            .relativeArcTo(2.05f, 2.05f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.78f, -1.91f)
            .verticalTo(8.05f)
            .close()
            .relativeMoveTo(-14.3f, 29.84f)
            .relativeArcTo(6.3f, 6.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.47f, 1f)
            .relativeLineTo(-0.21f, -0.04f)
            .relativeArcTo(5.38f, 5.38f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.5f, -4.46f)
            .relativeLineTo(9.18f, 3.5f)
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2909)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3015)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3015)
    }
}
