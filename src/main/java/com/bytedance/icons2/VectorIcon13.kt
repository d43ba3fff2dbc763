/*
 * Builds one path from 21.7,13.3 by appending drawPart13, a line to 28.17,24.0, and drawShape165
 * and drawGlyph1Arc in that order. No close() is issued here. The fill rule is set to winding, and
 * drawContent fills the path after scaleToBounds with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon13 : PathDrawable() {
    init {
            MethodCollector.i(3685);

        pathBuilder.moveTo(21.7f, 13.3f)

        // Apply detail sections
        IconPathDrawer.drawPart13(pathBuilder)
        pathBuilder.lineTo(28.17f, 24.0f)
        IconPathDrawer.drawShape165(pathBuilder)
        IconPathDrawer.drawGlyph1Arc(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3685);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3805);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3805);
    }
}
