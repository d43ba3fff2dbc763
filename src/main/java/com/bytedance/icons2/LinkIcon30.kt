/*
 * Builds two closed contours at construction and paints them together after drawScaled(canvas,
 * 48f). The first is a large round body with a flattened base. The second is a narrow four-sided
 * pointer shape drawn inside the body.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class LinkIcon30 : PathDrawable() {

    init {
        MethodCollector.i(1957)
        pathBuilder.apply {
            moveTo(36.11f, 41.16f)

            relativeCubicTo(-0.48f, 0.34f, -1.09f, 0.41f, -1.65f, 0.26f)
            relativeArcTo(39.04f, 39.04f, 0f, false, false, -20.92f, 0f)
            relativeCubicTo(-0.56f, 0.15f, -1.17f, 0.08f, -1.65f, -0.26f)

            // The three segments before this one move the pen to (11.89, 41.16). A large radius-21
            // arc that shifts it by +24.22 brings it back to (36.11, 41.16), the start point, so
            // close() adds no visible edge.
            relativeArcTo(21f, 21f, 0f, true, true, 24.22f, 0f)

            close()
            // This move is relative to the closed contour's start, (36.11, 41.16), so it lands at
            // (34.61, 13.39). The pointer path then passes through (21.87, 20.46) and (27.53,
            // 26.12) before its final cubic returns it to (34.61, 13.39).
            relativeMoveTo(-1.5f, -27.77f)

            relativeArcTo(1.38f, 1.38f, 0f, false, false, -1.74f, -0.18f)
            relativeLineTo(-11f, 7.25f)
            relativeArcTo(4f, 4f, 0f, false, false, 5.66f, 5.66f)
            relativeLineTo(7.25f, -11f)
            relativeCubicTo(0.36f, -0.54f, 0.29f, -1.27f, -0.17f, -1.73f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1957)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2069)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2069)
    }
}
