/*
 * Draws an icon as two filled paths after drawScaled. The first is a set of helper-built outlines
 * in the inherited pathBuilder, filled with the inherited paint. The second is a single
 * drawLetterGlyph outline, filled with paint130 and drawn on top of the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PaintedDoubleShapeIcon : PathDrawable() {
    private val paint130: Paint
    private val path: PathBuilder

    init {
        pathBuilder.apply {
            IconPathDrawer.drawCompositeBlock(this)
            moveTo(16.95f, 20.03f)
            IconPathDrawer.drawWideLoop3(this)
            moveTo(22.8f, 28.0f)
            IconPathDrawer.drawZigzagLine(this)
            // Ends 0.01 left of this contour's start at (22.8, 28); close() then joins that gap.
            lineTo(22.79f, 28.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint130 = Paint()
        path = PathBuilder().apply {
            IconPathDrawer.drawLetterGlyph(this)
            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint130)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint130)
    }
}
