/*
 * Builds one filled path at construction and paints it on every draw. The first two subpaths come
 * mostly from IconPathDrawer helpers. The last two are ellipses written out directly, and all of
 * them share the inherited pathBuilder and its current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ClipPathIcon2 : PathDrawable() {
    init {
        IconPathDrawer.drawSquareBlock(pathBuilder)
        IconPathDrawer.drawSmallCapArc(pathBuilder)
        IconPathDrawer.traceHinge(pathBuilder)
        IconPathDrawer.drawIconPart85(pathBuilder)
        IconPathDrawer.traceAnchor(pathBuilder)
        // Same helper as two calls earlier. It receives only the builder, so any difference in
        // what it adds comes from the builder's state at this point.
        IconPathDrawer.drawIconPart85(pathBuilder)
        IconPathDrawer.drawLineLong27(pathBuilder)
        IconPathDrawer.traceIconPath03(pathBuilder)
        IconPathDrawer.drawGlyph425(pathBuilder)
        IconPathDrawer.drawIconPath625(pathBuilder)
        pathBuilder.relativeMoveTo(5f, 19f)
        IconPathDrawer.drawOffsetBox(pathBuilder)
        IconPathDrawer.drawIconPath595(pathBuilder)
        IconPathDrawer.drawIconShape36(pathBuilder)
        IconPathDrawer.drawLineNeg7(pathBuilder)
        IconPathDrawer.drawLineLong14(pathBuilder)
        IconPathDrawer.drawIconPart38(pathBuilder)
        pathBuilder.close()
        // Restarts at the absolute point (12, 8), independent of where the first subpath ended.
        pathBuilder.moveTo(12f, 8f)
        IconPathDrawer.drawStepLeftMid(pathBuilder)
        IconPathDrawer.drawDiagonalCorner2(pathBuilder)
        IconPathDrawer.traceHinge(pathBuilder)
        IconPathDrawer.drawDiagonalBar2(pathBuilder)
        IconPathDrawer.drawRoundedEdge(pathBuilder)
        pathBuilder.relativeMoveTo(4.5f, 7f)
        // The curve ends (-1.5, 3), (-1.5, -3), (1.5, -3) and (1.5, 3) sum to zero. They trace an
        // ellipse 3 wide and 6 tall that starts at its right extreme.
        pathBuilder.relativeCubicTo(0f, 1.66f, -0.67f, 3f, -1.5f, 3f)
        pathBuilder.relativeSmoothCubicTo(-1.5f, -1.34f, -1.5f, -3f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(0.67f, -3f, 1.5f, -3f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(1.5f, 1.34f, 1.5f, 3f, isSmooth = true)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(5.5f, 3f)
        // The same 3-by-6 ellipse, this time starting at its bottom point, with ends (1.5, -3),
        // (-1.5, -3), (-1.5, 3) and (1.5, 3).
        pathBuilder.relativeCubicTo(0.83f, 0f, 1.5f, -1.34f, 1.5f, -3f)
        pathBuilder.relativeSmoothCubicTo(-0.67f, -3f, -1.5f, -3f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(-1.5f, 1.34f, -1.5f, 3f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(0.67f, 3f, 1.5f, 3f, isSmooth = true)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
