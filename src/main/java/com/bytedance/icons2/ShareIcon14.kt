/*
 * Builds one outline into the inherited pathBuilder at construction and redraws it with the
 * inherited paint on each draw. Inline line commands and IconPathDrawer calls alternate, so each
 * relative step depends on the current point left by the call before it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon14 : PathDrawable() {
    init {
        MethodCollector.i(4558)
        pathBuilder.apply {
            IconPathDrawer.drawCloudTop2(this)
            relativeMoveTo(21.1f, 15.02f)
            relativeLineTo(-5.43f, -5.44f)
            IconPathDrawer.drawSwirl2(this)
            lineTo(35.0f, 28.09f)
            IconPathDrawer.drawIconPath585(this)
            IconPathDrawer.drawIconPath266(this)
            // The paired (-5.44, 5.44) and (5.44, 5.44) steps form a V that points 5.44 left and
            // spans 10.88 vertically.
            relativeLineTo(-5.44f, 5.44f)
            relativeLineTo(5.44f, 5.44f)
            IconPathDrawer.drawSmallSlant3(this)
            IconPathDrawer.drawIconPath762(this)
            lineTo(35.0f, 30.91f)
            relativeLineTo(-5.44f, 5.44f)
            IconPathDrawer.drawShape612(this)
            IconPathDrawer.drawIconPath585(this)
            close()
            // This offset is measured from the current point left by close(), so it shifts if that
            // contour's start moves.
            relativeMoveTo(-17.97f, -2.24f)
            IconPathDrawer.drawPathPart26(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4558)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4593)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4593)
    }
}
