/*
 * Builds one filled outline of several subpaths and fills it with the inherited paint at scale 48.
 * The subpaths include a long 45-degree edge, a small closed piece starting at (15.83, 13), and a
 * section reaching out to x 43.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon09 : PathDrawable() {
    init {
        MethodCollector.i(1564)
        pathBuilder.moveTo(37.88f, 40.7f)
        drawRightWedge(pathBuilder)
        pathBuilder.lineTo(35f, 32.18f)
        pathBuilder.relativeVerticalTo(-3.39f)
        drawGlyph114(pathBuilder)
        drawShape236(pathBuilder)
        appendDiagonalNeg47(pathBuilder)
        drawIcon79(pathBuilder)
        pathBuilder.lineTo(4.29f, 5.7f)
        drawMinorDrop(pathBuilder)
        // Equal dx and dy of 33.59 make this edge run at exactly 45 degrees.
        pathBuilder.relativeLineTo(33.59f, 33.59f)
        pathBuilder.close()
        pathBuilder.moveTo(15.83f, 13f)
        drawPath72(pathBuilder)
        appendRoundedCornerE(pathBuilder)
        pathBuilder.relativeVerticalTo(13.17f)
        // Returns explicitly to the start at (15.83, 13), so the close() that follows adds no
        // extra edge.
        pathBuilder.lineTo(15.83f, 13f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(19.25f, 11f)
        pathBuilder.lineTo(43f, 18.58f)
        drawEdgeLine(pathBuilder)
        drawShape754(pathBuilder)
        drawIconPath272(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -1.71f, 0.72f, -3.26f, 1.87f, -4.35f)
        drawGlyphSmallY(pathBuilder)
        // This absolute end point, and the one at (29, 39) below, pin the outline in place
        // regardless of the current point the preceding helpers leave.
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 5f, 15f)
        drawShape733(pathBuilder)
        drawRulerIcon(pathBuilder)
        pathBuilder.relativeLineTo(3.7f, 3.69f)
        pathBuilder.arcTo(6f, 6f, 0f, false, true, 29f, 39f)
        drawArcCornerClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1564)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1613)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1613)
    }
}
