/*
 * Builds one even-odd path in the constructor: a closed outer contour followed by three inner
 * contours. Each inner contour is started with relativeMoveTo after a close. drawContent fills the
 * path with the inherited paint after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon12 : PathDrawable() {
    init {
        MethodCollector.i(4365)
        // Traced: the 13.38 arc ends at (29.92, 17.26), the line reaches (41.58, 33.56), and the
        // 5.75 arc ends at (33.56, 41.58). lineTo then goes to (17.22, 29.9), and the large arc
        // ends at (26.02, 7.02), 0.01 from the start, which close joins. The two ends of the 5.75
        // arc swap x and y.
        pathBuilder.moveTo(26.01f, 7.01f)
        pathBuilder.relativeArcTo(13.38f, 13.38f, 0f, false, true, 3.91f, 10.25f)
        pathBuilder.relativeLineTo(11.66f, 16.3f)
        pathBuilder.relativeArcTo(5.75f, 5.75f, 0f, false, true, -8.02f, 8.02f)
        pathBuilder.lineTo(17.22f, 29.9f)
        pathBuilder.relativeArcTo(13.41f, 13.41f, 0f, true, true, 8.8f, -22.88f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.53f, 2.76f)
        pathBuilder.relativeArcTo(10.59f, 10.59f, 0f, false, false, -1.44f, -1.4f)
        pathBuilder.relativeLineTo(-0.3f, -0.08f)
        pathBuilder.relativeLineTo(0.09f, -0.09f)
        pathBuilder.relativeArcTo(10.42f, 10.42f, 0f, false, false, -14.6f, 14.6f)
        pathBuilder.relativeLineTo(0.06f, -0.06f)
        pathBuilder.relativeLineTo(0.04f, 0.2f)
        pathBuilder.relativeArcTo(10.52f, 10.52f, 0f, false, false, 1.23f, 1.3f)
        pathBuilder.relativeCubicTo(0.72f, 0.24f, 1.8f, 0.23f, 3.28f, -0.25f)
        pathBuilder.relativeArcTo(18f, 18f, 0f, false, false, 6.72f, -4.43f)
        pathBuilder.relativeArcTo(18f, 18f, 0f, false, false, 4.42f, -6.72f)
        pathBuilder.relativeCubicTo(0.5f, -1.52f, 0.5f, -2.6f, 0.24f, -3.32f)
        pathBuilder.relativeLineTo(0.26f, 0.25f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(2.2f, 4.43f)
        pathBuilder.relativeArcTo(10.4f, 10.4f, 0f, false, true, -12.42f, 12.47f)
        pathBuilder.relativeArcTo(21.43f, 21.43f, 0f, false, false, 7.42f, -4.98f)
        pathBuilder.relativeArcTo(21.37f, 21.37f, 0f, false, false, 5f, -7.5f)
        pathBuilder.close()
        // Slopes match: (10.06, 14.07) here and (11.66, 16.3) in the outer contour are both about
        // 1.4, so these edges run parallel. The 2.75 and 5.75 end arcs both step at 45 degrees.
        pathBuilder.relativeMoveTo(-0.67f, 11.79f)
        pathBuilder.relativeCubicTo(1.4f, -1.4f, 2.42f, -3.02f, 3.07f, -4.75f)
        pathBuilder.relativeLineTo(10.06f, 14.07f)
        pathBuilder.relativeArcTo(2.75f, 2.75f, 0f, false, true, -3.83f, 3.83f)
        pathBuilder.lineTo(21.22f, 29.07f)
        pathBuilder.relativeArcTo(13.36f, 13.36f, 0f, false, false, 4.8f, -3.08f)
        pathBuilder.close()
        // With EVEN_ODD, each inner contour cuts a hole where it lies inside another, regardless
        // of its direction.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(4365)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4471)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4471)
    }
}
