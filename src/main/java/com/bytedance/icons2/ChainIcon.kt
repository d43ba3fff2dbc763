/*
 * Builds one filled outline in init and draws it with the inherited paint in drawContent, after
 * drawScaled is given 48. The segments written here come in pairs mirrored through the point (24,
 * 24): each move in the first half reappears with both signs flipped in the second, such as
 * (-20.96, -12.15) against (20.96, 12.15). An edit to one half therefore needs the matching edit
 * in the other. IconPathDrawer helpers fill in the stretches between these pairs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChainIcon : PathDrawable() {
    init {
        MethodCollector.i(4128)
        IconPathDrawer.drawShape395(pathBuilder)

        // Starts the inner contour, which the radius-10 arc brings back to (34, 24) before
        // close().
        pathBuilder.moveTo(34.0f, 24.0f)

        IconPathDrawer.drawLeftStub4(pathBuilder)
        // Mirrored later by the arc to (0.5, -0.95) and the line (-5.17, -7.15).
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0.0f, false, false, -0.5f, 0.95f)
        pathBuilder.relativeLineTo(5.17f, 7.15f)

        IconPathDrawer.drawIconPart242(pathBuilder)
        pathBuilder.relativeLineTo(5.16f, -7.15f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0.0f, false, false, -0.48f, -0.95f)

        IconPathDrawer.drawGlyph38(pathBuilder)
        pathBuilder.relativeArcTo(14.0f, 14.0f, 0.0f, false, false, -20.96f, -12.15f)
        pathBuilder.relativeCubicTo(-0.55f, 0.31f, -0.61f, 1.05f, -0.17f, 1.49f)
        pathBuilder.relativeLineTo(1.5f, 1.5f)
        pathBuilder.relativeCubicTo(0.32f, 0.32f, 0.82f, 0.38f, 1.23f, 0.18f)
        pathBuilder.arcTo(10.0f, 10.0f, 0.0f, false, true, 34.0f, 24.0f)
        pathBuilder.close()

        IconPathDrawer.drawBaseLine2(pathBuilder)
        pathBuilder.relativeArcTo(14.0f, 14.0f, 0.0f, false, false, 20.96f, 12.15f)
        pathBuilder.relativeCubicTo(0.54f, -0.31f, 0.6f, -1.05f, 0.17f, -1.49f)
        pathBuilder.relativeLineTo(-1.5f, -1.5f)
        pathBuilder.relativeArcTo(1.07f, 1.07f, 0.0f, false, false, -1.23f, -0.18f)
        // Ends at (14, 24), the mirror of (34, 24) across x = 24.
        pathBuilder.arcTo(10.0f, 10.0f, 0.0f, false, true, 14.0f, 24.0f)

        IconPathDrawer.drawPathStep03(pathBuilder)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0.0f, false, false, 0.5f, -0.95f)
        pathBuilder.relativeLineTo(-5.17f, -7.15f)

        IconPathDrawer.traceBarb(pathBuilder)
        pathBuilder.relativeLineTo(-5.16f, 7.15f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0.0f, false, false, 0.48f, 0.95f)
        IconPathDrawer.finishChainOutline(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4128)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4240)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4240)
    }
}
