/*
 * Builds one filled icon in the constructor from an outer outline plus three small round contours.
 * The contours are linked by relative moves and IconPathDrawer.appendArcClosePoint calls.
 * drawContent calls drawScaled with 48 and then fills the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CalendarIcon5: PathDrawable() {
    init {
        MethodCollector.i(2502)
        // The outline runs from (42, 23.25) through (24, 40.5), (6, 23.25) and (24, 6). The smooth
        // cubic's offsets of 18 and 17.25 bring it back to (42, 23.25).
        pathBuilder.moveTo(42f, 23.25f)
        pathBuilder.relativeCubicTo(0f, 9.53f, -8.06f, 17.25f, -18f, 17.25f)
        pathBuilder.relativeCubicTo(-2.55f, 0f, -4.98f, -0.51f, -7.18f, -1.43f)
        pathBuilder.relativeArcTo(46.95f, 46.95f, 0f, false, true, -6.26f, 2.78f)
        pathBuilder.relativeCubicTo(-1.14f, 0.41f, -2.18f, -0.9f, -1.68f, -2f)
        pathBuilder.relativeArcTo(18.45f, 18.45f, 0f, false, false, 1.55f, -5.27f)
        pathBuilder.cubicTo(7.67f, 31.55f, 6f, 27.58f, 6f, 23.25f)
        pathBuilder.cubicTo(6f, 13.72f, 14.06f, 6f, 24f, 6f)
        pathBuilder.relativeSmoothCubicTo(18f, 7.72f, 18f, 17.25f, true)
        pathBuilder.close()
        // After close the pen is at (42, 23.25), so this move lands at (24, 26.25). The arc to
        // (24, 21) spans 5.25, just under the 5.26 diameter of a radius-2.63 circle.
        pathBuilder.relativeMoveTo(-18f, 3f)
        pathBuilder.arcTo(2.63f, 2.63f, 0f, true, false, 24f, 21f)
        IconPathDrawer.appendArcClosePoint(pathBuilder)
        pathBuilder.relativeMoveTo(11.63f, -2.62f)
        // Two half arcs of -5.26 and +5.26 end where they began. Together they form a full
        // radius-2.63 circle wherever the preceding move leaves the pen.
        pathBuilder.relativeArcTo(2.63f, 2.63f, 0f, true, false, -5.26f, 0f)
        pathBuilder.relativeArcTo(2.63f, 2.63f, 0f, false, false, 5.26f, 0f)
        pathBuilder.close()
        pathBuilder.moveTo(15f, 26.25f)
        pathBuilder.arcTo(2.63f, 2.63f, 0f, true, false, 15f, 21f)
        IconPathDrawer.appendArcClosePoint(pathBuilder)
        // Under WINDING, the small circles show as holes only where they wind opposite to the
        // outline.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2502)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2613)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2613)
    }
}
