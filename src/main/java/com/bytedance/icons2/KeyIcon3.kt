/*
 * Builds a single-layer icon in the init block as one contour, from direct commands and
 * IconPathDrawer helper calls on the inherited pathBuilder. drawContent calls drawScaled with 48
 * and fills it with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class KeyIcon3 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4353)
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4353)
    }

    init {
        MethodCollector.i(4338)

        pathBuilder.moveTo(39f, 14.5f)
        // Starts at (39, 14.5) and arcs with radius 8.47 to (30.56, 6). It then runs 5.62 left to
        // x 24.94 and 23.14 down.
        pathBuilder.arcTo(8.47f, 8.47f, 0.0f, false, true, 30.56f, 6f)
        pathBuilder.relativeHorizontalTo(-5.62f)
        pathBuilder.relativeVerticalTo(23.14f)
        pathBuilder.relativeCubicTo(
            0.0f, 2.87f, -2.31f, 5.2f, -5.16f, 5.2f,
        )

        pathBuilder.relativeArcTo(5.18f, 5.18f, 0.0f, false, true, -5.16f, -5.2f)
        pathBuilder.relativeArcTo(5.18f, 5.18f, 0.0f, false, true, 6.57f, -5.0f)

        IconPathDrawer.drawGlyph862(pathBuilder)
        pathBuilder.arcTo(10.77f, 10.77f, 0.0f, false, false, 9f, 29.14f)

        // This absolute cubic goes from (9, 29.14) to (19.78, 40). The relative cubic after it
        // moves 10.78 right and 10.86 up, landing at (30.56, 29.14), the same x the first arc
        // reached.
        pathBuilder.cubicTo(9f, 35.14f, 13.83f, 40.0f, 19.78f, 40.0f)

        pathBuilder.relativeCubicTo(
            5.96f, 0.0f, 10.78f, -4.86f, 10.78f, -10.86f,
        )
        IconPathDrawer.drawDropEleven(pathBuilder)
        pathBuilder.arcTo(13.93f, 13.93f, 0.0f, false, false, 39f, 20.16f)

        IconPathDrawer.drawShortSweep(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4338)
    }
}
