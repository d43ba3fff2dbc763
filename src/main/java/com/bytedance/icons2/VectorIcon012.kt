/*
 * Builds one filled outline once, at construction, from shared helper pieces and its own curves in
 * the inherited pathBuilder, then draws it with the inherited paint whenever content is drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon012 : PathDrawable() {
    init {
        IconPathDrawer.drawWideBar3(pathBuilder)

        IconPathDrawer.drawDoubleArcSpan(pathBuilder)

        pathBuilder.moveTo(12f, 41.44f)
        pathBuilder.cubicTo(12f, 34.92f, 18.06f, 27f, 29f, 27f)
        // Relative to (29, 27), the end offset (17, 14.44) lands at (46, 41.44), which mirrors the
        // previous curve from (12, 41.44) about x = 29.
        pathBuilder.relativeCubicTo(10.94f, 0f, 17f, 7.92f, 17f, 14.44f)
        pathBuilder.cubicTo(46f, 45f, 44f, 45f, 37f, 45f)

        IconPathDrawer.drawPath61(pathBuilder)
        IconPathDrawer.drawBaseHook(pathBuilder)
        IconPathDrawer.drawStairSteps(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
