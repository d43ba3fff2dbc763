/*
 * Builds one filled path entirely from five IconPathDrawer helpers, appended in call order, and
 * draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SimpleFillIcon2 : PathDrawable() {
    init {
        pathBuilder.apply {
            // Nothing is added before this call, so any starting point the path has comes from
            // drawPath12.
            IconPathDrawer.drawPath12(this)
            IconPathDrawer.drawCrossBar(this)
            IconPathDrawer.traceIconPath35(this)
           IconPathDrawer.drawShape232(this)
            IconPathDrawer.drawShape793(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
