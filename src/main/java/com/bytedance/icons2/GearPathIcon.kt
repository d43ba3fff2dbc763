/*
 * Builds one WINDING-filled outline from two subpaths and draws it with the inherited paint. The
 * first subpath starts with the same relative move as ClippedPathIcon2 and ends in drawIcon142.
 * The second subpath runs a long diagonal.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GearPathIcon : PathDrawable() {

    init {
        MethodCollector.i(3894)
        pathBuilder.relativeMoveTo(8.56f, 26.32f)
        pathBuilder.relativeLineTo(5.77f, -6.21f)
        // After the first step the point is (14.33, 20.11). This edge goes to (28.1, 33.88), which
        // is 13.77 on each axis, so it runs at 45°.
        pathBuilder.lineTo(28.1f, 33.88f)
        pathBuilder.relativeLineTo(-11.79f, 12.7f)
        IconPathDrawer.drawIcon142(pathBuilder)

        pathBuilder.moveTo(19.44f, 14.6f)
        pathBuilder.relativeLineTo(-8.32f, -8.3f)
        IconPathDrawer.drawHalfArc(pathBuilder)
        pathBuilder.lineTo(8.29f, 7.7f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        // Equal x and y steps of 31.59 make another 45° edge, parallel to the earlier one.
        pathBuilder.relativeLineTo(31.59f, 31.59f)
        IconPathDrawer.drawShape024(pathBuilder)
        pathBuilder.relativeLineTo(-9.5f, -9.5f)
        pathBuilder.relativeLineTo(6.23f, -6.7f)
        IconPathDrawer.drawClosingCorner(pathBuilder)
        // This ends 0.01 below the subpath's start at (19.44, 14.6); close() adds that last step.
        pathBuilder.lineTo(19.44f, 14.61f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3894)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3899)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3899)
    }
}
