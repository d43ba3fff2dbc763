/*
 * Builds one winding-filled path in init and draws it after drawScaled(canvas, 48f). An inline
 * outline comes first, then two groups of helper calls, each placed with relativeMoveTo.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleArrowIcon4 : PathDrawable(){
    init {
        // 复杂轮廓
        pathBuilder.apply {
            // The outline spans x 4 to 44 and y 5.5 to 38.5, plus a tail. From (24, 38.5) the
            // steps reach (20.48, 39.2), the arc dips to (11.66, 42.42), and the curves climb to
            // (4, 22) before returning to (44, 22).
            moveTo(44f, 22f)
            relativeCubicTo(0f, 9.11f, -8.95f, 16.5f, -20f, 16.5f)
            relativeLineTo(-0.85f, 0.02f)
            relativeLineTo(-0.41f, 0.01f)
            relativeCubicTo(-0.8f, 0.02f, -1.58f, 0.26f, -2.26f, 0.67f)
            relativeArcTo(33.24f, 33.24f, 0f, false, true, -8.82f, 3.22f)
            relativeCubicTo(-3.11f, 0.6f, -0.9f, -2.3f, -0.9f, -2.3f)
            relativeSmoothCubicTo(1.39f, -1.87f, 2.17f, -3.37f, true)
            relativeCubicTo(0.24f, -0.45f, 0.03f, -0.98f, -0.4f, -1.23f)
            cubicTo(7.37f, 32.53f, 4f, 27.59f, 4f,22f)
            relativeCubicTo(0f, -9.11f, 8.95f, -16.5f, 20f, -16.5f)
            smoothCubicTo(44f, 12.89f, 44f, 22f, true)
            close()

            // The outline above ends exactly at its start (44, 22), so this move lands at (25,
            // 13).
            relativeMoveTo(-19f, -9f)
            drawGlyph505(pathBuilder)
            drawPathStep47(pathBuilder)
            appendArcCloseFinal(pathBuilder)

            relativeMoveTo(-7f, 5f)
            drawIconShape412(pathBuilder)
            drawCrossStrokes(pathBuilder)
            drawIconShape412(pathBuilder)



            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        // 缩放到标准尺寸
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }
}
