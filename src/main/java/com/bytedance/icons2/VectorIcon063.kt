/*
 * Builds a closed outline in the constructor, mostly from eleven relative steps that alternate
 * relativeArcTo and relativeLineTo and start at 25.30,4.85. drawGlyph105 is appended last before
 * close(). drawContent scales with 48 and fills the outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon063 : PathDrawable() {
    init {
            MethodCollector.i(3668);

        pathBuilder.moveTo(25.30f, 4.85f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.59f, -1.11f)
        pathBuilder.relativeLineTo(-1.85f, 0.73f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.11f, 2.60f)
        pathBuilder.relativeLineTo(6.50f, 16.18f)
        // This arc is the only one of the six whose fifth argument is true. The long lines on
        // either side mirror each other in x: 6.50,16.18 and -6.5,16.17.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0f, 1.5f)
        pathBuilder.relativeLineTo(-6.5f, 16.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.11f, 2.60f)
        pathBuilder.relativeLineTo(1.85f, 0.74f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.60f, -1.11f)
        pathBuilder.relativeLineTo(7.39f, -18.4f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0f, -1.5f)

        // Apply detail sections
        IconPathDrawer.drawGlyph105(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3668);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3791);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3791);
    }
}
