/*
 * Builds one path from three outer rounded rectangles and three contours inset about 2 units
 * inside them. Two outer rectangles sit at x = 7, 18.7 apart vertically; one tall rectangle sits
 * at x = 26. Each inset contour is wound opposite to its outer one, so under Path.FillType.WINDING
 * the inset areas count as outside the shape and only bands remain. Everything is built once in
 * init, in order, because helpers and relative commands continue from the current point.
 * drawContent applies drawScaled(canvas, 48f), then draws with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon30: PathDrawable() {
    init {
        // This is the top-left inset contour. Its arcs use sweep false where the outer contour
        // begun at (7, 11.6) uses true, which is what makes their winding cancel.
        pathBuilder.moveTo(17.9f, 8.8f)
        pathBuilder.drawPath86()
        pathBuilder.relativeCubicTo(-0.87f, 0f, -1.4f, 0f, -1.8f, 0.04f)
        // The radius-2.56 and radius-1 arcs pair up at each corner. This pair moves (−0.89, +0.51)
        // to round the turn, and later pairs repeat the pattern with the signs changed.
        pathBuilder.relativeArcTo(2.56f, 2.56f, 0f, false, false, -0.45f, 0.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.44f, 0.43f)
        pathBuilder.drawShape524()
        // The absolute end (9, 11.6) sits 2 units right of the outer contour's start at (7, 11.6).
        pathBuilder.arcTo(25.18f, 25.18f, 0f, false, false, 9f, 11.6f)
        pathBuilder.drawShape123()
        pathBuilder.drawFinalCurve()
        pathBuilder.relativeArcTo(2.56f, 2.56f, 0f, false, false, 0.08f, 0.45f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.45f, 0.45f)
        // These two lines and the following cubic move (0.43 + 1.81, 0.07 + 0.03) = (2.24, 0.10).
        // That is the same displacement the second inset contour gets from a single 25.22-radius
        // arc.
        pathBuilder.relativeLineTo(0.06f, 0.02f)
        pathBuilder.relativeLineTo(0.37f, 0.05f)
        pathBuilder.relativeCubicTo(0.4f, 0.03f, 0.94f, 0.03f, 1.81f, 0.03f)
        pathBuilder.drawGlyph056()
        pathBuilder.relativeArcTo(2.55f, 2.55f, 0f, false, false, 0.44f, -0.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.44f, -0.44f)
        pathBuilder.drawGlyph75()
        pathBuilder.traceIconPath33()
        pathBuilder.drawIcon372()
        pathBuilder.appendCurveDownward()
        pathBuilder.relativeArcTo(2.57f, 2.57f, 0f, false, false, -0.07f, -0.43f)
        pathBuilder.drawTinyDipTwo()
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.44f, -0.43f)
        pathBuilder.drawNickMinuteTwo()
        // Radius 25.18 over a chord of about 2.24 gives a sagitta near 2.24² / (8 · 25.18) ≈
        // 0.025, so this edge is almost straight.
        pathBuilder.relativeArcTo(25.18f, 25.18f, 0f, false, false, -2.24f, -0.1f)
        pathBuilder.close()
        // No moveTo follows close(), so whatever point drawIconPath267 leaves sets where this
        // contour's relative commands begin. The bottom-left outer rectangle starts the same way.
        pathBuilder.drawIconPath267()
        pathBuilder.drawPath86()
        pathBuilder.relativeCubicTo(-0.87f, 0f, -1.4f, 0f, -1.8f, 0.03f)
        pathBuilder.relativeArcTo(2.58f, 2.58f, 0f, false, false, -0.45f, 0.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.44f, 0.44f)
        pathBuilder.drawShape544()
        // The second inset contour repeats the first one's helpers and almost the same offsets.
        // Its absolute arc end is 18.7 below the first contour's (9, 11.6).
        pathBuilder.arcTo(25.18f, 25.18f, 0f, false, false, 9f, 30.3f)
        pathBuilder.drawIconPath68()
        pathBuilder.drawFinalCurve()
        pathBuilder.relativeArcTo(2.56f, 2.56f, 0f, false, false, 0.08f, 0.45f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.45f, 0.44f)
        pathBuilder.relativeArcTo(25.22f, 25.22f, 0f, false, false, 2.24f, 0.1f)
        pathBuilder.drawGlyph056()
        pathBuilder.relativeArcTo(2.58f, 2.58f, 0f, false, false, 0.43f, -0.07f)
        pathBuilder.drawGlyphRV()
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.43f, -0.44f)
        pathBuilder.drawGlyph79()
        pathBuilder.traceIconPath33()
        pathBuilder.drawShapeRn()
        pathBuilder.appendCurveDownward()
        pathBuilder.relativeArcTo(2.57f, 2.57f, 0f, false, false, -0.07f, -0.44f)
        pathBuilder.drawTinyDipOne()
        pathBuilder.drawShape435()
        pathBuilder.drawNickMinuteTwo()
        pathBuilder.relativeArcTo(25.22f, 25.22f, 0f, false, false, -2.24f, -0.1f)
        pathBuilder.close()
        // This inset contour sits in the tall right rectangle. Its first cubic is the first
        // contour's cubic mirrored to run rightwards, and its sweep-true arcs oppose the outer
        // right contour's sweep-false ones.
        pathBuilder.moveTo(36.2f, 8.8f)
        pathBuilder.relativeCubicTo(0.87f, 0f, 1.4f, 0f, 1.8f, 0.04f)
        pathBuilder.relativeArcTo(2.56f, 2.56f, 0f, false, true, 0.45f, 0.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.45f, 0.45f)
        pathBuilder.drawFineEdge()
        pathBuilder.relativeCubicTo(0.03f, 0.4f, 0.03f, 0.93f, 0.03f, 1.8f)
        pathBuilder.drawLongBar6()
        pathBuilder.drawIconPath356()
        pathBuilder.relativeArcTo(2.58f, 2.58f, 0f, false, true, -0.08f, 0.45f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.44f, 0.43f)
        pathBuilder.drawShape862()
        pathBuilder.relativeArcTo(25.22f, 25.22f, 0f, false, true, -2.24f, 0.1f)
        pathBuilder.drawDashStepE()
        pathBuilder.drawSlantedBar2()
        pathBuilder.relativeArcTo(2.58f, 2.58f, 0f, false, true, -0.45f, -0.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.44f, -0.43f)
        pathBuilder.drawTinyDipOne()
        pathBuilder.relativeArcTo(25.22f, 25.22f, 0f, false, true, -0.1f, -2.24f)
        pathBuilder.drawPart17()
        pathBuilder.relativeCubicTo(-0.01f, -0.87f, 0f, -1.4f, 0.02f, -1.8f)
        pathBuilder.relativeArcTo(2.58f, 2.58f, 0f, false, true, 0.07f, -0.43f)
        pathBuilder.drawTinyDipTwo()
        pathBuilder.drawIconPath346()
        pathBuilder.drawGlyphRW()
        pathBuilder.relativeArcTo(25.18f, 25.18f, 0f, false, true, 2.24f, -0.1f)
        pathBuilder.drawShape393()
        pathBuilder.close()
        // This is the top-left outer rectangle. Each corner is a cubic, a radius-3 arc and a
        // cubic, which from (7, 11.6) reach (7.33, 8.45), (8.63, 7.13) and (11.8, 6.81): a turn of
        // 4.8 across and 4.79 up.
        pathBuilder.moveTo(7f, 11.6f)
        pathBuilder.relativeCubicTo(0f, -1.67f, 0f, -2.51f, 0.33f, -3.15f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 1.3f, -1.32f)
        pathBuilder.relativeCubicTo(0.65f, -0.32f, 1.49f, -0.32f, 3.17f, -0.32f)
        pathBuilder.drawIconShape56()
        pathBuilder.relativeCubicTo(1.67f, 0f, 2.51f, 0f, 3.15f, 0.32f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 1.32f, 1.32f)
        pathBuilder.relativeCubicTo(0.32f, 0.64f, 0.32f, 1.48f, 0.32f, 3.16f)
        pathBuilder.drawShape123()
        pathBuilder.relativeCubicTo(0f, 1.68f, 0f, 2.52f, -0.32f, 3.16f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -1.32f, 1.31f)
        pathBuilder.relativeCubicTo(-0.64f, 0.33f, -1.48f, 0.33f, -3.16f, 0.33f)
        pathBuilder.drawGlyph384()
        pathBuilder.drawTwinArcHook()
        // This cubic ends on the left edge at (7, 17.7). The bottom-left rectangle's matching
        // cubic ends at (7, 36.4), 18.7 lower.
        pathBuilder.cubicTo(7f, 20.21f, 7f, 19.37f, 7f, 17.7f)
        pathBuilder.drawIcon372()
        pathBuilder.close()
        pathBuilder.drawIconPath267()
        pathBuilder.drawCurveCap()
        pathBuilder.relativeCubicTo(0.65f, -0.33f, 1.49f, -0.33f, 3.17f, -0.33f)
        pathBuilder.drawIconShape56()
        pathBuilder.relativeCubicTo(1.67f, 0f, 2.51f, 0f, 3.15f, 0.33f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 1.32f, 1.3f)
        pathBuilder.relativeCubicTo(0.32f, 0.65f, 0.32f, 1.49f, 0.32f, 3.17f)
        pathBuilder.drawIconPath68()
        pathBuilder.relativeCubicTo(0f, 1.67f, 0f, 2.51f, -0.32f, 3.15f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -1.32f, 1.32f)
        pathBuilder.relativeCubicTo(-0.64f, 0.32f, -1.48f, 0.32f, -3.16f, 0.32f)
        pathBuilder.drawGlyph384()
        pathBuilder.relativeCubicTo(-1.68f, 0f, -2.52f, 0f, -3.16f, -0.32f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -1.31f, -1.32f)
        pathBuilder.cubicTo(7f, 38.91f, 7f, 38.07f, 7f, 36.4f)
        pathBuilder.drawPathStep69()
        // The outer right rectangle runs down its left side first and uses sweep false on its
        // corners, the reverse of the left rectangles.
        pathBuilder.moveTo(26.33f, 8.45f)
        // This corner cubic steps 0.33 sideways and 3.15 down, the same amounts as the left
        // rectangles' corners. After it, the straight edge runs from y 11.6 to 36.38.
        pathBuilder.cubicTo(26f, 9.09f, 26f, 9.93f, 26f, 11.6f)
        pathBuilder.relativeVerticalTo(24.78f)
        pathBuilder.drawDropletIcon()
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 1.3f, 1.32f)
        pathBuilder.relativeCubicTo(0.65f, 0.32f, 1.49f, 0.32f, 3.17f, 0.32f)
        pathBuilder.drawShape393()
        pathBuilder.relativeCubicTo(1.68f, 0f, 2.52f, 0f, 3.16f, -0.32f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 1.31f, -1.32f)
        pathBuilder.relativeCubicTo(0.33f, -0.64f, 0.33f, -1.48f, 0.33f, -3.16f)
        pathBuilder.verticalTo(11.61f)
        pathBuilder.drawIconPart642()
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -1.3f, -1.32f)
        pathBuilder.relativeCubicTo(-0.65f, -0.32f, -1.49f, -0.32f, -3.17f, -0.32f)
        pathBuilder.drawDashStepE()
        pathBuilder.relativeCubicTo(-1.68f, 0f, -2.52f, 0f, -3.16f, 0.32f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -1.31f, 1.32f)
        pathBuilder.close()
        // The fill type is set after all contours are added, and it applies to the whole path when
        // it is drawn.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
