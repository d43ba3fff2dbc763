/*
 * Builds one filled path in init by alternating IconPathDrawer helpers with local curves and
 * several subpaths started by moveTo, and drawContent fills it with the inherited paint after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon9 : PathDrawable() {

    init {
        MethodCollector.i(2352)
        IconPathDrawer.drawGlyph145(pathBuilder)
        pathBuilder.relativeCubicTo(0.81f, 0.0f, 1.6f, 0.04f, 2.35f, 0.13f)
        pathBuilder.relativeArcTo(6.96f, 6.96f, 0.0f, false, false, -1.16f, 4.28f)
        pathBuilder.relativeLineTo(0.65f, 11.0f)
        pathBuilder.relativeCubicTo(0.06f, 0.93f, 0.29f, 1.8f, 0.66f, 2.59f)
        IconPathDrawer.drawGlyphTailI(pathBuilder)
        pathBuilder.moveTo(29.0f, 26.0f)
        // Radius 6 over a chord of 12 is a half circle from (29, 26) to (41, 26), centred at (35,
        // 26).
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
        IconPathDrawer.drawGlyph557(pathBuilder)
        IconPathDrawer.appendShoulder(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 3.0f, 3.18f)
        // The two straight sides lean inward by 0.65 and 0.64 over 11 units of height, so between
        // its radius-3 corners the shape is about 1.3 narrower at the bottom than at the top.
        pathBuilder.relativeLineTo(-0.65f, 11.0f)

        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -3.0f, 2.82f)
        pathBuilder.horizontalTo(27.83f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -3.0f, -2.82f)
        pathBuilder.relativeLineTo(-0.64f, -11.0f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 3.0f, -3.18f)
        IconPathDrawer.drawPath72(pathBuilder)
        IconPathDrawer.drawShape743(pathBuilder)
        IconPathDrawer.drawPart36(pathBuilder)
        IconPathDrawer.drawGlyph557(pathBuilder)
        IconPathDrawer.traceTine(pathBuilder)
        IconPathDrawer.drawDownStroke(pathBuilder)
        IconPathDrawer.drawGlyph372(pathBuilder)
        IconPathDrawer.drawIconPath155(pathBuilder)
        IconPathDrawer.drawGlyph763(pathBuilder)

        // This offset is taken from where drawGlyph763 leaves the pen; the two radius-2 arcs that
        // follow span +4 and -4, closing a circle 4 across.
        pathBuilder.relativeMoveTo(6.0f, 2.0f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, true, false, 4.0f, 0.0f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -4.0f, 0.0f)
        pathBuilder.close()
        // WINDING fill lets same-direction subpaths add together and opposite-direction ones
        // cancel, which decides which of these circles read as holes.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2352)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2460)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2460)
    }
}
