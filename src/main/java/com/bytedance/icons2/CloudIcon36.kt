/*
 * Builds a single closed outline in the constructor and fills it with the inherited paint after
 * drawScaled(canvas, 48f). Only the first piece comes from a helper, drawArcTinyC. The rest is
 * relative steps broken by two absolute smooth curves that pin the outline to fixed points.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon36 : PathDrawable(){
    init {
        pathBuilder.apply {
            moveTo(23.06f, 36.9f)
            drawArcTinyC(pathBuilder)
            relativeSmoothCubicTo(0.74f, -0.08f, 1.12f, -0.48f, false)
            relativeCubicTo(0.35f, -0.36f, 0.34f, -1.06f, 0.34f, -1.06f)
            relativeSmoothCubicTo(-0.05f, -3.23f, 1.47f, -3.7f, true)
            relativeCubicTo(1.5f, -0.47f, 3.44f, 3.12f, 5.49f, 4.5f)
            relativeCubicTo(1.55f, 1.05f, 2.72f, 0.82f, 2.72f, 0.82f)
            relativeLineTo(5.48f, -0.08f)
            relativeSmoothCubicTo(2.86f, -0.17f, 1.5f, -2.38f, false)
            relativeCubicTo(-0.1f, -0.19f, -0.79f, -1.64f, -4.07f, -4.64f)
            relativeCubicTo(-3.43f, -3.13f, -2.97f, -2.62f, 1.17f, -8.04f)
            relativeCubicTo(2.51f, -3.3f, 3.52f, -5.32f, 3.2f, -6.18f)
            relativeCubicTo(-0.3f, -0.82f, -2.15f, -0.6f, -2.15f, -0.6f)
            relativeLineTo(-6.16f, 0.03f)
            relativeSmoothCubicTo(-0.46f, -0.06f, -0.8f, 0.14f, false)
            relativeCubicTo(-0.33f, 0.2f, -0.54f, 0.65f, -0.54f, 0.65f)
            // The absolute end point (32, 20.6) re-anchors the outline. Every point before it
            // depends on where drawArcTinyC stops.
            smoothCubicTo(33.3f, 18.43f, 32.0f, 20.6f, true)
            relativeCubicTo(-2.74f, 4.58f, -3.84f, 4.82f, -4.29f, 4.54f)
            relativeCubicTo(-1.04f, -0.67f, -0.78f, -2.67f, -0.78f, -4.09f)
            relativeCubicTo(0f, -4.44f, 0.68f, -6.3f, -1.34f, -6.77f)
            relativeArcTo(10.7f, 10.7f, 0f, false, false, -2.87f, -0.28f)
            relativeCubicTo(-2.2f, -0.03f, -4.07f, 0f, -5.12f, 0.51f)
            relativeCubicTo(-0.7f, 0.34f, -1.24f, 1.09f, -0.91f, 1.13f)
            relativeCubicTo(0.4f, 0.06f, 1.33f, 0.25f, 1.82f, 0.9f)
            relativeCubicTo(0.63f, 0.85f, 0.6f, 2.75f, 0.6f, 2.75f)
            relativeSmoothCubicTo(0.37f, 5.23f, -0.84f, 5.88f, true)
            relativeCubicTo(-0.83f, 0.44f, -1.97f, -0.47f, -4.42f, -4.63f)
            relativeCubicTo(-1.25f, -2.13f, -2.2f, -4.48f, -2.2f, -4.48f)
            relativeSmoothCubicTo(-0.18f, -0.44f, -0.5f, -0.68f, true)
            relativeCubicTo(-0.4f, -0.28f, -0.96f, -0.37f, -0.96f, -0.37f)
            relativeLineTo(-5.85f, 0.03f)
            relativeSmoothCubicTo(-0.88f, 0.03f, -1.2f, 0.4f, false)
            relativeCubicTo(-0.3f, 0.34f, -0.03f, 1.03f, -0.03f, 1.03f)
            // From (32, 20.6) the relative steps pass (25.59, 14.28), (18.27, 25.17) and (4.34,
            // 15.04) before this absolute curve ends at (12.9, 32.35).
            smoothCubicTo(7.7f, 27.03f, 12.9f, 32.35f, true)
            // This step ends at (23.07, 36.9), 0.01 from the moveTo point, so close() adds only a
            // hairline edge.
            relativeCubicTo(4.76f, 4.87f, 10.17f, 4.55f, 10.17f, 4.55f)
            close()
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
