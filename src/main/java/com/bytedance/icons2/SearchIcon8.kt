/*
 * Builds a single filled path once in init and draws it on every call against a 48-unit grid.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SearchIcon8 : PathDrawable() {
    init {
        // The handle runs (8.12, 8.13) diagonally from the start point. Later, the radius-14 arc
        // has a chord of only about 2 units, (-1.56, 1.27), so with the large-arc flag it sweeps
        // nearly the whole circle.
        pathBuilder.relativeMoveToExtended(29.05f, 32.46f)
                .relativeLineTo(8.12f, 8.13f)
                .apply { com.bytedance.icons2.IconPathDrawer.drawIconPath123(this) }
                .apply { com.bytedance.icons2.IconPathDrawer.drawAngleTick(this) }
                .apply { com.bytedance.icons2.IconPathDrawer.drawIconPath783(this) }
                .relativeLineTo(-7.98f, -8.0f)
                .relativeArcTo(14f, 14f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = -1.56f, relativeY = 1.27f)
                .close()
                .moveToExtended(33.0f, 21f)
                .apply { com.bytedance.icons2.IconPathDrawer.drawGlyph033(this) }
                .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
