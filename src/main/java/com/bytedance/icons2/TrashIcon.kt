/*
 * Draws two paths after drawScaled(canvas, 48f). The inherited pathBuilder holds the
 * drawComplexGlyph helper output and is filled with WINDING and the inherited paint. fillPath is
 * filled with EVEN_ODD and fillPaint on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TrashIcon : PathDrawable() {
    private val fillPath = PathBuilder()
    private val fillPaint = Paint()

    init {
        IconPathDrawer.drawComplexGlyph(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        run {
            IconPathDrawer.drawWideArcPair(fillPath)
            fillPath.relativeMoveTo(6.55f, -1.82f)
            IconPathDrawer.drawDiamondOutline2(fillPath)
            fillPath.relativeMoveTo(5.09f, 0f)
            IconPathDrawer.drawDiamondOutline2(fillPath)
            fillPath.relativeMoveTo(-6.55f, 3.4f)
            // The cubics move (2.91, 2.78) and (2.90, -2.78), and the smooth cubic returns by
            // (-5.80, 0). This contour therefore ends 0.01 right of its start, and close() joins
            // that gap.
            fillPath.relativeCubicTo(0f, 1.14f, 1.30f, 2.78f, 2.91f, 2.78f)
            fillPath.relativeCubicTo(1.60f, 0f, 2.90f, -1.64f, 2.90f, -2.78f)
            fillPath.relativeSmoothCubicTo(-5.80f, -1.14f, -5.80f, 0f, true)
            fillPath.close()
        }
        // EVEN_ODD leaves unfilled any region covered by an even number of these contours, so
        // overlaps cut holes instead of merging.
        fillPath.setFillType(Path.FillType.EVEN_ODD)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
