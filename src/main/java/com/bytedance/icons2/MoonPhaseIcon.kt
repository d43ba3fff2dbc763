/*
 * Builds one path from three closed contours: two circles and a wide domed shape below them. They
 * are combined with the even-odd rule, so overlapping areas alternate between filled and empty.
 * The path is built once in init and drawn with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MoonPhaseIcon : PathDrawable() {

    init {
        IconPathDrawer.appendMoveTwentyFour(pathBuilder)
        // A radius of 5.5 across a chord of 11 makes each arc exactly a half circle, whatever the
        // large-arc flags say. Together the two arcs close a full circle 11 units tall.
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 11f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -11f)
        pathBuilder.close()

        // A full circle of radius 8.5 centred at (24, 17); each of its two arcs spans the 17-unit
        // diameter.
        pathBuilder.moveTo(15.5f, 17f)
        pathBuilder.relativeArcTo(8.5f, 8.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 17f, 0f)
        pathBuilder.relativeArcTo(8.5f, 8.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -17f, 0f)
        pathBuilder.close()

        // This contour starts and ends at (24, 30.5). The 26.22 chord under radius 13.5 falls just
        // short of the 27-unit diameter, so the wide arc is slightly less than a half circle.
        pathBuilder.moveTo(24f, 30.5f)
        pathBuilder.relativeArcTo(10.5f, 10.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -10.14f, 7.77f)
        IconPathDrawer.continueMoonBaseArc(pathBuilder)
        pathBuilder.relativeLineTo(-0.99f, -0.16f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.78f, -1.15f)
        pathBuilder.relativeArcTo(13.5f, 13.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 26.22f, 0f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.78f, 1.15f)
        pathBuilder.relativeLineTo(-0.99f, 0.16f)
        pathBuilder.relativeCubicTo(-0.54f, 0.1f, -1.05f, -0.28f, -1.2f, -0.8f)
        pathBuilder.arcTo(10.5f, 10.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 24f, 30.5f)
        pathBuilder.close()

        // EVEN_ODD ignores contour direction. A point enclosed by two of these contours stays
        // empty, while one enclosed by one or three is filled.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
