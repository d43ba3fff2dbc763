/*
 * Draws two filled layers built from shared IconSegments helpers: a base path in the inherited
 * pathBuilder and a second shape in a private PathBuilder with its own Paint. Both are built once
 * at construction. drawContent calls drawScaled with 48f, draws the base path with the inherited
 * paint, then draws the second shape over it with paint147.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ArrowIcon4 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.appendFrameStart(this)
            IconSegments.Shapes.appendArrowUpperEdge(this)
            IconSegments.Shapes.appendFrameCorner(this)
            IconSegments.Shapes.appendArrowSideEdge(this)
            IconSegments.Shapes.appendFrameBase(this)
            // This is the second call to appendFrameCorner, so editing that helper changes both
            // corners here and the corner in HomeIcon6.
            IconSegments.Shapes.appendFrameCorner(this)
            IconSegments.Shapes.appendFrameReturn(this)
            IconSegments.Shapes.appendArrowInnerEdge(this)
            IconSegments.Shapes.appendArrowClosing(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint147 = Paint()
    private val path = PathBuilder().apply {
        moveTo(38f, 27f)
        IconSegments.Shapes.drawShape693(this)
        IconSegments.Shapes.drawShape616(this)
        IconSegments.Shapes.drawRowTwentySeven(this)
        IconSegments.Shapes.drawGlyph014(this)
        close()
        relativeMoveTo(-8f, -7f)
        IconSegments.Shapes.drawTriangleFrame(this)
        IconSegments.Shapes.drawShape04(this)
        IconSegments.Shapes.drawSquareBase(this)
        IconSegments.Shapes.drawStopBlock(this)
        fillType = Path.FillType.WINDING
    }

    init {
        // This must run after paint147 is initialized, because Kotlin runs property initializers
        // and init blocks in declaration order.
        paints.add(paint147)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint147)
    }
}
