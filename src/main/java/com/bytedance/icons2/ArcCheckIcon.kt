/*
 * Builds a fixed outline once in init and draws it on every drawContent call. The outline is a
 * near-complete circle of radius 17 centred at (21.5, 21.5), with a diagonal bar leaving its gap,
 * plus a further contour. Under EVEN_ODD fill, any area that two contours both cover is left
 * unfilled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcCheckIcon : PathDrawable() {
    init {
        MethodCollector.i(2598)
        pathBuilder.moveTo(31.9f, 34.95f)
        // The large-arc flag is set and the chord is short, so the arc covers almost the whole
        // circle. The gap from (31.9, 34.95) to (34.94, 31.91) is only about 4.3 units wide.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 17.0f,
            verticalEllipseRadius = 17.0f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            dx = 3.04f,
            dy = -3.04f
        )
        pathBuilder.relativeLineTo(8.87f, 8.86f)
        IconPathDrawer.drawGlyphR(pathBuilder)
        pathBuilder.lineTo(42.20f, 43.80f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.relativeLineTo(-8.87f, -8.86f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(2.60f, -13.45f)
        IconPathDrawer.drawWideCapsule(pathBuilder)
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(2598)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2627)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2627)
    }
}
