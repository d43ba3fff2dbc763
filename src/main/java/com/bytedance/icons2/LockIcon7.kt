/*
 * Builds one filled outline in the constructor and draws it with the inherited paint, after
 * drawScaled with 48f. The outline starts from drawPath20, then adds a closed circle, then a
 * figure whose corners are rounded by inline cubics between further helper calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon7 : PathDrawable() {

    init {
        MethodCollector.i(2814)

        // path1
        IconPathDrawer.drawPath20(pathBuilder)
        // 追加边相对移动
        pathBuilder.relativeMoveTo(25.3f, -8.8f)
        // 追加边相对弧
        pathBuilder.relativeArcTo(3.3f,3.3f,  0.0f, true, false, -6.6f,  0.0f)
        // Radius 3.3 with a 6.6 move, twice the radius, makes each arc a half circle. The first
        // arc goes left 6.6 and this one returns 6.6, closing a circle 6.6 across.
        pathBuilder.relativeArcTo(3.3f,3.3f,  0.0f, false, false, 6.6f, 0.0f)
        pathBuilder.close()
        // 追加边相对移动
        pathBuilder.relativeMoveTo(-4.4f, 6.6f)
        pathBuilder.relativeCubicTo(-0.6f, 0.0f, -1.1f, 0.5f, -1.1f, 1.1f)
        IconPathDrawer.drawGlyph564(pathBuilder)
        IconPathDrawer.drawIconPart742(pathBuilder)
        IconPathDrawer.drawMarkSizeB(pathBuilder)
        pathBuilder.relativeCubicTo(0.6f, 0.0f, 1.1f, -0.5f, 1.1f, -1.1f)
        IconPathDrawer.drawBodySide(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -0.6f, -0.5f, -1.1f, -1.1f, -1.1f)
        IconPathDrawer.drawBodyClose(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2814)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2926)
        drawScaled(canvas, 48f)
        // path1
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2926)
    }
}
