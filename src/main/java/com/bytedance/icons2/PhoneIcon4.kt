/*
 * Builds one filled outline at construction and fills it with the inherited paint on each draw. It
 * traces a closed subpath first, then appends further segments through drawGridFrame to the same
 * builder, so both parts share one fill rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PhoneIcon4 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4077)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4077)
    }

    init {
        MethodCollector.i(4049)
        pathBuilder.moveTo(38.7f, 19.3f)
        IconPathDrawer.drawPath87(pathBuilder)
        pathBuilder.lineTo(25.42f, 4.58f)
        IconPathDrawer.drawIconPath253(pathBuilder)
        // This absolute point anchors the path again after the helper, whatever point the helper
        // ended on.
        pathBuilder.lineTo(22f, 10.83f)
        IconPathDrawer.drawBarTall35Step(pathBuilder)
        IconPathDrawer.drawHorizontalBar(pathBuilder)
        IconPathDrawer.drawPart27(pathBuilder)
        // The traced subpath is closed before drawGridFrame adds more segments to the same
        // builder.
        pathBuilder.close()
        IconPathDrawer.drawGridFrame(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4049)
    }

}
