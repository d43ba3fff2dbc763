/*
 * Builds one filled icon in the constructor: an outer outline, one inline radius-2.63 circle, and
 * two IconPathDrawer.drawPillBar calls. The drawPillBar calls are positioned by relative moves
 * that depend on where earlier contours start. drawContent calls drawScaled with 48 and then fills
 * the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ClockIcon2: PathDrawable() {
    init {
        MethodCollector.i(2388)
        pathBuilder.moveTo(41.06f, 27.76f)
        pathBuilder.relativeCubicTo(0.61f, -1.73f, 0.94f, -2.58f, 0.94f, -4.51f)
        pathBuilder.cubicTo(42f, 13.72f, 33.94f, 6f, 24f, 6f)
        pathBuilder.smoothCubicTo(6f, 13.72f, 6f, 23.25f, true)
        pathBuilder.relativeCubicTo(0f, 4.34f, 1.67f, 8.3f, 4.43f, 11.33f)
        pathBuilder.relativeArcTo(18.3f, 18.3f, 0f, false, true, -1.5f, 5.14f)
        pathBuilder.relativeCubicTo(-0.5f, 1.15f, 0.58f, 2.51f, 1.76f, 2.08f)
        pathBuilder.relativeArcTo(46.6f, 46.6f, 0f, false, false, 6.13f, -2.73f)
        pathBuilder.relativeArcTo(18.61f, 18.61f, 0f, false, false, 10.42f, 1.15f)
        pathBuilder.relativeCubicTo(-0.04f, -0.37f, -0.06f, -0.75f, -0.06f, -1.13f)
        pathBuilder.relativeCubicTo(0f, -5.7f, 4.62f, -11.33f, 10.32f, -11.33f)
        // The outline reaches (37.5, 27.76), so this step of 3.56 lands exactly on the start
        // (41.06, 27.76).
        pathBuilder.relativeHorizontalTo(3.56f)
        pathBuilder.close()
        // close() resets the pen to (41.06, 27.76), so this move lands at (26.62, 23.62), where
        // the first drawPillBar begins.
        pathBuilder.relativeMoveTo(-14.44f, -4.14f)
        IconPathDrawer.drawPillBar(pathBuilder)
        pathBuilder.moveTo(33f, 26.26f)
        // From (33, 26.26), this arc and the next one each cover 5.26 vertically, forming a closed
        // circle of radius 2.63 centred at (33, 23.63).
        pathBuilder.arcTo(2.63f, 2.63f, 0f, true, true, 33f, 21f)
        pathBuilder.relativeArcTo(2.63f, 2.63f, 0f, false, true, 0f, 5.26f)
        pathBuilder.close()
        // From (33, 26.26) this move lands at (17.62, 23.64), 9 units left of the first
        // drawPillBar start.
        pathBuilder.relativeMoveTo(-15.38f, -2.62f)
        IconPathDrawer.drawPillBar(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2388)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2505)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2505)
    }
}
