/*
 * Builds two four-pointed outlines in one path. The small one has tips at (32, 8), (48, 8) and
 * (40, 0), each 8 from (40, 8). The large one has tips at (45, 24), (24, 45), (3, 24) and (24, 3),
 * each 21 from (24, 24). Both are filled under the winding rule and drawn after drawScaled(canvas,
 * 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RefreshIcon4 : PathDrawable() {
    init {
        pathBuilder.appendMoveForty()
        pathBuilder.relativeCubicTo(
            -1.09f,
            0f,
            -0.78f,
            3.78f,
            -2.5f,
            5.5f
        )
        pathBuilder.cubicTo(35.78f, 7.22f, 32.0f, 6.91f, 32.0f, 8.0f)
        pathBuilder.relativeSmoothCubicTo(
            3.78f,
            0.78f,
            5.5f,
            2.5f,
            true
        )
        pathBuilder.relativeCubicTo(
            1.72f,
            1.72f,
            1.41f,
            5.5f,
            2.5f,
            5.5f
        )
        pathBuilder.relativeSmoothCubicTo(0.78f, -3.78f, 2.5f, -5.5f, true)
        pathBuilder.cubicTo(44.22f, 8.78f, 48f, 9.09f, 48f, 8f)
        pathBuilder.relativeSmoothCubicTo(
            -3.78f,
            -0.78f, -5.5f, -2.5f, true
        )
        pathBuilder.cubicTo(
            40.78f,
            3.78f,
            41.09f,
            0f,
            40f,
            0f
        )
        pathBuilder.close()
        pathBuilder.drawIcon38()
        pathBuilder.relativeCubicTo(
            2.86f,
            0f,
            2.39f,
            9.6f,
            6.89f,
            14.11f
        )
        // The large outline's inner corners lie 6.89 from the centre on both axes; for example,
        // -14.11 and +6.89 from the (45, 24) tip reaches (30.89, 30.89).
        pathBuilder.cubicTo(35.4f, 21.61f, 45.0f, 21.14f, 45.0f, 24f)
        pathBuilder.relativeCubicTo(
            0f,
            2.86f, -9.6f, 2.39f, -14.11f, 6.89f
        )
        pathBuilder.cubicTo(26.39f, 35.4f, 26.86f, 45.0f, 24.0f, 45.0f)
        pathBuilder.relativeCubicTo(
            -2.86f,
            0f, -2.39f, -9.6f, -6.89f,
            -14.11f
        )
        pathBuilder.cubicTo(12.6f, 26.39f, 3.0f, 26.86f, 3.0f, 24f)
        pathBuilder.relativeCubicTo(
            0f, -2.86f, 9.6f, -2.39f,
            14.11f, -6.89f
        )
        pathBuilder.cubicTo(21.61f, 12.6f, 21.14f, 3.0f, 24.0f, 3.0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
