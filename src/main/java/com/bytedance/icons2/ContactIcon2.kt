/*
 * Builds one path almost entirely from PathSegments helpers, starting at (12, 13.5). Two absolute
 * radius-4.5 arcs pin the outline to (13.5, 9) and (9, 34.5), whatever the helpers before them end
 * on. Even-odd fill makes nested loops into holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Contact 2
 */
class ContactIcon2 : PathDrawable() {
    init {
        pathBuilder.moveTo(12f, 13.5f)
        PathSegments.drawHexCorner(pathBuilder)
        PathSegments.drawArcCornerC(pathBuilder)
        PathSegments.drawShapeRan(pathBuilder)
        PathSegments.drawIconShape572(pathBuilder)
        pathBuilder.arcTo(4.5f, 4.5f, 0f, false, true, 13.5f, 9f)
        PathSegments.drawPlusBar(pathBuilder)
        pathBuilder.arcTo(4.5f, 4.5f, 0f, false, true, 9f, 34.5f)
        PathSegments.drawShapeRan(pathBuilder)
        // Offset from wherever drawShapeRan leaves the current point, so the loop drawn next moves
        // if that helper changes.
        pathBuilder.relativeMoveTo(11.1f, 2.83f)
        PathSegments.drawComplexLoop2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
