/*
 * Builds two outlines in init and draws them in that order on each drawContent call. The inherited
 * pathBuilder is made mostly of IconPathDrawer calls. secondPath gets two such calls plus an
 * inline closed contour and is drawn with fillPaint, which is registered in paints at the end of
 * init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon7 : PathDrawable() {
    /**
     * Both fields sit above init so they are initialized before init uses them.
     */
    private val fillPaint = Paint()

    private val secondPath = PathBuilder()

    init {
        IconPathDrawer.drawRectTo16x9(pathBuilder)
        IconPathDrawer.traceWing(pathBuilder)
        IconPathDrawer.drawLineNeg3(pathBuilder)
        IconPathDrawer.drawRowTwentyOne(pathBuilder)
        // The control offsets (0, -6) and (-3, -9), with end (-9, -9), start the curve heading
        // straight up and finish it heading straight left. The result is a rounded corner spanning
        // 9 units each way.
        pathBuilder.relativeCubicTo(0f, -6f, -3f, -9f, -9f, -9f)
        IconPathDrawer.drawIconPath377(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        secondPath.moveTo(9f, 16f)
        IconPathDrawer.drawStrokeBottomRight(secondPath)
        IconPathDrawer.drawPart12(secondPath)
        secondPath.relativeMoveTo(9.48f, 4.54f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, false, -1.14f, 0f)
                .relativeLineTo(-2.24f, 5.38f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, true, -0.52f, 0.38f)
                .relativeLineTo(-5.8f, 0.46f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, false, -0.35f, 1.1f)
                .relativeLineTo(4.42f, 3.78f)
                .relativeCubicTo(0.17f, 0.15f, 0.25f, 0.39f, 0.2f, 0.61f)
                .relativeLineTo(-1.35f, 5.66f)
                .relativeCubicTo(-0.13f, 0.54f, 0.45f, 0.96f, 0.92f, 0.67f)
                .relativeLineTo(4.97f, -3.03f)
                .relativeCubicTo(0.2f, -0.12f, 0.45f, -0.12f, 0.64f, 0f)
                .relativeLineTo(4.97f, 3.03f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, false, 0.93f, -0.67f)
                .relativeLineTo(-1.35f, -5.66f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, true, 0.2f, -0.61f)
                .relativeLineTo(4.41f, -3.79f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, false, -0.35f, -1.09f)
                .relativeLineTo(-5.8f, -0.46f)
                .relativeArcTo(0.62f, 0.62f, 0f, false, true, -0.52f, -0.38f)
                .relativeLineTo(-2.24f, -5.38f)
                .close().setFillType(Path.FillType.WINDING)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPath.path, fillPaint)
    }
}
