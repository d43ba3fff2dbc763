/*
 * Builds a closed outline from 40.37,24.00 to 26.71,10.33. It adds drawLinkIcon, a line to
 * 29.96,40.92 and three more IconPathDrawer sections, then returns to the start. drawContent
 * scales with 48 and fills the outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon083 : PathDrawable() {
    init {
            MethodCollector.i(3674);

        pathBuilder.moveTo(40.37f, 24.00f)
        pathBuilder.lineTo(26.71f, 10.33f)

        // Apply detail sections
        IconPathDrawer.drawLinkIcon(pathBuilder)
        pathBuilder.lineTo(29.96f, 40.92f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        IconPathDrawer.drawIconPart30(pathBuilder)
        IconPathDrawer.drawIconPath09(pathBuilder)
        // Matches the first moveTo, 40.37,24.00, so the contour closes where it began.
        pathBuilder.lineTo(40.37f, 24.00f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3674);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3796);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3796);
    }
}
