/*
 * Builds one winding-filled path in the constructor and draws it in drawContent after
 * drawScaled(canvas, 48f). The first subpath is an inline four-tipped curve. Four later blocks
 * each start with moveTo, the shared drawShape384 and a vertical run of a different length (37.48,
 * 15.48, 19.48, 7.48), then finish through helpers that receive the same builder.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon20 : PathDrawable(){
    init {
        pathBuilder.apply {
            // The tips fall at (40, 0), (32, 8), (40, 16) and (48, 8), a 16 by 16 figure around
            // (40, 8). For example, the curve leaving (32, 8) reaches (33.87, 9.06), then (37.29,
            // 10.71), then (38.94, 14.13).
            moveTo(41.07f, 1.87f)
            cubicTo(40.77f, 0.82f, 40.53f,0f, 40f,0f)
            relativeSmoothCubicTo(-0.76f, 0.82f, -1.06f, 1.87f, true)
            cubicTo(38.6f, 3f, 38.2f, 4.38f, 37.29f, 5.29f)
            relativeCubicTo(-0.9f, 0.92f, -2.3f, 1.32f, -3.42f, 1.64f)
            cubicTo(32.82f, 7.24f, 32f,7.48f, 32f,8f)
            relativeSmoothCubicTo(0.82f, 0.76f, 1.87f, 1.06f, true)
            relativeCubicTo(1.13f, 0.33f, 2.51f, 0.73f, 3.42f, 1.65f)
            relativeCubicTo(0.92f, 0.9f, 1.32f, 2.3f, 1.65f, 3.42f)
            relativeCubicTo(0.3f, 1.05f, 0.53f, 1.87f, 1.06f, 1.87f)
            relativeSmoothCubicTo(0.76f, -0.82f, 1.06f, -1.87f, true)
            relativeCubicTo(0.33f, -1.13f, 0.73f, -2.51f, 1.65f, -3.42f)
            relativeCubicTo(0.9f, -0.92f, 2.3f, -1.32f, 3.42f, -1.65f)
            cubicTo(47.18f, 8.76f, 48f,8.54f, 48f,8f)
            drawJoinSegment(pathBuilder, true)
            relativeCubicTo(-1.13f, -0.32f, -2.51f, -0.72f, -3.42f, -1.64f)
            relativeCubicTo(-0.92f, -0.9f, -1.32f, -2.3f, -1.65f, -3.42f)
            close()
            moveTo(16.26f, 4f)
            drawShape384(pathBuilder)
            relativeVerticalTo(37.48f)
            traceIconPath59(pathBuilder)
            verticalTo(5.26f)
            traceClasp(pathBuilder)
            moveTo(5.26f, 15f)
            drawShape384(pathBuilder)
            relativeVerticalTo(15.48f)
            drawCurvedStem(pathBuilder)
            // Brings x back to 5.26, the x this block's moveTo started at, before close().
            horizontalTo(5.26f)
            close()
            moveTo(27.26f, 15f)
            drawShape384(pathBuilder)
            relativeVerticalTo(19.48f)
            drawCurvedStem(pathBuilder)
            drawNegativeStep2(pathBuilder)
            moveTo(38.26f, 21f)
            drawShape384(pathBuilder)
            relativeVerticalTo(7.48f)
            traceIconPath59(pathBuilder)
            drawTailPart(pathBuilder)
            traceClasp(pathBuilder)
            setFillType(Path.FillType.WINDING)
        }


    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }
}
