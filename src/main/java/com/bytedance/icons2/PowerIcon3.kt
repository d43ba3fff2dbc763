/*
 * Builds one path of three contours in the inherited pathBuilder at construction and paints it
 * with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PowerIcon3 : PathDrawable() {

    init {
        pathBuilder.moveTo(32.000f, 32.930f)
        IconPathDrawer.capsuleLoop(pathBuilder)
        pathBuilder.relativeVerticalTo(-5.070f)
        // A chord of 16 with radius 16.5 fits under both the small and the large arc, and
        // isMoreThanHalf = true picks the large one.
        pathBuilder.relativeArcTo(16.500f, 16.500f, 0f, isMoreThanHalf = true, isPositiveArc = true, 16.000f, 0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.170f, -13.18f)
        // The radius 1.5 arcs before and after the helper use mirrored offsets, (-2.33, 1.25) and
        // (2.33, 1.25).
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 0f, -2.5f)
        pathBuilder.relativeLineTo(-9.000f, -6.000f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -2.33f, 1.250f)
        IconPathDrawer.drawLineLong12(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 2.33f, 1.250f)
        pathBuilder.relativeLineTo(9.000f, -6.000f)
        pathBuilder.close()
        pathBuilder.moveTo(19.000f, 42.000f)
        IconPathDrawer.drawStepZigzag(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
