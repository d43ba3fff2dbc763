/*
 * Builds one closed outline in the inherited pathBuilder at construction and paints it with the
 * inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChatIcon4 : PathDrawable() {

    init {
        // The start x of 14.57 and the x of 33.43 in the last pair passed to smoothCubicTo sit
        // 9.43 either side of x = 24.
        pathBuilder.moveTo(14.57f, 4f)
        pathBuilder.cubicTo(20.86f, 4f, 24f, 8.16f, 24f, 8.16f)
        pathBuilder.smoothCubicTo(27.14f, 4f, 33.43f, 4f, isReflectContinuity = true)
        IconPathDrawer.drawBubbleOutline(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
