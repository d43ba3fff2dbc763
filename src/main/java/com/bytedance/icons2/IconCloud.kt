/*
 * Builds a single WINDING path at construction from three IconPathDrawer helpers and inline
 * relative curves, then draws it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconCloud : PathDrawable() {

    init {
        IconPathDrawer.drawIconPath17(pathBuilder)
        pathBuilder.relativeCubicTo(1.45f, 0F, 2.82f, 0.14f, 4.11f, 0.4f)
        pathBuilder.relativeArcTo(5.16f, 5.16f, 0F, isMoreThanHalf = false, isPositiveArc = false, -2.3f, 3.7f)
        pathBuilder.relativeCubicTo(-0.58f, -0.07f, -1.18f, -0.1f, -1.8f, -0.1f)
        // The offsets (-12.99, 13) then (-1.02, 1) reverse the (1.02, -1), (12.99, -13) pair in
        // IconShoppingBag and IconUser, so an edit to that curve needs matching edits there.
        pathBuilder.relativeCubicTo(-8.09f, 0F, -12.69f, 5.16f, -12.99f, 13f)
        pathBuilder.relativeCubicTo(-0.02f, 0.55f, -0.46f, 1f, -1.02f, 1f)
        IconPathDrawer.drawGlyph734(pathBuilder)
        IconPathDrawer.drawIcon55(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
