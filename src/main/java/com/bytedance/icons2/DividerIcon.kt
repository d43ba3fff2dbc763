/*
 * Builds a filled icon from two IconPathDrawer calls in the constructor, the second continuing
 * from where the first leaves the pen. drawContent calls drawScaled with 48 and fills the result
 * with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class DividerIcon: PathDrawable() {
    init {
        MethodCollector.i(2391)
        IconPathDrawer.drawDividerShape(pathBuilder)
        IconPathDrawer.drawBubbleOutline2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2391)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2493)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2493)
    }
}
