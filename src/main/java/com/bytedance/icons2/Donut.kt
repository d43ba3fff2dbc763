/*
 * Draws a ring. The main path is two concentric circles filled EVEN_ODD, which makes the inner
 * circle a hole. A helper-built overlay path is then drawn over the ring with a second Paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Donut : PathDrawable() {
    private val overlayPaint: Paint

    private val path: PathBuilder;

    init {
        pathBuilder.moveTo(24f, 15.25f)
        pathBuilder.relativeArcTo(9.25f, 9.25f, 0f, true, false, 0f, 18.5f)
        pathBuilder.relativeArcTo(9.25f, 9.25f, 0f, false, false, 0f, -18.5f)
        pathBuilder.close()
        // Starting from the outer circle's top at (24, 15.25), this move lands on (18.25, 24.5).
        // That point is the left edge of a circle of radius 5.75 that shares the outer centre (24,
        // 24.5), so the ring is 9.25 - 5.75 = 3.5 units thick.
        pathBuilder.relativeMoveTo(-5.75f, 9.25f)
        pathBuilder.relativeArcTo(5.75f, 5.75f, 0f, true, true, 11.5f, 0f)
        pathBuilder.relativeArcTo(5.75f, 5.75f, 0f, false, true, -11.5f, 0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        overlayPaint = Paint()

        path = PathBuilder()
        IconPathDrawer.drawIconPath12(path)
        path.setFillType(Path.FillType.EVEN_ODD)

        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
