/*
 * Fills a single shape in black: init lets IconPathDrawer.drawOutlineLarge build the inherited
 * path, and drawContent calls drawScaled with 48 before painting it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class BlackPathIcon() : PathDrawable() {
    init {
        IconPathDrawer.drawOutlineLarge(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        // -16777216 is 0xFF000000, which is opaque with every color channel at zero.
        paint.color = -16777216
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
