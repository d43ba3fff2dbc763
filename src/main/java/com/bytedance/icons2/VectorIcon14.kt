/*
 * Builds a closed outline from 29.45,24.00 to 15.43,9.98, then nine IconPathDrawer sections joined
 * by lines to 33.83,23.30 and 17.98,40.57. drawIconPath06 is appended both first and last. The
 * outline returns to the start, and drawContent fills it after scaleToBounds with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon14 : PathDrawable() {
    init {
            MethodCollector.i(3650);

        pathBuilder.moveTo(29.45f, 24.00f)
        pathBuilder.lineTo(15.43f, 9.98f)

        // Apply detail sections
        IconPathDrawer.drawIconPath06(pathBuilder)
        IconPathDrawer.drawFineDiagonalTwo(pathBuilder)
        IconPathDrawer.drawSmallArcSweep(pathBuilder)
        pathBuilder.lineTo(33.83f, 23.30f)
        IconPathDrawer.drawRightTip(pathBuilder)
        pathBuilder.lineTo(17.98f, 40.57f)
        IconPathDrawer.drawSegment28(pathBuilder)
        IconPathDrawer.drawGlyph682(pathBuilder)
        // This second drawIconPath06 comes just before the line back to 29.45,24.0, which ends the
        // contour where it started.
        IconPathDrawer.drawIconPath06(pathBuilder)
        pathBuilder.lineTo(29.45f, 24.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3650);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3770);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3770);
    }
}
