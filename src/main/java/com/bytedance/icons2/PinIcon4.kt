/*
 * Builds one path in the initializer: a ring of radius 29.4 around (30.42, 30.43) with a handle
 * running down-right at 45 degrees to a rounded end. drawContent calls drawScaled with 72f and
 * then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PinIcon4 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2941)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2941)
    }

    init {
        MethodCollector.i(2823)
        pathBuilder.apply {
            moveTo(30.42f, 1.03f)
            relativeArcTo(29.4f, 29.4f, 0f, true, false, 19.33f, 51.54f)
            lineTo(67.7f, 70.52f)
            // The chord of about 3.1 equals twice the radius of 1.55, which makes a half-circle
            // cap at the end of the handle.
            relativeArcTo(1.55f, 1.55f, 0f, true, false, 2.18f, -2.19f)
            lineTo(51.97f, 50.42f)
            arcTo(29.4f, 29.4f, 0f, false, false, 30.42f, 1.03f)
            close()

            // This is the hole: a full radius-26.3 circle from (4.12, 30.43), traced opposite to
            // the outer edge so that WINDING leaves it empty, giving a ring 3.1 wide.
            relativeMoveTo(-26.3f, 29.4f)
            relativeArcTo(26.3f, 26.3f, 0f, true, true, 52.6f, 0f)
            relativeArcTo(26.3f, 26.3f, 0f, false, true, -52.6f, 0f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2823)
    }
}
