/*
 * Fills one outline made from helper segments plus two inline closed subpaths, all in the
 * inherited pathBuilder with winding fill; drawContent scales by 48 and draws it with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon35 : PathDrawable() {
    init {
        IconPathDrawer.drawGlyph673(pathBuilder)

        IconPathDrawer.drawDoubleArcSpan(pathBuilder)

        // This subpath is symmetric about x = 15. The bottom edge runs from 7.94 to 22.06 (7.94 +
        // 14.12), the next relative curve lands at (30, 39.84), and the control points 5.35 and
        // 24.65 both sit 9.65 from 15.
        pathBuilder.moveTo(15f, 27f)
        pathBuilder.cubicTo(5.35f, 27f, 0f, 34.04f, 0f, 39.84f)
        pathBuilder.cubicTo(0f, 43f, 1.76f, 43f, 7.94f, 43f)
        pathBuilder.relativeHorizontalTo(14.12f)
        pathBuilder.relativeCubicTo(6.18f, 0f, 7.94f, 0f, 7.94f, -3.16f)
        pathBuilder.cubicTo(30f, 34.04f, 24.65f, 27f, 15f, 27f)
        pathBuilder.close()

        // The relative curve from (36, 30) ends at (30.78, 31.12), and the radius-22.18 arc then
        // returns to this subpath's start at (33.98, 42) before close.
        pathBuilder.moveTo(33.98f, 42f)
        pathBuilder.relativeHorizontalTo(7.2f)
        pathBuilder.cubicTo(45.7f, 42f, 47f, 42f, 47f, 39.63f)
        pathBuilder.cubicTo(47f, 35.28f, 43.08f, 30f, 36f, 30f)
        pathBuilder.relativeCubicTo(-2.0f, 0f, -3.74f, 0.42f, -5.22f, 1.12f)
        pathBuilder.arcTo(22.18f, 22.18f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 33.98f, 42f)
        pathBuilder.close()

        pathBuilder.moveTo(36f, 27f)
        IconPathDrawer.drawCircleSlash(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
