/*
 * Builds one filled outline made of two closed subpaths in the inherited pathBuilder, and fills it
 * with the inherited paint on each drawContent call. The outer subpath is mirror-symmetric about x
 * = 36. Its bottom points 33.46 and 38.54 sit 2.54 either side, its arcs end at 21.72 and 50.28,
 * 14.28 either side, and its widest points 1.03 and 70.97 are both 34.97 from the centre.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MapPinIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(33.46f, 67.47f)
        pathBuilder.relativeArcTo(4.3f, 4.3f, 0.0f, false, false, 5.08f, 0.0f)
        pathBuilder.relativeCubicTo(7.7f, -5.62f, 32.77f, -25.39f, 32.43f, -43.7f)
        pathBuilder.arcTo(20.7f, 20.7f, 0.0f, false, false, 50.28f, 3.09f)
        pathBuilder.arcTo(20.68f, 20.68f, 0.0f, false, false, 36.0f, 8.84f)
        pathBuilder.arcTo(20.7f, 20.7f, 0.0f, false, false, 21.72f, 3.1f)
        pathBuilder.arcTo(20.7f, 20.7f, 0.0f, false, false, 1.03f, 23.74f)
        pathBuilder.cubicTo(0.7f, 42.08f, 25.77f, 61.85f, 33.46f, 67.47f)
        pathBuilder.close()
        // The inner subpath closes at its own start, (4.07, 23.77). Under WINDING it cuts a hole
        // in the outer fill only if it runs the opposite way round.
        pathBuilder.moveTo(4.07f, 23.77f)
        pathBuilder.relativeArcTo(17.63f, 17.63f, 0.0f, false, true, 30.78f, -11.73f)
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0.0f, false, false, 2.28f, 0.0f)
        pathBuilder.relativeArcTo(17.66f, 17.66f, 0.0f, false, true, 13.15f, -5.91f)
        pathBuilder.relativeCubicTo(
            9.73f,
            0.0f,
            17.64f,
            7.91f,
            17.64f,
            17.67f
        )
        pathBuilder.cubicTo(68.25f, 41.1f, 42.0f, 61.17f, 36.74f, 65.0f)
        // This short cubic moves 1.49 left and ends at the same height, bridging (36.74, 65.0) to
        // (35.25, 65.0) before the curve back up to the start.
        pathBuilder.relativeCubicTo(
            -0.45f,
            0.33f,
            -1.04f,
            0.33f,
            -1.49f,
            0.0f
        )
        pathBuilder.cubicTo(30.0f, 61.17f, 3.75f, 41.11f, 4.07f, 23.77f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }
}
