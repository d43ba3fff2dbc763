/*
 * Draws two filled layers, a base path in the inherited pathBuilder and a second path in a private
 * PathBuilder painted with paint145. Both are built once at construction, and drawContent draws
 * them in that order after drawScaled with 48f. The rounded helpers for the base path are shared
 * with ChatIcon6.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LockIcon15 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.appendRoundedStart(this)
            IconSegments.Shapes.appendLockTopEdge(this)
            IconSegments.Shapes.appendRoundedCorner(this)
            IconSegments.Shapes.appendLockBottomEdge(this)
            IconSegments.Shapes.appendLockClosing(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint145 = Paint()
    private val path = PathBuilder().apply {
        IconSegments.Shapes.drawRect30x22(this)
        IconSegments.Shapes.drawIconPart17(this)
        IconSegments.Shapes.drawLineLong14(this)
        IconSegments.Shapes.drawPath69(this)
        // drawRowTwentySeven is shared with ArrowIcon4, so editing it changes both icons.
        IconSegments.Shapes.drawRowTwentySeven(this)
        IconSegments.Shapes.drawPart12(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint145)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint145)
    }
}
