/*
 * Builds a main outline and a second shape once in init. drawContent fills them in that order on a
 * canvas scaled by drawScaled(canvas, 48f), the second with its own paint5. Both paths mix inline
 * commands with helpers on PathSegments.INSTANCE, and reordering those calls changes the resulting
 * shape. paint5 is added to the inherited paints list after both paths exist.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridMenuIcon : PathDrawable() {
    /**
     * Paint for the second path; it is added to paints at the end of init.
     */
    private val paint5: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3321)
        pathBuilder.apply {
            // Top edge of the outline at y = 6, running from x = 34.68 to 13.32. The last curve
            // returns to (34.68, 6), so close() only joins a point to itself.
            moveTo(34.68f, 6.0f)
            horizontalLineTo(13.32f)
            PathSegments.INSTANCE.gridMenuSegment1(this)
            curveTo(5.0f, 12.36f, 5.0f, 13.27f, 5.0f, 14.32f)
            PathSegments.INSTANCE.gridMenuSegment2(this)
            PathSegments.INSTANCE.gridMenuSegment3(this)
            PathSegments.INSTANCE.gridMenuSegment4(this)
            PathSegments.INSTANCE.gridMenuSegment5(this)
            PathSegments.INSTANCE.gridMenuSegment6(this)
            PathSegments.INSTANCE.gridMenuSegment7(this)
            PathSegments.INSTANCE.gridMenuSegment8(this)
            arcTo(34.0f, 34.0f, 0.0f, false, true, 13.4f, 10.0f)
            relativeHorizontalTo(29.24f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, false, -2.92f, -3.35f)
            relativeArcTo(6.1f, 6.1f, 0.0f, false, false, -2.33f, -0.59f)
            curveTo(36.64f, 6.0f, 35.73f, 6.0f, 34.68f, 6.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint5 = Paint()
        path = PathBuilder().apply {
            // Starts at x = 48, the same number that drawContent passes to drawScaled.
            moveTo(48.0f, 18.0f)
            PathSegments.INSTANCE.gridMenuOverlaySegment1(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment2(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment3(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment4(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment5(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment6(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment7(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment8(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment9(this)
            PathSegments.INSTANCE.gridMenuOverlaySegment10(this)
            // gridMenuOverlaySegment4 is appended a second time here, after segments 5 to 10, so
            // its commands appear twice in this path's sequence.
            PathSegments.INSTANCE.gridMenuOverlaySegment4(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint5)
        MethodCollector.o(3321)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3438)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint5)
        MethodCollector.o(3438)
    }
}
