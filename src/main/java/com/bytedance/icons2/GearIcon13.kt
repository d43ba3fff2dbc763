/*
 * Builds a single-layer icon in the init block from six closed contours. They are drawn only with
 * direct arc, cubic and line commands on the inherited pathBuilder. drawContent calls drawScaled
 * with 48 and fills the result with paint under the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class GearIcon13 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4347)
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4347)
    }

    init {
        MethodCollector.i(4343)

        pathBuilder.moveTo(16.5f, 8.5f)
        // The first two contours form a ring. Their arcs share points on x 16.5 and y 15.29; the
        // inner pair has radius 6.78 and sweep flag false, while the outer pair has radius 9.78
        // and sweep flag true. The loops therefore run in opposite directions, so under WINDING
        // the inner loop leaves a hole and the band is about 3 units wide.
        pathBuilder.relativeArcTo(6.78f, 6.78f, 0.0f, false, false, -6.77f, 6.79f)

        pathBuilder.arcTo(6.78f, 6.78f, 0.0f, true, false, 16.5f, 8.5f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(-9.77f, 6.79f)

        pathBuilder.relativeArcTo(9.78f, 9.78f, 0.0f, true, true, 9.77f, 9.79f)

        pathBuilder.relativeArcTo(9.78f, 9.78f, 0.0f, false, true, -9.77f, -9.79f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(28.77f, 0.21f)
        pathBuilder.relativeArcTo(4.37f, 4.37f, 0.0f, false, false, -4.32f, 4.42f)
        pathBuilder.relativeArcTo(4.37f, 4.37f, 0.0f, false, false, 4.32f, 4.42f)
        pathBuilder.relativeArcTo(4.37f, 4.37f, 0.0f, false, false, 4.32f, -4.42f)

        pathBuilder.relativeArcTo(4.37f, 4.37f, 0.0f, false, false, -4.32f, -4.42f)
        pathBuilder.close()

        // This contour repeats the ring pattern at a smaller scale. Its 7.37-radius arcs, with
        // sweep flag true, enclose the 4.37-radius contour above, which uses sweep flag false,
        // again leaving a band 3 units wide.
        pathBuilder.relativeMoveTo(-7.32f, 4.42f)
        pathBuilder.relativeArcTo(7.37f, 7.37f, 0.0f, false, true, 7.32f, -7.42f)
        pathBuilder.relativeArcTo(7.37f, 7.37f, 0.0f, false, true, 7.32f, 7.42f)

        pathBuilder.relativeArcTo(7.37f, 7.37f, 0.0f, false, true, -7.32f, 7.42f)
        pathBuilder.relativeArcTo(7.37f, 7.37f, 0.0f, false, true, -7.32f, -7.42f)
        pathBuilder.close()
        pathBuilder.moveTo(16.5f, 32.45f)

        // Each of the last two contours is an arched band made of an outer curve, a rounded end of
        // radius about 0.5, a 1.96-long step, another rounded end and an inner curve back. The
        // 12.29-radius inner arc here sits 3 inside the 15.29-radius outer arc.
        pathBuilder.relativeCubicTo(-5.76f, 0.0f, -10.6f, 3.98f, -11.92f, 9.36f)

        pathBuilder.relativeArcTo(0.52f, 0.52f, 0.0f, false, true, -0.6f, 0.39f)
        pathBuilder.relativeLineTo(-1.96f, -0.4f)

        pathBuilder.relativeArcTo(0.49f, 0.49f, 0.0f, false, true, -0.38f, -0.59f)

        pathBuilder.arcTo(15.29f, 15.29f, 0.0f, false, true, 16.5f, 29.45f)
        pathBuilder.relativeCubicTo(7.22f, 0.0f, 13.27f, 5.02f, 14.86f, 11.76f)

        pathBuilder.relativeArcTo(0.49f, 0.49f, 0.0f, false, true, -0.38f, 0.6f)
        pathBuilder.relativeLineTo(-1.96f, 0.39f)

        pathBuilder.relativeArcTo(0.52f, 0.52f, 0.0f, false, true, -0.6f, -0.4f)

        pathBuilder.relativeArcTo(12.29f, 12.29f, 0.0f, false, false, -11.92f, -9.35f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(18.0f, 2.16f)

        pathBuilder.relativeCubicTo(-1.37f, 0.0f, -2.47f, 0.23f, -3.36f, 0.6f)

        pathBuilder.relativeArcTo(0.53f, 0.53f, 0.0f, false, true, -0.68f, -0.24f)

        pathBuilder.relativeLineTo(-0.92f, -1.78f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0.0f, false, true, 0.23f, -0.66f)
        pathBuilder.relativeArcTo(11.5f, 11.5f, 0.0f, false, true, 4.73f, -0.92f)
        pathBuilder.relativeCubicTo(3.56f, 0.0f, 6.13f, 1.25f, 7.91f, 3.26f)

        pathBuilder.relativeArcTo(14.04f, 14.04f, 0.0f, false, true, 2.96f, 6.35f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.39f, 0.58f)
        pathBuilder.relativeLineTo(-1.96f, 0.4f)

        pathBuilder.relativeArcTo(0.51f, 0.51f, 0.0f, false, true, -0.6f, -0.4f)
        pathBuilder.relativeArcTo(11.04f, 11.04f, 0.0f, false, false, -2.26f, -4.94f)
        pathBuilder.cubicTo(39f, 35.54f, 37.27f, 34.6f, 34.5f, 34.6f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4343)
    }
}
