/*
 * Builds one winding-filled path from PathSegments helpers and relative moves. Each mark's
 * position depends on where the previous helper left the current point. Only the moveTo to (12,
 * 32.5) is absolute.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/** Send Icon */
class SendIcon : PathDrawable() {
    init {
        PathSegments.drawSplitPanel(pathBuilder)
        PathSegments.drawGlyphZ(pathBuilder)
        PathSegments.drawShape91(pathBuilder)

        // drawCrossMark3 is drawn twice, and the second copy is offset by (11, 6) from wherever
        // the first one ends.
        pathBuilder.relativeMoveTo(5f, 14.5f)
        PathSegments.drawCrossMark3(pathBuilder)
        pathBuilder.relativeMoveTo(11f, 6f)
        PathSegments.drawCrossMark3(pathBuilder)

        pathBuilder.relativeMoveTo(5.5f, -6.5f)
        PathSegments.drawPlusMark(pathBuilder)

        PathSegments.drawIcon162(pathBuilder)

        pathBuilder.moveTo(12f, 32.5f)
        PathSegments.drawSegment70(pathBuilder)
        PathSegments.drawPlusMark(pathBuilder)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
