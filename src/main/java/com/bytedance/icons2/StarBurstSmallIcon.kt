/*
 * Builds a path from four IconPathDrawer helpers alone, the same four that StarBurstIcon3 calls,
 * in the same order but without its other calls. It draws the path with the inherited paint after
 * drawScaled(48), and EVEN_ODD leaves doubly covered areas unfilled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarBurstSmallIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        IconPathDrawer.drawIconShape122(pathBuilder)
        IconPathDrawer.drawGlyph27(pathBuilder)
        IconPathDrawer.drawIconPath196(pathBuilder)
        IconPathDrawer.drawShape515(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }
}
