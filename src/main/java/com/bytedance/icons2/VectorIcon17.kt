/*
 * Builds two open sub-shapes in one path. Each pairs a line to x 24.0 with drawChevronReturn. The
 * second starts 15 lower in y than the first: 9.59 becomes 24.59, and 13.83 becomes 28.83. No
 * close() is issued. The fill rule is winding, and drawContent fills the path after scaleToBounds
 * with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon17 : PathDrawable() {
    init {
            MethodCollector.i(3693);

        pathBuilder.relativeMoveTo(25.41f, 9.59f)
        pathBuilder.relativeLineTo(9.30f, 9.29f)

        // Apply detail sections
        IconPathDrawer.drawCrossMark2(pathBuilder)
        pathBuilder.lineTo(24.0f, 13.83f)
        IconPathDrawer.drawChevronReturn(pathBuilder)
        // The moveTo starts a new sub-shape, so the two chevron shapes are not joined by a line.
        pathBuilder.moveTo(25.41f, 24.59f)
        IconPathDrawer.drawCornerDot2(pathBuilder)
        pathBuilder.lineTo(24.0f, 28.83f)
        IconPathDrawer.drawChevronReturn(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3693);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3814);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3814);
    }
}
