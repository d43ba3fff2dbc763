/*
 * Builds one filled path once in the constructor on the inherited pathBuilder. It mixes helper
 * calls with explicit segments, split into subpaths by a close and relative moves. It is filled
 * with the WINDING rule and drawn with the inherited paint after drawScaled(canvas, 48F).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PlanetIcon : PathDrawable() {

    init {
        MethodCollector.i(2837)
        pathBuilder.moveTo(8.5F, 4.5F)
        IconPathDrawer.drawGlyph424(pathBuilder)
        IconPathDrawer.traceIconPath46(pathBuilder)
        IconPathDrawer.drawPlanetEdge(pathBuilder)
        // drawGlyph195 is appended twice, here and after appendVerticalLine, so a change to it
        // alters both stretches.
        IconPathDrawer.drawGlyph195(pathBuilder)
        IconPathDrawer.drawDiagonalArc(pathBuilder)
        pathBuilder.relativeVerticalTo(-31.0F)
        IconPathDrawer.drawGlyphSide(pathBuilder)
        IconPathDrawer.drawBlockHead(pathBuilder)
        IconPathDrawer.appendVerticalLine(pathBuilder)
        IconPathDrawer.drawGlyph195(pathBuilder)
        pathBuilder.relativeVerticalTo(23.12F)
        // These lines and the cubic step (-18.07, -9.25), (-0.07, -0.02), (-8.54, 1.27), (-0.02,
        // 0.02) and (-4.3, 3.73), 31.0 units left and 4.25 up in total.
        pathBuilder.relativeLineTo(-18.07F, -9.25F)
        pathBuilder.relativeLineTo(-0.07F, -0.02F)
        pathBuilder.relativeCubicTo(-3.02F, -1.21F, -6.11F, -1.05F, -8.54F, 1.27F)
        pathBuilder.relativeLineTo(-0.02F, 0.02F)
        pathBuilder.relativeLineTo(-4.3F, 3.73F)
        IconPathDrawer.drawBarStub2(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.0F, 24.0F)
        pathBuilder.relativeLineTo(7.1F, -6.0F)
        pathBuilder.relativeCubicTo(1.0F, -0.94F, 2.28F, -1.22F, 4.21F, -0.47F)
        pathBuilder.lineTo(39.5F, 36.11F)
        IconPathDrawer.drawGlyph732(pathBuilder)
        IconPathDrawer.drawFlagPole2(pathBuilder)
        IconPathDrawer.drawShape583(pathBuilder)
        pathBuilder.relativeMoveTo(22.0F, -10.5F)
        IconPathDrawer.drawDoubleArcRing(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2837)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2947)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2947)
    }
}
