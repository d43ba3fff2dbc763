/*
 * Builds one filled path at construction and paints it on every draw. An outline built from
 * IconPathDrawer helpers is followed by a subpath written mostly inline, and both continue from
 * the builder's current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkPathIcon : PathDrawable() {

    init {
        IconPathDrawer.drawGlyph804(pathBuilder)
        IconPathDrawer.drawGlyph06(pathBuilder)
        IconPathDrawer.drawVerticalStroke(pathBuilder)
        IconPathDrawer.drawTickMark5(pathBuilder)
        IconPathDrawer.drawRowSixteen(pathBuilder)
        IconPathDrawer.drawPathStep38(pathBuilder)
        IconPathDrawer.drawIconPath254(pathBuilder)
        IconPathDrawer.drawGlyph335(pathBuilder)
        IconPathDrawer.drawIconPart012(pathBuilder)
        IconPathDrawer.drawIconShape722(pathBuilder)
        IconPathDrawer.traceSash(pathBuilder)
        IconPathDrawer.drawDiagonalArc(pathBuilder)
        IconPathDrawer.drawBoxCorner4(pathBuilder)
        IconPathDrawer.drawRoundedEdge(pathBuilder)
        pathBuilder.relativeMoveTo(7.57f, 7.68f)
        // Goes 8 right and 5.5 down, turns through a radius-1 arc spanning 1.64, then goes 8 left
        // and 5.5 down. The two slanted edges meet at a rounded point.
        pathBuilder.relativeLineTo(8f, 5.5f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 1.64f)
        pathBuilder.relativeLineTo(-8f, 5.5f)
        pathBuilder.arcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 18f, 31.5f)
        IconPathDrawer.drawShape353(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.57f, -.82f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
