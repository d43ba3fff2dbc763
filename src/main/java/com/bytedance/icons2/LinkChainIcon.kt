/*
 * Builds one WINDING path out of many separate contours, mostly started by an absolute moveTo and
 * then handed to a reusable IconPathParts helper, so one helper shape appears at several
 * positions. Calls made without a preceding moveTo, such as those after drawTallBar3, continue
 * from the point the previous call left, so their order matters. One paint fills the whole path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkChainIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(27.0f, 5.0f)
        IconPathParts.drawIconPart29(pathBuilder)

        // This contour runs from y 16.95 down to 31.05 back at x=18, which is 7.05 either side of
        // y=24.
        pathBuilder.moveTo(18.0f, 16.95f)
        pathBuilder.relativeCubicTo(0.0f, -1.96f, 2.1f, -3.12f, 3.66f, -2.03f)
        pathBuilder.relativeLineTo(10.3f, 7.25f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, -0.05f, 4.1f)
        pathBuilder.relativeLineTo(-10.3f, 6.84f)
        pathBuilder.relativeCubicTo(-1.56f, 1.04f, -3.61f, -0.13f, -3.61f, -2.06f)
        IconPathParts.drawLineNeg14(pathBuilder)

        pathBuilder.close()

        pathBuilder.moveTo(33.5f, 10.5f)
        IconPathParts.drawDoubleArcOpen(pathBuilder)

        pathBuilder.moveTo(43.5f, 14.5f)
        IconPathParts.drawIconPart29(pathBuilder)

        pathBuilder.moveTo(43.0f, 27.0f)
        IconPathParts.drawDoubleArcOpen(pathBuilder)

        pathBuilder.moveTo(11.5f, 7.5f)
        IconPathParts.drawShape872(pathBuilder)

        // Two half-turns of radius 3 spanning 6 units trace a full circle centred at 7.5,14.5.
        pathBuilder.moveTo(7.5f, 17.5f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, true, true, 0.0f, -6.0f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 0.0f, 6.0f)
        pathBuilder.close()

        IconPathParts.drawTallBar3(pathBuilder)
        IconPathParts.drawShape872(pathBuilder)
        IconPathParts.drawIconPart442(pathBuilder)
        IconPathParts.drawIconPath542(pathBuilder)

        pathBuilder.moveTo(37.0f, 40.0f)
        IconPathParts.drawShape02(pathBuilder)

        pathBuilder.moveTo(40.5f, 30.5f)
        IconPathParts.drawIconPath542(pathBuilder)

        pathBuilder.moveTo(11.0f, 40.0f)
        IconPathParts.traceParapet(pathBuilder)

        // This is the same circle shape, centred at 7.5,33.5, but traced with the sweep flag
        // opposite to the one used at 7.5,14.5.
        pathBuilder.moveTo(7.5f, 30.5f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, true, false, 0.0f, 6.0f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 0.0f, -6.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
