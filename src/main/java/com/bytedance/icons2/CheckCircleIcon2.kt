/*
 * Builds one path at construction from two helper segments plus a small closed oval, and draws it
 * with the inherited paint after drawScaled(48).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckCircleIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        IconPathDrawer.sealedCurve(pathBuilder)
            .relativeMoveTo(0.99f, 12.78f)
        // The oval after the move starts at its bottom point. Its offsets (2.2, -2.25), (-2.2,
        // -2.25), (-2.2, 2.25) and (2.2, 2.25) sum to zero, giving a closed shape 4.4 wide and 4.5
        // tall.
        IconPathDrawer.drawCrossLoop(pathBuilder)
            .relativeMoveTo(6.6f, 2.25f)
            .relativeCubicTo(1.22f, 0f, 2.2f, -1.01f, 2.2f, -2.25f)
            .relativeSmoothCubicTo(-0.98f, -2.25f, -2.2f, -2.25f, true)
            .relativeCubicTo(-1.21f, 0f, -2.2f, 1.0f, -2.2f, 2.25f)
            .relativeCubicTo(0f, 1.24f, 0.99f, 2.25f, 2.2f, 2.25f)
            .close()
        // EVEN_ODD leaves any area enclosed by an even number of contours unfilled, whichever
        // direction each contour was traced.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }
}
