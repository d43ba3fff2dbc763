/*
 * After the drawIconPart89 segment, builds two closed half-discs of radius 18 whose flat sides
 * face each other across a diagonal gap, and fills everything on each draw after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloseIcon4 : PathDrawable() {
    init {
        MethodCollector.i(3884)
        IconPathDrawer.drawIconPart89(pathBuilder)
        pathBuilder.moveTo(35.24F, 38.06F)
        // The chord is 25.3 in both x and y, about 35.78 long, just under the 36 diameter, so each
        // arc is nearly a half circle.
        pathBuilder.relativeArcTo(18.0F, 18.0F, 0.0F, false, true, -25.3F, -25.3F)
        pathBuilder.relativeLineTo(25.3F, 25.3F)
        pathBuilder.close()
        // Measured from the subpath start (35.24, 38.06), this lands on (38.06, 35.24); the two
        // flat sides end up about 4 apart (2.82 × √2).
        pathBuilder.relativeMoveTo(2.82F, -2.82F)
        pathBuilder.relativeLineTo(-25.3F, -25.3F)
        pathBuilder.relativeArcTo(18.0F, 18.0F, 0.0F, false, true, 25.3F, 25.3F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3884)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3998)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(3998)
    }
}
