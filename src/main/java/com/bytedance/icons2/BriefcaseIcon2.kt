/*
 * Builds a single multi-contour filled path at construction and redraws it with the inherited
 * paint on each drawContent call. The first contour is traced inline as a tall rounded bar. The
 * rest are assembled from IconPathDrawer helpers, with explicit moveTo calls opening the later
 * contours. drawScaled(canvas, 48f) always runs before the path is drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BriefcaseIcon2 : PathDrawable() {

    init {
        MethodCollector.i(1962)
        pathBuilder.apply {

            moveTo(25f, 4.2f)

            // Starting from (25, 4.2), this cubic reaches (27, 2) to round the top of the bar. The
            // 39.6 vertical then runs down the right side, and the lower pair of curves repeats
            // the top pair with their signs flipped.
            relativeCubicTo(0f, -1.22f, 0.9f, -2.2f, 2f, -2.2f)
            relativeSmoothCubicTo(2f, 0.98f, 2f, 2.2f, true)

            relativeVerticalTo(39.6f)

            relativeCubicTo(0f, 1.22f, -0.9f, 2.2f, -2f, 2.2f)

            relativeSmoothCubicTo(-2f, -0.98f, -2f, -2.2f, true)

            IconPathDrawer.drawCaseBottom(this)


            close()

            // New contours start here, at (33, 9), then (33, 26), then (21, 26). drawLongLine and
            // drawBlockReturn are each called in more than one contour, so changing either helper
            // reshapes several parts of the icon at once.
            moveTo(33f, 9f)

            IconPathDrawer.drawLongLine(this)
            IconPathDrawer.drawUpperBlock(this)
            IconPathDrawer.drawBlockReturn(this)
            IconPathDrawer.drawTrimStub(this)

            moveTo(33f, 26f)

            IconPathDrawer.drawLongLine(this)
            IconPathDrawer.traceSlab(this)
            IconPathDrawer.drawBlockReturn(this)
            IconPathDrawer.drawHorizontalLine(this)

            moveTo(21f, 26f)

            IconPathDrawer.drawNotchLine(this)
            IconPathDrawer.drawLowerBlock(this)
            IconPathDrawer.drawBlockSide(this)
            IconPathDrawer.drawSlantedBox(this)
            IconPathDrawer.drawLongLine(this)
            IconPathDrawer.drawBlockEdge(this)
            IconPathDrawer.drawNotch(this)
            IconPathDrawer.traceProng(this)

            close()

            // Under WINDING (nonzero) fill, overlapping contours leave a hole only where they wind
            // in opposite directions, so reversing a contour's drawing direction can fill or empty
            // a region.
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1962)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2074)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2074)
    }
}
