/*
 * Draws two filled shapes on a canvas scaled by drawScaled(canvas, 48f). The inherited
 * pathBuilder, a frame-like outline, is filled with paint first. The second builder, path, is then
 * filled with paint4, so it covers the first shape wherever the two overlap. Both paths are fully
 * built in init and drawContent only reads them. paint4 is created in init and added to the
 * inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditPenIcon : PathDrawable() {
    /**
     * Paint for the overlay path. It is created with default settings in init and added to paints.
     */
    private val paint4: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3319)
        pathBuilder.apply {
            moveTo(4.76f, 8.82f)
            curveTo(4.0f, 10.32f, 4.0f, 12.28f, 4.0f, 16.2f)
            PathSegments.INSTANCE.editPenSegment1(this)
            PathSegments.INSTANCE.editPenSegment2(this)
            PathSegments.INSTANCE.editPenSegment3(this)
            PathSegments.INSTANCE.editPenSegment4(this)
            PathSegments.INSTANCE.editPenSegment5(this)
            // A chord of 4 on radius 2 equals the diameter, so this is a half circle; the sweep
            // flag decides which side it bulges to.
            relativeArcTo(2.0f, 2.0f, 0.0f, true, false, 0.0f, 4.0f)
            relativeHorizontalTo(8.92f)
            PathSegments.INSTANCE.editPenSegment6(this)
            relativeLineTo(-3.72f, -12.0f)
            relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.48f, -0.35f)
            PathSegments.INSTANCE.editPenSegment7(this)
            PathSegments.INSTANCE.editPenSegment8(this)
            // Inner edge of the frame at x = 8, rising to y = 13.8. The outer edge reached earlier
            // is at x = 4, so this wall is 4 units thick.
            curveTo(8.0f, 27.71f, 8.0f, 26.87f, 8.0f, 25.2f)
            verticalLineTo(13.8f)
            PathSegments.INSTANCE.editPenSegment9(this)
            curveTo(10.29f, 9.0f, 11.13f, 9.0f, 12.8f, 9.0f)
            relativeHorizontalTo(22.4f)
            PathSegments.INSTANCE.editPenSegment10(this)
            PathSegments.INSTANCE.editPenSegment11(this)
            relativeCurveTo(0.0f, 0.22f, 0.15f, 0.42f, 0.37f, 0.48f)
            relativeLineTo(3.0f, 0.84f)
            relativeArcTo(0.5f, 0.5f, 0.0f, false, false, 0.63f, -0.48f)
            PathSegments.INSTANCE.editPenSegment12(this)
            PathSegments.INSTANCE.editPenSegment13(this)
            // Outer top edge at y = 5, four units above the inner top edge at y = 9 drawn earlier.
            curveTo(38.68f, 5.0f, 36.72f, 5.0f, 32.8f, 5.0f)
            PathSegments.INSTANCE.editPenSegment14(this)
            PathSegments.INSTANCE.editPenSegment15(this)
            setFillType(Path.FillType.WINDING)
        }
        paint4 = Paint()
        // Separate builder for the overlay. Because relativeMoveTo is its first command, it is
        // measured from the builder's initial current point.
        path = PathBuilder().apply {
            relativeMoveTo(29.44f, 39.2f)
            // If the builder starts at the origin, the trace goes (29.44, 39.2) → (23.71, 21.44),
            // then a radius-1.5 arc to (25.59, 19.54), then a line to (43.11, 25.01). These are
            // the corners of the pointed part, and the small arcs round its tip.
            relativeLineTo(-5.73f, -17.76f)
            relativeArcTo(1.5f, 1.5f, 0.0f, false, true, 1.88f, -1.9f)
            relativeLineTo(17.52f, 5.47f)
            relativeArcTo(1.5f, 1.5f, 0.0f, false, true, 0.22f, 2.77f)
            relativeLineTo(-4.88f, 2.44f)
            // This 45-degree line and the -6.03 one further down run parallel and form a narrow
            // stem. The two overlay helpers join the stem at its far end.
            relativeLineTo(5.92f, 5.92f)
            PathSegments.INSTANCE.editPenOverlaySegment1(this)
            relativeLineTo(-1.43f, 1.43f)
            PathSegments.INSTANCE.editPenOverlaySegment2(this)
            relativeLineTo(-6.03f, -6.03f)
            relativeLineTo(-2.55f, 5.7f)
            relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -2.8f, -0.16f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint4)
        MethodCollector.o(3319)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3339)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so the overlay paints over the main outline where they overlap.
        canvas.drawPath(path.path, paint4)
        MethodCollector.o(3339)
    }
}
