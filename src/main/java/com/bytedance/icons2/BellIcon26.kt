/*
 * Builds one filled outline in a 48-unit space once, in init, and paints it with the inherited
 * paint each time drawContent runs. The init block appends segments to the inherited pathBuilder
 * in a fixed order, mixing its own cubic, line and arc calls with shared IconPathDrawer helpers.
 * Each relative call starts from wherever the step before it left the pen, so steps cannot be
 * reordered without moving the shape. After the outer contour, further subpaths add two small
 * round marks mirrored about x = 24.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BellIcon26 : PathDrawable() {
    init {
        MethodCollector.i(4116)
        IconPathDrawer.drawBarLong(pathBuilder)
        pathBuilder.relativeCubicTo(0.3f, -3.57f, 1.4f, -6.85f, 3.28f, -9.85f)
        // Ends at (12.8, 19.0), the mirror of the later lineTo(35.2, 19.0): 24 - 11.2 = 12.8 and
        // 24 + 11.2 = 35.2, so the outline is symmetric about x = 24.
        pathBuilder.smoothCubicTo(9.67f, 20.77f, 12.8f, 19.0f, true)
        // This leg and the later (3.7, 6.4) leg go out and back along the same slope, with a
        // rounded tip between them, giving a thin spur; the right side repeats the pattern with
        // (3.7, -6.4).
        pathBuilder.relativeLineTo(-3.7f, -6.4f)
        pathBuilder.relativeCubicTo(-0.2f, -0.3f, -0.25f, -0.62f, -0.15f, -0.95f)
        pathBuilder.relativeCubicTo(0.1f, -0.33f, 0.32f, -0.58f, 0.65f, -0.75f)

        pathBuilder.relativeCubicTo(0.27f, -0.17f, 0.57f, -0.2f, 0.9f, -0.1f)
        pathBuilder.relativeCubicTo(0.33f, 0.1f, 0.6f, 0.3f, 0.8f, 0.6f)
        pathBuilder.relativeLineTo(3.7f, 6.4f)

        // Rises 1.8 over 9 units, and the smooth curve after it falls 1.8 over the next 9, so the
        // top edge crests at its midpoint.
        pathBuilder.relativeCubicTo(2.87f, -1.2f, 5.87f, -1.8f, 9.0f, -1.8f)
        pathBuilder.relativeSmoothCubicTo(6.13f, 0.6f, 9.0f, 1.8f, true)

        pathBuilder.relativeLineTo(3.7f, -6.4f)
        pathBuilder.relativeCubicTo(0.2f, -0.3f, 0.47f, -0.5f, 0.8f, -0.6f)
        pathBuilder.relativeCubicTo(0.33f, -0.1f, 0.63f, -0.07f, 0.9f, 0.1f)
        pathBuilder.relativeCubicTo(0.33f, 0.17f, 0.55f, 0.42f, 0.65f, 0.75f)
        pathBuilder.relativeCubicTo(0.1f, 0.33f, 0.05f, 0.65f, -0.15f, 0.95f)
        pathBuilder.lineTo(35.2f, 19.0f)

        // Two arcs with sweep flag true carry the outline from (35.2, 19) down to (46, 36).
        pathBuilder.relativeArcTo(20.79f, 20.79f, 0.0f, false, true, 7.52f, 7.15f)
        pathBuilder.arcTo(21.7f, 21.7f, 0.0f, false, true, 46.0f, 36.0f)

        IconPathDrawer.drawGlyph2Close(pathBuilder)
        // Starts a new subpath 12 right and 5.5 up from where the closing helper leaves the pen.
        pathBuilder.relativeMoveTo(12.0f, -5.5f)
        IconPathDrawer.drawWavePath(pathBuilder)

        // Radius-2.4 arcs step through (16.5, 28), (14, 25.5) and (11.5, 28), each 2.5 from (14,
        // 28).
        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 16.5f, 28.0f)
        IconPathDrawer.drawGlyphCurveLeft(pathBuilder)
        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 14.0f, 25.5f)
        IconPathDrawer.drawIconShape132(pathBuilder)

        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 11.5f, 28.0f)
        IconPathDrawer.drawLeafCurve2(pathBuilder)
        IconPathDrawer.drawHorizontalLine3(pathBuilder)
        IconPathDrawer.drawWavePath(pathBuilder)

        // Same round mark around (34, 28), which sits 10 right of x = 24, as (14, 28) sits 10 left
        // of it.
        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 36.5f, 28.0f)
        IconPathDrawer.drawGlyphCurveLeft(pathBuilder)
        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 34.0f, 25.5f)
        IconPathDrawer.drawIconShape132(pathBuilder)
        pathBuilder.arcTo(2.4f, 2.4f, 0.0f, false, false, 31.5f, 28.0f)
        IconPathDrawer.drawLeafCurve2(pathBuilder)

        // Under WINDING the round subpaths leave holes only where they wind opposite to the outer
        // contour; their arcs use sweep flag false, while the outer arcs use true.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4116)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4124)
        // Must run before drawPath: the path's coordinates fall in a 0–48 range, and 48 is the
        // size passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4124)
    }
}
