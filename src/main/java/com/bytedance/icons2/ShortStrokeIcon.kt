/*
 * Builds one filled outline from IconPathDrawer helpers and two relative moves, then draws it with
 * the inherited paint after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShortStrokeIcon : PathDrawable() {

    init {
        MethodCollector.i(2855)

        // path1
        IconPathDrawer.drawIconPath406(pathBuilder)
        // 追加边相对移动到
        pathBuilder.relativeMoveTo(25f, -8f)
        IconPathDrawer.drawDiagonalCross4(pathBuilder)
        // 追加边相对移动
        pathBuilder.relativeMoveTo(-4f, 6f)
        IconPathDrawer.drawStepLeftShort(pathBuilder)
        IconPathDrawer.drawCrossStroke(pathBuilder)
        IconPathDrawer.traceIconPath61(pathBuilder)
        IconPathDrawer.drawStemShort(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2855)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2927)
        drawScaled(canvas, 48f)
        // path1
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2927)
    }
}
