/*
 * Builds one filled path of three subpaths, mixing helper calls with inline segments, and draws it
 * with the inherited paint under WINDING fill. The first two subpaths start at absolute points
 * (17.5, 32) and (33, 27.83). The third starts with a relative move.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Person : PathDrawable() {
    init {
        pathBuilder.moveTo(17.5f, 32f)
        pathBuilder.lineTo(6.33f, 39.73f)
        // Starting from (6.33, 39.73), this curve rounds into (4, 38.43). verticalTo then runs up
        // the left side to y 10.16.
        pathBuilder.relativeCubicTo(-1f, 0.69f, -2.33f, -0.06f, -2.33f, -1.3f)
        pathBuilder.verticalTo(10.16f)
        // An absolute cubic rounds the top-left corner from (4, 10.16) to (8, 6), a 4-unit corner
        // like the relative ones below.
        pathBuilder.cubicTo(4f, 7.86f, 5.8f, 6f, 8f, 6f)
        IconPathDrawer.drawGlyph075(pathBuilder)
        pathBuilder.relativeCubicTo(2.2f, 0f, 4f, 1.86f, 4f, 4.16f)
        IconPathDrawer.drawBarMid(pathBuilder)
        IconPathDrawer.drawLine3_5(pathBuilder)
        pathBuilder.relativeCubicTo(2.2f, 0f, 4f, 1.78f, 4f, 3.97f)
        pathBuilder.relativeVerticalTo(18.64f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -2.07f, 1.38f)
        pathBuilder.relativeLineTo(-7.34f, -4.01f)
        IconPathDrawer.drawIcon392(pathBuilder)
        pathBuilder.relativeCubicTo(-2.2f, 0f, -4f, -1.78f, -4f, -3.97f)
        IconPathDrawer.drawGlyph495(pathBuilder)
        IconPathDrawer.drawCapBrim(pathBuilder)
        // This absolute move starts the next subpath at a fixed point, whatever position the
        // helpers above left the pen at.
        pathBuilder.moveTo(33f, 27.83f)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawPathStep44(pathBuilder)
        IconPathDrawer.drawPersonSegment(pathBuilder)
        pathBuilder.relativeVerticalTo(21.47f)
        pathBuilder.relativeCubicTo(0f, 0.4f, 0.45f, 0.64f, 0.78f, 0.4f)
        pathBuilder.relativeLineTo(7.25f, -5.02f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.57f, -0.18f)
        IconPathDrawer.drawHorizontalLine4(pathBuilder)
        // This move is relative to the end of drawHorizontalLine4, so that helper decides where
        // the third subpath begins. lineTo then pins (22.5, 32), which lies on the same y as the
        // first subpath's start.
        pathBuilder.relativeMoveTo(1f, 4.15f)
        pathBuilder.lineTo(22.5f, 32f)
        IconPathDrawer.drawLineTo19(pathBuilder)
        IconPathDrawer.drawDiagonalCorner2(pathBuilder)
        pathBuilder.relativeHorizontalTo(13.1f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.52f, 0.16f)
        pathBuilder.relativeLineTo(4.07f, 2.55f)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, false, false, 0.31f, -0.17f)
        pathBuilder.verticalTo(23.87f)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        IconPathDrawer.drawGlyph38(pathBuilder)
        pathBuilder.relativeVerticalTo(4.97f)
        // Ends with a rounded corner 4 wide and 4.15 tall.
        pathBuilder.relativeCubicTo(0f, 2.3f, -1.8f, 4.15f, -4f, 4.15f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
