/*
 * Builds one filled outline at construction and draws it on the 48-unit grid. An outer body traced
 * from explicit commands and IconPathDrawer fragments is followed by smaller contours placed with
 * moveTo and relative moves. The outer body's bottom is made of mirrored pairs of curves.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon7 : PathDrawable() {
    init {
        pathBuilder.moveTo(21f, 3.25f)
        // Radius 4.75, from (21, 3.25) to (16.25, 8). Both offsets equal the radius, so this is a
        // quarter turn.
        pathBuilder.arcTo(4.75f, 4.75f, 0f, false, false, 16.25f, 8f)

        IconPathDrawer.drawGlyph557(pathBuilder)

        pathBuilder.horizontalTo(7.6f)
        IconPathDrawer.drawLeftArc(pathBuilder)
        pathBuilder.cubicTo(6f, 10.76f, 6f, 11.04f, 6f, 11.6f)
        IconPathDrawer.drawIcon182(pathBuilder)
        IconPathDrawer.appendNeckLeft(pathBuilder)

        with(pathBuilder) {
            relativeLineTo(1.68f, 23.23f)
            relativeCubicTo(0.07f, 1.00f, 0.13f, 1.83f, 0.23f, 2.51f)
            relativeCubicTo(0.11f, 0.71f, 0.28f, 1.38f, 0.64f, 2.00f)
            // These arcs come back mirrored below: (2.38, 2.21) and (2.04, 0.5) return as (2.04,
            // -0.5) and (2.38, -2.20), so the two lower corners match.
            relativeArcTo(5.5f, 5.5f, 0f, false, false, 2.38f, 2.21f)
            relativeArcTo(5.6f, 5.6f, 0f, false, false, 2.04f, 0.5f)
            relativeCubicTo(0.69f, 0.05f, 1.52f, 0.05f, 2.52f, 0.05f)
            IconPathDrawer.drawIconPath713(pathBuilder)
            relativeCubicTo(1.00f, 0f, 1.83f, 0f, 2.52f, -0.05f)
            relativeArcTo(5.6f, 5.6f, 0f, false, false, 2.04f, -0.5f)
            relativeArcTo(5.5f, 5.5f, 0f, false, false, 2.38f, -2.20f)
            relativeArcTo(5.6f, 5.6f, 0f, false, false, 0.64f, -2.01f)
            relativeCubicTo(0.10f, -0.68f, 0.16f, -1.52f, 0.23f, -2.51f)
            // An absolute endpoint, so the right side ends at (38.43, 14) despite drift in the
            // relative steps above.
            lineTo(38.43f, 14f)
        }

        IconPathDrawer.appendNeckLeft(pathBuilder)
        IconPathDrawer.drawRightArc(pathBuilder)

        pathBuilder.relativeHorizontalTo(-8.65f)
        IconPathDrawer.drawSideCurve(pathBuilder)
        // The arc ends at (27, 3.25), the same height as the start point (21, 3.25) and six units
        // to its right.
        pathBuilder.arcTo(4.75f, 4.75f, 0f, false, false, 27f, 3.25f)
        IconPathDrawer.drawLowerCap(pathBuilder)
        pathBuilder.moveTo(28.25f, 10f)
        IconPathDrawer.drawLeftMarkMid(pathBuilder)
        IconPathDrawer.drawSideCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
        IconPathDrawer.traceZigzag(pathBuilder)
        pathBuilder.relativeCubicTo(0.69f, 0f, 1.25f, 0.56f, 1.25f, 1.25f)
        IconPathDrawer.traceIconPath53(pathBuilder)
        pathBuilder.relativeMoveTo(-7.65f, 9f)
        IconPathDrawer.drawPathPart64(pathBuilder)
        IconPathDrawer.drawGlyph446(pathBuilder)
        pathBuilder.close()
        // The same two fragments as the contour above, called in swapped order.
        pathBuilder.relativeMoveTo(8f, 16f)
        IconPathDrawer.drawGlyph446(pathBuilder)
        IconPathDrawer.drawPathPart64(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
