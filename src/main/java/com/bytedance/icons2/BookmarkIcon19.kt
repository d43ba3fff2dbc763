/*
 * Builds a single filled outline in init by passing the inherited pathBuilder through
 * IconPathDrawer helpers and a few inline commands, then sets winding fill; drawContent calls
 * drawScaled with 48 and paints the built path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon19 : PathDrawable() {
    init {
        IconPathDrawer.drawShape48(pathBuilder)

        IconPathDrawer.drawGlyph473(pathBuilder)

        IconPathDrawer.drawLeftRibbon(pathBuilder)

        pathBuilder.moveTo(23.22f, 11.96f)
        pathBuilder.lineTo(8.32f, 30.37f)
        pathBuilder.arcTo(1f, 1f, 0f, false, false, 9.1f, 32f)
        IconPathDrawer.drawIcon56(pathBuilder)

        IconPathDrawer.drawShape453(pathBuilder)

        IconPathDrawer.drawBookmarkSegment(pathBuilder)

        IconPathDrawer.drawGlyph514(pathBuilder)

        IconPathDrawer.drawShape502(pathBuilder)

        // Relative, so this edge starts wherever drawShape502 leaves the pen. Its offset (-14.9,
        // -18.41) is the exact reverse of the inline line from (23.22, 11.96) to (8.32, 30.37), so
        // the two edges run parallel.
        pathBuilder.relativeLineTo(-14.9f, -18.41f)

        IconPathDrawer.drawIconPath396(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
