/*
 * Builds one filled path at construction and draws it after drawScaled(canvas, 48f). It starts
 * with a drawShape053 opening shared with IconLink2, continues with inline segments ending in an
 * absolute radius-20.7 arc into (19, 27), then appends the drawIcon55 piece also used by
 * IconCloud, all under WINDING.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconMoon : PathDrawable() {

    init {
        IconPathDrawer.drawShape053(pathBuilder)
        pathBuilder.relativeHorizontalTo(13.85f)
        pathBuilder.relativeArcTo(4.9f, 4.9f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.05f, -2.96f)
        pathBuilder.relativeLineTo(1.25f, -3.83f)
        pathBuilder.relativeLineTo(-3.29f, -2.38f)
        pathBuilder.relativeArcTo(5.12f, 5.12f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.26f, -8.43f)
        pathBuilder.arcTo(20.7f, 20.7f, 0F, isMoreThanHalf = false, isPositiveArc = false, 19F, 27F)
        pathBuilder.close()
        IconPathDrawer.drawIcon55(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
