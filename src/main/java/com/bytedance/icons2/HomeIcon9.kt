/*
 * Builds one filled outline at construction and draws it on the 48-unit grid. Large arcs form the
 * main curves, and IconPathDrawer fragments fill in the details between them. Later contours are
 * placed with relative moves from the previous end point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HomeIcon9 : PathDrawable() {
    init {
        pathBuilder.moveTo(14f, 8f)
        IconPathDrawer.traceIconPath67(pathBuilder)
        IconPathDrawer.drawGlyph72(pathBuilder)
        // Radius 17 with a chord of √(5.81² + 31.98²) ≈ 32.5, a little under the 34 diameter, so
        // this arc spans just under half a circle.
        pathBuilder.relativeArcTo(17f, 17f, 0f, false, false, -5.81f, 31.98f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, false, 1.3f, -0.48f)
        pathBuilder.relativeLineTo(0.82f, -1.83f)
        pathBuilder.relativeCubicTo(0.22f, -0.5f, 0f, -1.09f, -0.5f, -1.35f)
        // Radius 13 with offset (11.74, -23.2) gives a chord of √(137.8 + 538.2) = 26, exactly the
        // diameter, so this is a half circle.
        pathBuilder.relativeArcTo(13f, 13f, 0f, false, true, 11.74f, -23.2f)
        pathBuilder.relativeCubicTo(0.5f, 0.24f, 1.11f, 0.07f, 1.38f, -0.4f)
        pathBuilder.relativeLineTo(1f, -1.74f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, false, -0.39f, -1.34f)
        // An absolute endpoint (24, 12.12) closes the big loop wherever the relative steps
        // drifted.
        pathBuilder.arcTo(16.9f, 16.9f, 0f, false, false, 24f, 12.12f)
        IconPathDrawer.drawCurveJoin(pathBuilder)
        IconPathDrawer.drawIconPath235(pathBuilder)
        IconPathDrawer.drawHookDown2(pathBuilder)
        IconPathDrawer.drawGlyph15(pathBuilder)
        IconPathDrawer.drawSlantEdge(pathBuilder)
        pathBuilder.relativeMoveTo(11f, 17.5f)
        // The chord of 13 is twice the 6.5 radius, so this is a half circle, and the large-arc
        // flag makes no difference to its span.
        pathBuilder.relativeArcTo(6.5f, 6.5f, 0f, true, true, 13f, 0f)
        IconPathDrawer.drawGlyph425(pathBuilder)
        IconPathDrawer.drawGlyphPart59(pathBuilder)
        IconPathDrawer.drawIcon52(pathBuilder)
        IconPathDrawer.drawPath64(pathBuilder)
        IconPathDrawer.drawArcAndLine(pathBuilder)
        IconPathDrawer.drawInnerEdge(pathBuilder)
        IconPathDrawer.drawGlyph346(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(4f, 2.5f)
        IconPathDrawer.traceWhorl(pathBuilder)
        IconPathDrawer.drawGlyph346(pathBuilder)
        IconPathDrawer.drawIcon652(pathBuilder)
        IconPathDrawer.drawBarCapped(pathBuilder)
        pathBuilder.relativeMoveTo(-5f, 12f)
        IconPathDrawer.traceKnot(pathBuilder)
        IconPathDrawer.drawIconPart152(pathBuilder)
        IconPathDrawer.drawPath68(pathBuilder)
        IconPathDrawer.drawLineLong8(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
