/*
 * Builds a single filled path in init from inline commands and IconPathDrawer calls. drawContent
 * fills it with the inherited paint after calling drawScaled with 72. The path holds a band around
 * a dome near the top, a tapering box below it, and two repeated shapes inside the box. Everything
 * lives in one builder, so each relative move is measured from the point where the previous
 * contour ended, and the order of contours matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ClockIcon : PathDrawable() {

    init {
        // This is the inner dome: arcs of radius 12.6 around a centre near 36, 17, cut off flat at
        // y 23.5 by the horizontal line.
        pathBuilder.moveTo(23.32f, 17.0f)
        pathBuilder.arcTo(12.6f, 12.6f, 0f, false, true, 36.0f, 4.5f)
        pathBuilder.arcTo(12.6f, 12.6f, 0f, false, true, 48.68f, 17.0f)
        pathBuilder.relativeCubicTo(0f, 2.38f, -0.67f, 4.6f, -1.85f, 6.5f)
        pathBuilder.horizontalTo(25.17f)
        pathBuilder.relativeArcTo(12.3f, 12.3f, 0f, false, true, -1.85f, -6.5f)
        pathBuilder.close()

        // From 23.32, 17, where the dome closed, this moves to 51.68, 17 and traces a 15.6-radius
        // arc in the opposite direction. Under WINDING this makes the dome a hole inside a band 3
        // wide.
        pathBuilder.relativeMoveTo(28.36f, 0f)
        pathBuilder.arcTo(15.6f, 15.6f, 0f, false, false, 36.0f, 1.5f)
        pathBuilder.arcTo(15.6f, 15.6f, 0f, false, false, 20.32f, 17.0f)
        pathBuilder.relativeCubicTo(0f, 2.32f, 0.52f, 4.52f, 1.44f, 6.5f)
        IconPathDrawer.drawIconPath372(pathBuilder)
        pathBuilder.relativeArcTo(5.52f, 5.52f, 0f, false, false, -5.54f, 6.0f)
        pathBuilder.relativeLineTo(3.32f, 36.0f)
        pathBuilder.relativeCubicTo(0.26f, 2.85f, 2.67f, 5.0f, 5.53f, 5.0f)
        pathBuilder.relativeHorizontalTo(45.26f)
        pathBuilder.relativeArcTo(5.53f, 5.53f, 0f, false, false, 5.53f, -5f)
        pathBuilder.relativeLineTo(3.32f, -36.0f)
        pathBuilder.relativeCubicTo(0.3f, -3.24f, -2.29f, -6.0f, -5.53f, -6.0f)
        pathBuilder.horizontalTo(50.24f)
        pathBuilder.relativeArcTo(15.3f, 15.3f, 0f, false, false, 1.44f, -6.5f)
        pathBuilder.close()

        // This is the inner box, 2.54 inside the outer one. It runs from 10.04, 26.5 across to
        // 61.94 and narrows by 3.32 on each side over a height of 36, ending at 7.51, 29.22.
        pathBuilder.moveTo(7.5f, 29.22f)
        pathBuilder.relativeArcTo(2.52f, 2.52f, 0f, false, true, 2.54f, -2.72f)
        pathBuilder.relativeHorizontalTo(51.9f)
        pathBuilder.relativeArcTo(2.52f, 2.52f, 0f, false, true, 2.54f, 2.72f)
        pathBuilder.relativeLineTo(-3.32f, 36.0f)
        pathBuilder.relativeArcTo(2.53f, 2.53f, 0f, false, true, -2.54f, 2.28f)
        pathBuilder.horizontalTo(13.37f)
        pathBuilder.relativeCubicTo(-1.34f, 0f, -2.43f, -1.0f, -2.54f, -2.28f)
        pathBuilder.relativeLineTo(-3.32f, -36.0f)
        pathBuilder.close()

        // Measured from 7.51, 29.22, this places the first repeated shape at 31.87, 36.5. The next
        // move of 16.1 is measured from wherever that call leaves the current point.
        pathBuilder.relativeMoveTo(24.36f, 7.28f)
        IconPathDrawer.drawTwinArcs2(pathBuilder)
        pathBuilder.relativeMoveTo(16.1f, 0f)
        IconPathDrawer.drawTwinArcs2(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)

        canvas.drawPath(pathBuilder.path, paint)
    }

}
