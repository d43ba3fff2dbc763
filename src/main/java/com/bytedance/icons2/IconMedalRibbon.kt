/*
 * Builds one path at construction from a first group of shared GlyphSegments pieces and then two
 * closed subpaths drawn mostly with relative steps, and fills it on each draw. The second subpath
 * repeats the first with opposite signs, so a change to one side must be mirrored on the other.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconMedalRibbon : PathDrawable() {

    init {
        GlyphSegments.drawSquareBlock(pathBuilder)
        GlyphSegments.drawUpperArm(pathBuilder)
        GlyphSegments.drawLongLine(pathBuilder)
        GlyphSegments.drawCrossArm(pathBuilder)
        GlyphSegments.drawSideBar(pathBuilder)
        GlyphSegments.drawRightArm(pathBuilder)
        GlyphSegments.drawArmClose(pathBuilder)
        // Measured from wherever drawArmClose leaves the pen, so editing that segment moves
        // everything below.
        pathBuilder.relativeMoveTo(1.62f, 13.43f)
        pathBuilder.relativeLineTo(5.72f, -5.72f)
        GlyphSegments.drawTurnArc(pathBuilder)
        GlyphSegments.drawDiagHook(pathBuilder)
        pathBuilder.relativeLineTo(-4.38f, 4.37f)
        pathBuilder.relativeLineTo(4.38f, 4.38f)
        GlyphSegments.drawCornerArc(pathBuilder)
        GlyphSegments.drawLowerArm(pathBuilder)
        pathBuilder.relativeLineTo(-5.72f, -5.72f)
        pathBuilder.relativeArcTo(2.1f, 2.1f, 0f, false, true, 0f, -2.97f)
        pathBuilder.close()
        // After close() the pen sits at the start of the first subpath; this moves 26.76 right of
        // it to begin the mirrored half.
        pathBuilder.relativeMoveTo(26.76f, 0f)
        pathBuilder.relativeArcTo(2.1f, 2.1f, 0f, false, true, 0f, 2.97f)
        pathBuilder.relativeLineTo(-5.72f, 5.72f)
        GlyphSegments.drawDoubleDiagonal(pathBuilder)
        GlyphSegments.drawEdgeArc(pathBuilder)
        pathBuilder.relativeLineTo(4.38f, -4.38f)
        pathBuilder.relativeLineTo(-4.38f, -4.37f)
        GlyphSegments.drawInnerArm(pathBuilder)
        GlyphSegments.drawTurnArc(pathBuilder)
        pathBuilder.relativeLineTo(5.72f, 5.72f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
