/*
 * Builds one path in the constructor, starting at 27.3,13.30 and appending four IconPathDrawer
 * sections to the inherited pathBuilder in a fixed order, then sets the winding fill rule. Each
 * drawContent call runs scaleToBounds with 48 and then draws that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon013 : PathDrawable() {
    init {
            MethodCollector.i(3773);

        pathBuilder.moveTo(27.3f, 13.30f)

        // Apply detail sections
        IconPathDrawer.drawCrossCircle(pathBuilder)
        IconPathDrawer.drawIcon58(pathBuilder)
        IconPathDrawer.drawShape315(pathBuilder)
        IconPathDrawer.drawSegment34(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
                // The number given to MethodCollector.i is given again to o, here 3773, so each
                // pair brackets the same body.
                MethodCollector.o(3773);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3881);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3881);
    }
}
