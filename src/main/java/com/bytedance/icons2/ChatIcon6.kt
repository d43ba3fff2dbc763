/*
 * Draws two filled layers: a base path appended to the inherited pathBuilder and a closed second
 * shape in a private PathBuilder painted with paint148. Both are assembled once during
 * construction. Each drawContent call applies drawScaled with 48f, then draws the base path first
 * so the second shape lands on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatIcon6 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.appendRoundedStart(this)
            IconSegments.Shapes.appendChatTopEdge(this)
            IconSegments.Shapes.appendRoundedCorner(this)
            IconSegments.Shapes.appendChatBottomEdge(this)
            IconSegments.Shapes.appendChatClosing(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint148 = Paint()
    private val path = PathBuilder().apply {
        IconSegments.Shapes.drawIconPart062(this)
        IconSegments.Shapes.drawRoundCapRight(this)
        IconSegments.Shapes.traceRim(this)
        // drawArcBridge is also used by HomeIcon6, so edits to it affect both icons.
        IconSegments.Shapes.drawArcBridge(this)
        IconSegments.Shapes.drawPath72(this)
        IconSegments.Shapes.drawBracketFJ(this)
        IconSegments.Shapes.drawPath11(this)
        IconSegments.Shapes.drawIcon342(this)
        IconSegments.Shapes.drawIconPath127(this)
        IconSegments.Shapes.drawDropStub(this)
        // drawPath72 is appended a second time, just before close(), so any change to that helper
        // alters both spots in this contour.
        IconSegments.Shapes.drawPath72(this)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint148)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint148)
    }
}
