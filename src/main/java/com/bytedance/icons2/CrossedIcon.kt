/*
 * Builds one filled path in the constructor from several short contours with 2.5-radius arc ends
 * and long 45-degree strokes, appending to the inherited pathBuilder. The hand-written contours
 * each start with moveTo and end with close. The helper calls continue from the current pen.
 * drawContent calls drawScaled with 48 and fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CrossedIcon : PathDrawable() {
    init {
        MethodCollector.i(2576)
        PathSegments.drawDoubleArcLead(pathBuilder)
        pathBuilder.moveTo(3.89f, 16.02f)
        // The 1.3/4.83 chord is sqrt(1.69 + 23.33) ≈ 5.0, which equals the diameter of a
        // 2.5-radius circle. So this arc and the matching one after drawDiagonalSwoosh are exact
        // half circles.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, -1.3f, 4.83f)
        PathSegments.drawDiagonalSwoosh(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, 1.3f, -4.83f)
        PathSegments.drawIconShape702(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(0.83f, 30.21f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 1.76f, -3.06f)
        pathBuilder.relativeLineTo(3.87f, -1.04f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 1.3f, 4.83f)
        pathBuilder.relativeLineTo(-3.87f, 1.04f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 0.83f, 30.2f)
        pathBuilder.close()
        pathBuilder.moveTo(7.04f, 37.43f)
        // Here the chord is sqrt(3.53² + 3.54²) ≈ 5.0, so this is again a half circle, oriented
        // along the diagonal.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, 3.53f, 3.54f)
        PathSegments.drawDiagonalLine4(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, -3.54f, -3.54f)
        PathSegments.drawIconPart672(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(17.8f, 47.17f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.78f, -3.06f)
        PathSegments.drawHookSlant(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 4.83f, 1.3f)
        PathSegments.drawSlantedBar(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -3.06f, 1.76f)
        pathBuilder.close()
        // Worked contour: the 4.83/-1.29 arc has chord ≈ 5.0, so it is a half circle, and the
        // 1.04/-3.86 side is about 4.0 long. The pen goes (27.15, 45.4) → (31.98, 44.11) → (30.94,
        // 40.25) → (26.11, 41.55) and back near the start.
        pathBuilder.moveTo(27.15f, 45.4f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 4.83f, -1.29f)
        pathBuilder.relativeLineTo(-1.04f, -3.86f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, -4.83f, 1.3f)
        pathBuilder.relativeLineTo(1.04f, 3.86f)
        pathBuilder.close()
        PathSegments.drawGlyphBarPath(pathBuilder)
        PathSegments.drawGlyph74(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.46f, 0.37f)
        pathBuilder.lineTo(7.74f, 4.9f)
        PathSegments.drawSlantLine6(pathBuilder)
        pathBuilder.lineTo(4.91f, 6.32f)
        PathSegments.drawOvalTip(pathBuilder)
        // Equal x and y steps make a 45-degree line about 50 units long (35.35 × √2). The
        // -12.9/-12.9 step after drawSwoopCurve runs back along the same direction.
        pathBuilder.relativeLineTo(35.35f, 35.35f)
        PathSegments.drawSwoopCurve(pathBuilder)
        pathBuilder.relativeLineTo(-12.9f, -12.9f)
        pathBuilder.lineTo(33f, 25.73f)
        pathBuilder.close()
        pathBuilder.moveTo(18f, 30.93f)
        PathSegments.drawDiagonalNub(pathBuilder)
        // The 5.43/5.43 step keeps the same 45-degree slope as the long stroke in the previous
        // subpath.
        pathBuilder.relativeLineTo(5.43f, 5.43f)
        pathBuilder.relativeLineTo(-2.43f, 1.4f)
        PathSegments.drawRowTwentyNine(pathBuilder)
        pathBuilder.close()
        // Non-zero winding fills the places where the rounded contours and the diagonal overlap as
        // one region, unless a contour winds the opposite way.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2576)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2694)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2694)
    }
}
