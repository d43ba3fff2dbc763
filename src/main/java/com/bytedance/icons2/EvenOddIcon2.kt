/*
 * Builds one path in init from several closed contours, some written inline and some appended by
 * IconPathDrawer helpers that receive the inherited pathBuilder. It uses EVEN_ODD fill, so any
 * area covered by an even number of contours stays empty, whatever direction the contours run.
 * drawContent calls drawScaled with 48 and then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class EvenOddIcon2 : PathDrawable() {
    init {
        pathBuilder.moveTo(24f, 14.41f)
        pathBuilder.relativeVerticalTo(4.18f)
        pathBuilder.relativeLineTo(-8.28f, -8.28f)
        pathBuilder.relativeCubicTo(0.89f, -0.54f, 1.83f, -1f, 2.82f, -1.35f)
        // Traced from (24, 14.41), the steps reach (24, 14.4), so close covers the last 0.01.
        pathBuilder.lineTo(24f, 14.4f)
        pathBuilder.close()
        // From the contour start this moves to about (24, 25.59), the same point the absolute
        // lineTo at the end of this contour returns to.
        pathBuilder.relativeMoveTo(0f, 11.18f)
        IconPathDrawer.drawShape615(pathBuilder)
        pathBuilder.relativeLineTo(-9.95f, -9.94f)
        pathBuilder.relativeArcTo(
            16.1f,
            16.1f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            -2.13f,
            2.04f
        )
        pathBuilder.lineTo(24f, 25.59f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0f, 2.44f)
        IconPathDrawer.drawIconPart572(pathBuilder)
        pathBuilder.lineTo(8.96f, 18.54f)
        pathBuilder.relativeArcTo(
            15.94f,
            15.94f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            1.74f,
            -3.43f
        )
        pathBuilder.relativeLineTo(13.1f, 13.11f)
        pathBuilder.relativeLineTo(0.2f, -0.2f)
        pathBuilder.close()
        pathBuilder.moveTo(8.33f, 20.75f)
        pathBuilder.lineTo(24f, 36.4f)
        IconPathDrawer.drawGlyph185(pathBuilder)
        pathBuilder.relativeCubicTo(-0.37f, 0f, -0.74f, -0.01f, -1.1f, -0.04f)
        pathBuilder.lineTo(8.03f, 25.11f)
        pathBuilder.relativeArcTo(
            16.24f,
            16.24f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            0.3f,
            -4.36f
        )
        pathBuilder.close()
        // (8.33, 20.75) is both the start of the contour just closed and the end of its arc. From
        // there this moves to about (8.66, 28.55), and the absolute lineTo before close targets
        // (8.66, 28.54).
        pathBuilder.relativeMoveTo(0.33f, 7.8f)
        pathBuilder.relativeArcTo(
            16.03f,
            16.03f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            10.78f,
            10.8f
        )
        pathBuilder.lineTo(8.66f, 28.54f)
        pathBuilder.close()
        pathBuilder.moveTo(24f, 11.6f)
        IconPathDrawer.drawOuterArc(pathBuilder)
        pathBuilder.relativeCubicTo(-1.12f, 0f, -2.2f, 0.11f, -3.25f, 0.33f)
        pathBuilder.lineTo(24f, 11.6f)
        pathBuilder.close()
        IconPathDrawer.drawWideRect(pathBuilder)
        IconPathDrawer.circleLoop(pathBuilder)

        // Unlike the other icons, this path uses EVEN_ODD; switching to WINDING could fill
        // overlaps that now cancel out.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
