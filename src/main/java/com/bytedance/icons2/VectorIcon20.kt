/*
 * Builds a closed outline that starts at 24.0,20.24 and steps 13.17,13.17. It then alternates four
 * IconPathDrawer sections with absolute lines to 25.06,12.82, 6.59,29.17 and 9.40,33.40. The
 * outline returns to 24.0,20.24 before close(), and drawContent fills it after scaleToBounds with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon20 : PathDrawable() {
    init {
            MethodCollector.i(3639);

        pathBuilder.relativeMoveTo(24.0f, 20.24f)
        pathBuilder.relativeLineTo(13.17f, 13.17f)

        // Apply detail sections
        IconPathDrawer.drawCurvedTurn(pathBuilder)
        pathBuilder.lineTo(25.06f, 12.82f)
        IconPathDrawer.drawArcCut(pathBuilder)
        pathBuilder.lineTo(6.59f, 29.17f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        pathBuilder.lineTo(9.40f, 33.40f)
        IconPathDrawer.traceDial(pathBuilder)
        // Repeats the opening 24.0,20.24, so the contour ends where it started.
        pathBuilder.lineTo(24.0f, 20.24f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3639);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3752);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3752);
    }
}
