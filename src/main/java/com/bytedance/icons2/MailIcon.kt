/*
 * Creates one filled path from three subpaths in the constructor and paints it with the inherited
 * paint after scaling by 48. Much of the outline comes from IconPathDrawer helpers appending to
 * the shared pathBuilder. Some helpers, such as drawGlyph574 and traceZigzag, are called twice.
 * Each call continues from wherever the preceding step ended, so reordering calls changes the
 * shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MailIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(40.0f, 42.0f)
        IconPathDrawer.drawTailShape(pathBuilder)
        pathBuilder.verticalTo(25.4f)
        // Rises 1.5 to y 23.9. The second subpath passes the same y values of 23.9 and 25.4 using
        // the same radius-2 arc size.
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.68f, -1.5f)
        pathBuilder.lineTo(10.0f, 21.0f)
        IconPathDrawer.drawCornerTurn(pathBuilder)
        IconPathDrawer.drawGlyphPart39(pathBuilder)
        IconPathDrawer.drawGlyph095(pathBuilder)
        IconPathDrawer.drawDoubleCorner(pathBuilder)
        pathBuilder.close()
        // From (18, 14.66) the steps reach (19.32, 15.16), (29.32, 23.9) and (30, 25.4).
        pathBuilder.moveTo(18.0f, 14.66f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.32f, 0.5f)
        pathBuilder.relativeLineTo(10.0f, 8.74f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.68f, 1.5f)
        IconPathDrawer.drawGlyph574(pathBuilder)
        IconPathDrawer.traceDart(pathBuilder)
        IconPathDrawer.drawGlyph125(pathBuilder)
        IconPathDrawer.drawGlyph14(pathBuilder)
        IconPathDrawer.drawFlapEdge(pathBuilder)
        pathBuilder.relativeLineTo(2.68f, -2.35f)
        IconPathDrawer.drawShape234(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(16.0f, 33.0f)
        IconPathDrawer.drawSegment29(pathBuilder)
        IconPathDrawer.traceZigzag(pathBuilder)
        pathBuilder.verticalTo(26.31f)
        // Two steps, each 8 across, go 7 up and then 7 down, leaving the point back at y 26.31 and
        // 16 units further left.
        pathBuilder.relativeLineTo(-8.0f, -7.0f)
        pathBuilder.relativeLineTo(-8.0f, 7.0f)
        IconPathDrawer.drawGlyph574(pathBuilder)
        IconPathDrawer.traceZigzag(pathBuilder)
        IconPathDrawer.drawShape87(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
