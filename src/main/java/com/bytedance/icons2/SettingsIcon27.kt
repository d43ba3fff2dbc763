/*
 * Builds a two-layer shape in the constructor. In the inherited pathBuilder it traces two closed
 * contours, an outer star-like ring and a smaller contour inside it. In a separate detailPath it
 * draws a slanted band, a parallelogram inside that band, and a third part assembled by shared
 * helpers. Every path uses WINDING fill, so the direction each contour is traced decides whether
 * it fills or cuts a gap. drawContent hands 48 to drawScaled, then draws the main path with the
 * base paint and the detail path over it with detailPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class SettingsIcon27 : PathDrawable() {
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(4550)
        pathBuilder.moveTo(22.91f, 23.67f)
        // The outer contour starts at the top and moves right first: this cubic ends at
        // 25.09,23.67, and the later steps go down and around, in clockwise screen order.
        pathBuilder.relativeCubicTo(0.49f, -0.84f, 1.7f, -0.84f, 2.18f, 0.0f)
        pathBuilder.relativeLineTo(1.4f, 2.4f)
        pathBuilder.relativeLineTo(2.72f, 0.6f)
        pathBuilder.relativeCubicTo(0.94f, 0.2f, 1.32f, 1.34f, 0.67f, 2.07f)
        pathBuilder.relativeLineTo(-1.85f, 2.07f)
        pathBuilder.relativeLineTo(0.28f, 2.77f)
        pathBuilder.relativeCubicTo(0.1f, 0.96f, -0.88f, 1.67f, -1.76f, 1.28f)
        pathBuilder.lineTo(24.0f, 33.74f)
        pathBuilder.relativeLineTo(-2.55f, 1.12f)
        pathBuilder.relativeArcTo(1.26f, 1.26f, 0.0f, false, true, -1.76f, -1.28f)
        pathBuilder.relativeLineTo(0.28f, -2.77f)
        pathBuilder.relativeLineTo(-1.85f, -2.07f)
        pathBuilder.relativeArcTo(1.26f, 1.26f, 0.0f, false, true, 0.67f, -2.08f)
        pathBuilder.relativeLineTo(2.72f, -0.59f)
        pathBuilder.relativeLineTo(1.4f, -2.4f)
        pathBuilder.close()
        // The inner contour starts at 24,25.2 and steps down-left first (-1.1, 1.9), the opposite
        // turning direction from the outer one. Under WINDING this lets it cancel the outer fill
        // inside it.
        pathBuilder.moveTo(24.0f, 25.2f)
        pathBuilder.relativeLineTo(-1.1f, 1.9f)
        pathBuilder.relativeCubicTo(-0.19f, 0.31f, -0.49f, 0.53f, -0.83f, 0.6f)
        pathBuilder.relativeLineTo(-2.16f, 0.47f)
        pathBuilder.relativeLineTo(1.47f, 1.65f)
        pathBuilder.relativeCubicTo(0.24f, 0.26f, 0.35f, 0.61f, 0.32f, 0.96f)
        pathBuilder.relativeLineTo(-0.23f, 2.2f)
        pathBuilder.relativeLineTo(2.02f, -0.9f)
        pathBuilder.relativeCubicTo(0.33f, -0.14f, 0.7f, -0.14f, 1.02f, 0.0f)
        pathBuilder.relativeLineTo(2.02f, 0.9f)
        pathBuilder.relativeLineTo(-0.23f, -2.2f)
        pathBuilder.relativeCubicTo(-0.03f, -0.35f, 0.08f, -0.7f, 0.32f, -0.96f)
        pathBuilder.relativeLineTo(1.47f, -1.65f)
        pathBuilder.relativeLineTo(-2.16f, -0.46f)
        pathBuilder.relativeCubicTo(-0.34f, -0.08f, -0.64f, -0.3f, -0.82f, -0.6f)
        // Ending exactly on 24,25.2, the inner contour's start, keeps close() from adding a stray
        // edge.
        pathBuilder.lineTo(24.0f, 25.2f)
        pathBuilder.close()
        // WINDING relies on the opposite directions traced above. Reversing either contour would
        // fill the inner area instead of leaving it open.
        pathBuilder.setFillType(Path.FillType.WINDING)
        detailPaint = Paint()
        detailPath = PathBuilder()
        detailPath.moveTo(5.89f, 13.39f)
        detailPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 1.7f, -2.26f)
        // This straight top edge runs 29.7 right and 4.18 up, the same slant that the inner
        // parallelogram's long edges use.
        detailPath.relativeLineTo(29.7f, -4.18f)
        detailPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 2.27f, 1.7f)
        detailPath.relativeLineTo(0.55f, 3.96f)
        detailPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -1.7f, 2.26f)
        detailPath.lineTo(16.17f, 18.0f)
        SharedPathParts.INSTANCE.settingsBandEdge(detailPath)
        SharedPathParts.INSTANCE.settingsBandCorner(detailPath)
        SharedPathParts.INSTANCE.settingsBandSide(detailPath)
        SharedPathParts.INSTANCE.settingsBandReturn(detailPath)
        detailPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 0.4f, -1.21f)
        detailPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -0.96f, -1.44f)
        detailPath.relativeLineTo(-0.55f, -3.96f)
        detailPath.close()
        // The four relative edges below sum to zero (0.55 + 29.71 - 0.55 - 29.71 across, 3.96 -
        // 4.18 - 3.96 + 4.18 down), so the parallelogram closes exactly on its start. The edges
        // run down, right, up, then left, the reverse of the rightward top edge above, which under
        // WINDING leaves this area open.
        detailPath.relativeMoveTo(1.98f, -0.28f)
        detailPath.relativeLineTo(0.55f, 3.96f)
        detailPath.relativeLineTo(29.71f, -4.18f)
        detailPath.relativeLineTo(-0.55f, -3.96f)
        detailPath.relativeLineTo(-29.71f, 4.18f)
        detailPath.close()
        // An absolute move starts a third subpath at 39,20. Everything in it comes from the four
        // helpers, called in this order on the same builder.
        detailPath.moveTo(39.0f, 20.0f)
        SharedPathParts.INSTANCE.closePath(detailPath)
        SharedPathParts.INSTANCE.glyph094(detailPath)
        SharedPathParts.INSTANCE.glyph175(detailPath)
        SharedPathParts.INSTANCE.pathPart25(detailPath)
        detailPath.setFillType(Path.FillType.WINDING)
        paints.add(detailPaint)
        // MethodCollector.o closes with 4550, the number passed to MethodCollector.i at the start
        // of init.
        MethodCollector.o(4550)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4657)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // detailPath is drawn after the main path, so detailPaint covers the base paint wherever
        // they overlap.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(4657)
    }
}
