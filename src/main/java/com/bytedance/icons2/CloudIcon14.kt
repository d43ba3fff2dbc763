package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon14 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(41f, 12.6f)
            drawRowTwentyThree(pathBuilder)
            relativeLineTo(-4f, 3.3f)
            drawLeafCluster(pathBuilder)
            cubicTo(34.22f, 7f, 33.15f, 7f, 31.4f, 7f)
            drawShape76(pathBuilder)
            drawShape345(pathBuilder)
            relativeVerticalTo(11.95f)
            relativeLineTo(7.86f, -7.8f)
            relativeArcTo(2f, 2f, 0f, false, true, 2.81f, 0f)
            relativeLineTo(12.65f, 12.58f)
            relativeCubicTo(-1.41f, 0.35f, -2.7f, 0.98f, -3.84f, 1.81f)
            relativeLineTo(-9.51f, -9.48f)
            drawHalfArc(pathBuilder)
            lineTo(7f, 30.18f)
            drawMediumLine(pathBuilder)
            drawCurveSpiral2(pathBuilder)
            relativeHorizontalTo(8.93f)
            arcTo(6f, 6f, 0f, false, false, 20f, 45f)
            drawShape64(pathBuilder)
            drawIconPath793(pathBuilder)
            drawBaseWave(pathBuilder)
            relativeHorizontalTo(18.8f)
            drawIconPath293(pathBuilder)
            // Ends exactly on the moveTo point (41, 12.6), so close() adds no visible segment and
            // the next relativeMoveTo is measured from here.
            cubicTo(41f, 7.56f, 41f, 9.24f, 41f, 12.6f)
            close()

            // Starting from (41, 12.6), this lands at (29.41, 17.86). The two radius-3.9 half-arcs
            // go up 7.8 and back down, tracing a full circle 7.8 across centred at (29.41, 13.96).
            relativeMoveTo(-11.59f, 5.26f)
            relativeArcTo(3.9f, 3.9f, 0f, true, false, 0f, -7.8f)
            relativeArcTo(3.9f, 3.9f, 0f, false, false, 0f, 7.8f)
            close()

            // Measured from the circle's start and end point (29.41, 17.86), so this contour
            // begins at (47.29, 26.76). Moving the circle would move this contour as well.
            relativeMoveTo(17.88f, 8.9f)
            relativeArcTo(1.5f, 1.5f, 0f, false, false, -2.25f, -1.92f)
            relativeLineTo(-10.16f, 8.41f)
            arcTo(7f, 7f, 0f, false, false, 26f, 40f)
            relativeCubicTo(0f, 0.03f, -0.01f, 0.57f, -0.2f, 1.28f)
            relativeCubicTo(-0.2f, 0.8f, -0.56f, 1.67f, -1.21f, 2.32f)
            arcTo(2f, 2f, 0f, false, false, 26f, 47f)
            drawPathStep65(pathBuilder)
            relativeLineTo(7.33f, -12.46f)
            close()

            drawWideSweep(pathBuilder)
            relativeArcTo(3f, 3f, 0f, false, true, 0f, 6f)
            drawMinorSlash(pathBuilder)
            relativeArcTo(10.53f, 10.53f, 0f, false, false, 0.53f, -3f)
            relativeArcTo(3f, 3f, 0f, false, true, 3f, -3f)
            close()

            // Under nonzero winding, a contour nested inside another cuts a hole only if it is
            // traced in the opposite direction. Changing an arc's sweep flag can therefore fill a
            // hole in.
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
