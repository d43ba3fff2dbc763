/*
 * Builds two subpaths at construction and fills them together; they mirror about y = 24, with
 * anchors at 17.17 and 30.83 (24 minus and plus 6.83) and drawUpperEdge paired with drawLowerEdge.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconMailStack : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(25.41f, 21.41f)
        pathBuilder.relativeLineTo(9.3f, -9.29f)
        GlyphSegments.drawCrossArc2(pathBuilder)
        pathBuilder.lineTo(24f, 17.17f)
        pathBuilder.lineTo(16.12f, 9.3f)
        GlyphSegments.drawUpperEdge(pathBuilder)
        // 26.59 mirrors the 21.41 given to the opening move, both 2.59 from 24.
        pathBuilder.moveTo(25.41f, 26.59f)
        GlyphSegments.drawCornerDot2(pathBuilder)
        pathBuilder.lineTo(24f, 30.83f)
        GlyphSegments.drawLowerEdge(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
