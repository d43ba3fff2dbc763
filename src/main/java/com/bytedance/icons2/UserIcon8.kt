/*
 * Builds, once at construction, a filled path from a small four-pointed shape with rounded tips, a
 * closed outline with a flat base, and a larger rounded-tip shape near the left edge, partly
 * traced through Attrs calls. It fills the path after drawScaled with 48 on each draw. Relative
 * commands and Attrs calls both continue from the current point, so the order of calls fixes where
 * every piece lands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserIcon8 : PathDrawable() {

    init {
        MethodCollector.i(2362)
        // Each point is a short line into a corner arc of radius 0.7. The relative steps add up to
        // (-0.01,0), so close() returns to (35.4,10.46) across only a 0.01 edge, and the shape
        // spans about x 33.94 to 40.30.
        pathBuilder.moveTo(35.4f, 10.46f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = true, 0.39f, 0.4f)
        pathBuilder.lineToRelative(0.68f, 1.74f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = false, 1.3f, 0f)
        pathBuilder.lineToRelative(0.7f, -1.74f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = true, 0.39f, -0.4f)
        pathBuilder.lineToRelative(1.44f, -0.57f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = false, -0.07f, -1.33f)
        pathBuilder.lineToRelative(-1.3f, -0.36f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = true, -0.48f, -0.44f)
        pathBuilder.lineToRelative(-0.67f, -1.9f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = false, -1.32f, 0f)
        pathBuilder.lineToRelative(-0.66f, 1.9f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = true, -0.48f, 0.44f)
        pathBuilder.lineToRelative(-1.3f, 0.36f)
        pathBuilder.arcToRelative(0.7f, 0.7f, 0f, arcLarge = false, arcPositive = false, -0.08f, 1.33f)
        pathBuilder.lineToRelative(1.45f, 0.57f)
        pathBuilder.close()
        Attrs.drawIcon43(pathBuilder)
        Attrs.drawBilateralLoop(pathBuilder)
        // This move counts from the current point left after the two Attrs calls above, so
        // changing either call shifts this whole outline.
        pathBuilder.moveToRelative(12.44f, 34f)
        pathBuilder.curveToRelative(1.8f, 0f, 3.22f, -1.6f, 2.57f, -3.29f)
        pathBuilder.curveTo(36.79f, 34.05f, 30.95f, 30f, 24.08f, 30f)
        pathBuilder.curveToRelative(-6.86f, 0f, -12.7f, 4.05f, -14.92f, 9.71f)
        pathBuilder.curveToRelative(-0.65f, 1.68f, 0.76f, 3.29f, 2.57f, 3.29f)
        // Traced back from the top at (24.08,30), the outline reaches (9.16,39.71) and then
        // (11.73,43). The 24.71 base ends at (36.44,43), and from there the first curve would
        // reach (39.01,39.71), 14.93 right of 24.08 against 14.92 left, keeping the outline
        // near-symmetric.
        pathBuilder.horizontalLineToRelative(24.71f)
        pathBuilder.close()
        pathBuilder.moveTo(7.18f, 29.42f)
        Attrs.drawGlyph22(pathBuilder)
        pathBuilder.lineToRelative(-1.71f, -0.67f)
        Attrs.drawPathStep09(pathBuilder)
        pathBuilder.lineToRelative(1.32f, -0.36f)
        pathBuilder.arcToRelative(3f, 3f, 0f, arcLarge = false, arcPositive = false, 2.03f, -1.9f)
        // This absolute lineTo pins (8,20.68) among relative steps, so it stays fixed when earlier
        // steps change, and the relative steps after it all start from it.
        pathBuilder.lineTo(8f, 20.68f)
        Attrs.drawIconPath43(pathBuilder)
        pathBuilder.lineToRelative(0.79f, 2.23f)
        pathBuilder.arcToRelative(3f, 3f, 0f, arcLarge = false, arcPositive = false, 2.02f, 1.89f)
        pathBuilder.lineToRelative(1.32f, 0.37f)
        Attrs.drawIconPath385(pathBuilder)
        Attrs.drawSlantDown(pathBuilder)
        // The bottom tip is a radius-1 arc spanning 1.86, flanked by steps of 2.13 down and back
        // up, after which close() joins back to (7.18,29.42).
        pathBuilder.arcToRelative(3f, 3f, 0f, arcLarge = false, arcPositive = false, -1.7f, 1.69f)
        pathBuilder.lineToRelative(-0.83f, 2.13f)
        pathBuilder.arcToRelative(1f, 1f, 0f, arcLarge = false, arcPositive = true, -1.86f, 0f)
        pathBuilder.lineToRelative(-0.85f, -2.13f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2362)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2414)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(2414)
    }
}
