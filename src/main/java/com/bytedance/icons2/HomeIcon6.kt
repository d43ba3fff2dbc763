/*
 * Draws two filled layers, a base path in the inherited pathBuilder and a second path in a private
 * PathBuilder painted with paint146. Both are built once at construction, and drawContent draws
 * them in that order after drawScaled with 48f. The base path shares its frame helpers with
 * ArrowIcon4.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HomeIcon6 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.appendFrameStart(this)
            IconSegments.Shapes.appendHomeUpperEdge(this)
            IconSegments.Shapes.appendFrameCorner(this)
            IconSegments.Shapes.appendHomeSideEdge(this)
            IconSegments.Shapes.appendFrameBase(this)
            IconSegments.Shapes.appendHomeLowerCorner(this)
            IconSegments.Shapes.appendFrameReturn(this)
            IconSegments.Shapes.appendHomeInnerEdge(this)
            IconSegments.Shapes.appendHomeClosing(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint146 = Paint()
    private val path = PathBuilder().apply {
        // Sets the absolute point (25, 26) that drawShape543 continues from, so moving it shifts
        // the whole helper chain that follows.
        moveTo(25f, 26f)
        IconSegments.Shapes.drawShape543(this)
        IconSegments.Shapes.drawArcBridge(this)
        IconSegments.Shapes.drawArcPair(this)
        IconSegments.Shapes.drawPathPart51(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint146)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint146)
    }
}
