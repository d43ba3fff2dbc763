/*
 * Builds one filled path: a helper-made outline, then drawDoubleOval starting from the absolute
 * point (20, 25.5), drawn with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNo : PathDrawable() {
    init {
        IconPathDrawer.drawLongOutlineShape(pathBuilder)
        pathBuilder.moveTo(20f, 25.5f)
        IconPathDrawer.drawDoubleOval(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
