/*
 * Draws a 48-unit icon as one filled path with the inherited paint. The first part is an outline
 * built from shared helpers and local segments. Three small outlines of short cubic curves follow,
 * each group followed by helper calls. Every relative segment continues from the previous call's
 * end point, so the order of calls inside each group decides where its shape lands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class RefreshIcon9 : PathDrawable() {
    init {
        MethodCollector.i(4722)
        pathBuilder.moveTo(35.14f, 19.93f)
        IconPathDrawer.drawIconPath022(pathBuilder); IconPathDrawer.drawDiagonalTick3(pathBuilder); IconPathDrawer.stubHook(pathBuilder)
        // The chord (7.07,7.07) is 10 long, twice the radius 5, so this arc is exactly a half
        // circle and the large-arc flag does not change it.
        IconPathDrawer.diagonalSpan(pathBuilder); pathBuilder.relativeArcTo(5f, 5f, 0f, true, false, 7.07f, 7.07f)
        IconPathDrawer.drawIcon422(pathBuilder); pathBuilder.relativeMoveTo(-4.36f, 1.54f)
        // After the relative move, the path runs -8.49 across, then takes a 45-degree edge of
        // (7.2,-7.2) before the helpers continue from there.
        pathBuilder.relativeHorizontalTo(-8.49f); pathBuilder.relativeLineTo(7.2f, -7.2f)
        IconPathDrawer.drawIconPath147(pathBuilder); IconPathDrawer.drawGlyphSmallY(pathBuilder); IconPathDrawer.drawGlyphR(pathBuilder)
        IconPathDrawer.drawSpanLine(pathBuilder); pathBuilder.close(); IconPathDrawer.drawRectTo16x6(pathBuilder)
        // These four curves move 5 by 5 in total (0.64+0.95+2.17+1.24 across, 1.24+2.17+0.95+0.64
        // down). The x and y steps mirror each other, so the run is symmetric about the diagonal.
        pathBuilder.relativeCubicTo(0.33f, 0f, 0.47f, 0.55f, 0.64f, 1.24f); pathBuilder.relativeCubicTo(0.2f, 0.74f, 0.42f, 1.63f, 0.95f, 2.17f)
        pathBuilder.relativeCubicTo(0.54f, 0.54f, 1.43f, 0.76f, 2.17f, 0.95f); pathBuilder.relativeCubicTo(0.69f, 0.17f, 1.24f, 0.31f, 1.24f, 0.64f)
        IconPathDrawer.drawGlyph15(pathBuilder, true)
        // An absolute start for a second copy of the same curve run, with nearly identical control
        // values, so it also lands 5 by 5 from (37,28).
        pathBuilder.moveTo(37f, 28f)
        pathBuilder.relativeCubicTo(0.33f, 0f, 0.47f, 0.55f, 0.65f, 1.24f); pathBuilder.relativeCubicTo(0.18f, 0.74f, 0.4f, 1.63f, 0.94f, 2.17f)
        pathBuilder.relativeCubicTo(0.54f, 0.54f, 1.43f, 0.76f, 2.17f, 0.95f); pathBuilder.relativeCubicTo(0.69f, 0.17f, 1.24f, 0.31f, 1.24f, 0.64f)
        IconPathDrawer.drawGlyph15(pathBuilder, true)
        // Same pattern at a smaller size: the first four curves here move 4.01 by 4.0 instead of 5
        // by 5.
        IconPathDrawer.drawDiagonalLong(pathBuilder); pathBuilder.relativeCubicTo(0.27f, 0f, 0.38f, 0.44f, 0.52f, 1f)
        pathBuilder.relativeCubicTo(0.14f, 0.58f, 0.32f, 1.3f, 0.75f, 1.73f); pathBuilder.relativeCubicTo(0.44f, 0.43f, 1.15f, 0.6f, 1.74f, 0.76f)
        pathBuilder.relativeCubicTo(0.55f, 0.14f, 1f, 0.25f, 1f, 0.51f); pathBuilder.relativeSmoothCubicTo(-0.45f, 0.38f, -1f, 0.51f, true)
        pathBuilder.relativeCubicTo(-0.59f, 0.15f, -1.3f, 0.33f, -1.74f, 0.76f); pathBuilder.relativeCubicTo(-0.43f, 0.44f, -0.6f, 1.15f, -0.75f, 1.74f)
        pathBuilder.relativeCubicTo(-0.14f, 0.55f, -0.25f, 1f, -0.52f, 1f); pathBuilder.relativeCubicTo(-0.26f, 0f, -0.37f, -0.45f, -0.51f, -1f)
        pathBuilder.relativeCubicTo(-0.15f, -0.6f, -0.33f, -1.3f, -0.76f, -1.74f); pathBuilder.relativeCubicTo(-0.43f, -0.43f, -1.15f, -0.6f, -1.73f, -0.76f)
        pathBuilder.relativeCubicTo(-0.56f, -0.13f, -1f, -0.25f, -1f, -0.51f)
        pathBuilder.relativeSmoothCubicTo(0.44f, -0.37f, 1f, -0.51f, true); pathBuilder.relativeCubicTo(0.58f, -0.15f, 1.3f, -0.33f, 1.73f, -0.76f)
        pathBuilder.relativeCubicTo(0.43f, -0.43f, 0.6f, -1.15f, 0.76f, -1.74f); pathBuilder.relativeCubicTo(0.14f, -0.55f, 0.25f, -0.99f, 0.51f, -0.99f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4722)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4737)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4737)
    }
}
