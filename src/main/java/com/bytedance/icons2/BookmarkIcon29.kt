/*
 * Builds one filled outline once, in the init block, and fills it with the inherited paint each
 * time drawContent runs. Direct PathBuilder commands are interleaved with IconPathDrawer helpers
 * that receive the same builder. The order of these calls is part of the shape, since each
 * relative step is measured from wherever the previous call left the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon29 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4029)
        // drawScaled receives 48f and is called before drawPath, so it takes effect ahead of the
        // fill.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4029)
    }

    init {
        MethodCollector.i(3991)
        pathBuilder.relativeMoveTo(21.88f, 3.88f)
        // The offsets -15.3 and 15.3 are equal in size, so this edge is an exact 45-degree
        // diagonal.
        pathBuilder.relativeLineTo(-15.3f, 15.3f)
        IconPathDrawer.drawShape355(pathBuilder)
        pathBuilder.lineTo(9.4f, 23.4f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.43f, -0.02f)
        pathBuilder.lineTo(21f, 12.74f)
        IconPathDrawer.drawIconPath522(pathBuilder)
        pathBuilder.verticalTo(12.74f)
        pathBuilder.relativeLineTo(10.17f, 10.64f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.43f, 0.02f)
        pathBuilder.relativeLineTo(2.81f, -2.81f)
        IconPathDrawer.drawPath87(pathBuilder)
        pathBuilder.lineTo(26.12f, 3.87f)
        IconPathDrawer.drawGlyph3Arc(pathBuilder)
        // The fill rule is set last, once every segment has been appended.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3991)
    }

}
