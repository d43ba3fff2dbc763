/*
 * Fills the inherited pathBuilder with paint, then draws a separately built overlay path over it
 * with overlayPaint, so the overlay covers the base wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShapeIconEight : PathDrawable() {
    private val overlayPaint = Paint()
    private val path = PathBuilder().apply {
        IconPathDrawer.Segments.drawBinderShape(this@apply)
        // EVEN_ODD makes any region the binder shape covers twice render as a hole, whatever
        // direction its contours run.
        setFillType(Path.FillType.EVEN_ODD)
    }

    init {
        IconPathDrawer.Segments.drawTallBracket(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    init {
        // Must come after overlayPaint's declaration, because properties and init blocks run top
        // to bottom.
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
