/*
 * Builds one filled icon in the constructor: an outer frame, three small contours inside it and a
 * separate bar on the left. The small contours are placed by relative moves from each previous
 * contour's start, and IconPathDrawer helpers fill in their edges. drawContent calls drawScaled
 * with 48 and then fills the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon13: PathDrawable() {
    init {
        MethodCollector.i(2379)
        // The frame runs from (12.88, 5) to (42.13, 5), curves to (44, 6.86), down to (44, 40.14),
        // and round to (42.13, 42). It then goes straight to (11.01, 42) and up to (11.01, 6.86),
        // so only three of its corners are rounded.
        pathBuilder.moveTo(12.88f, 5f)
        pathBuilder.relativeHorizontalTo(29.25f)
        pathBuilder.cubicTo(43.16f, 5f, 44f, 5.83f, 44f, 6.86f)
        pathBuilder.relativeVerticalTo(33.28f)
        pathBuilder.relativeCubicTo(0f, 1.03f, -0.84f, 1.86f, -1.87f, 1.86f)
        pathBuilder.horizontalTo(11.01f)
        pathBuilder.verticalTo(6.86f)
        pathBuilder.relativeCubicTo(0f, -1.03f, 0.84f, -1.86f, 1.87f, -1.86f)
        pathBuilder.close()
        // close() resets the pen to (12.88, 5), so this lands at (18.5, 14.87). The next two moves
        // land at (17.2, 22.75) and (18.5, 28.02). Changing any contour's start shifts every
        // contour after it.
        pathBuilder.relativeMoveTo(5.62f, 9.87f)
        pathBuilder.relativeCubicTo(-0.72f, 0f, -1.3f, 0.58f, -1.3f, 1.3f)
        IconPathDrawer.appendHookPath(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.3f, 7.88f)
        IconPathDrawer.appendHookPath(pathBuilder)
        pathBuilder.relativeCubicTo(-0.73f, 0f, -1.31f, 0.58f, -1.31f, 1.3f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(1.3f, 5.27f)
        pathBuilder.relativeCubicTo(-0.72f, 0f, -1.3f, 0.59f, -1.3f, 1.3f)
        IconPathDrawer.drawRowLeftEdge(pathBuilder)
        IconPathDrawer.drawCubeEdges(pathBuilder)
        IconPathDrawer.drawRowRightEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0.72f, 0f, 1.3f, -0.58f, 1.3f, -1.3f)
        IconPathDrawer.drawRowBottomEdge(pathBuilder)
        IconPathDrawer.drawRowEnd(pathBuilder)
        pathBuilder.close()
        // The bar starts from an absolute point and spans x 4 to 8.94 and y 21.44 to 42, with
        // corners of radius 1.3.
        pathBuilder.moveTo(7.64f, 21.44f)
        pathBuilder.relativeCubicTo(0.72f, 0f, 1.3f, 0.59f, 1.3f, 1.3f)
        pathBuilder.verticalTo(40.7f)
        pathBuilder.relativeCubicTo(0f, 0.72f, -0.58f, 1.3f, -1.3f, 1.3f)
        pathBuilder.horizontalTo(5.31f)
        pathBuilder.arcTo(1.3f, 1.3f, 0f, false, true, 4f, 40.7f)
        pathBuilder.verticalTo(22.75f)
        pathBuilder.relativeCubicTo(0f, -0.72f, 0.59f, -1.3f, 1.3f, -1.3f)
        pathBuilder.relativeHorizontalTo(2.34f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2379)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2394)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2394)
    }
}
