/*
 * Draws two filled layers, a base path in the inherited pathBuilder and a second path in a private
 * PathBuilder painted with paint149. Both are built once at construction, and drawContent draws
 * them in that order after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ListIcon2 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.drawLineShort(this)
            IconSegments.Shapes.drawSquareArc(this)
            IconSegments.Shapes.traceHinge(this)
            IconSegments.Shapes.drawFramedPair(this)
            IconSegments.Shapes.drawIcon10(this)
            IconSegments.Shapes.drawShape344(this)
            IconSegments.Shapes.drawShape573(this)
            IconSegments.Shapes.drawIconShape612(this)
            IconSegments.Shapes.drawCornerGN(this)
            IconSegments.Shapes.drawBoxFooter(this)
            // With EVEN_ODD, any area covered an even number of times by the contours above stays
            // unfilled whatever their direction, so overlapping pieces cut holes. The second path
            // uses WINDING, where contour direction decides this instead.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    private val paint149 = Paint()
    private val path = PathBuilder().apply {
        IconSegments.Shapes.appendListRowStart(this)
        IconSegments.Shapes.appendListRowTop(this)
        IconSegments.Shapes.appendListRowEnd(this)
        IconSegments.Shapes.appendListDivider(this)
        IconSegments.Shapes.appendListRowBottom(this)
        IconSegments.Shapes.appendListMarker(this)
        IconSegments.Shapes.appendListClosing(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint149)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint149)
    }
}
