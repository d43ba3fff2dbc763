/*
 * Builds one filled path from helper calls and inline segments, including a second subpath begun
 * by a relative move. It draws the path with the inherited paint under WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Tune : PathDrawable() {
    init {
        pathBuilder.moveTo(6f, 11f)
        IconPathDrawer.drawTopArc2(pathBuilder)
        IconPathDrawer.drawLineLong21(pathBuilder)
        IconPathDrawer.drawIcon682(pathBuilder)
        IconPathDrawer.drawTrapBlock(pathBuilder)
        pathBuilder.lineTo(9.4f, 42.41f)
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 6f, 41f)
        IconPathDrawer.drawShape793(pathBuilder)
        // This move is relative to where drawShape793 leaves the pen, so that helper sets the
        // subpath's origin.
        pathBuilder.relativeMoveTo(4f, 25.17f)
        pathBuilder.relativeLineTo(3.59f, -3.58f)
        // The absolute arc end at (15, 32) anchors the rest of the subpath regardless of the
        // relative offsets before it.
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 15f, 32f)
        IconPathDrawer.drawTuneSegment(pathBuilder)
        IconPathDrawer.drawRowEleven(pathBuilder)
        IconPathDrawer.drawGlyph10(pathBuilder)
        pathBuilder.relativeVerticalTo(25.17f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
