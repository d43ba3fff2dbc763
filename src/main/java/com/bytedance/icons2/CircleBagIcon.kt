/*
 * Builds a filled shape of a large outer curve and an inner full circle once in init. In
 * drawContent it calls drawScaled with 72, clips the canvas to a shared clip path and fills the
 * shape with strokePaint. Both builders are written only in init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBagIcon : PathDrawable() {
    private val strokePath = PathBuilder()
    private val strokePaint = Paint()
    private val paint61 = Paint()
    private val clipPath = PathBuilder()

    init {
        IconPathDrawer.drawIconPath28(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        // This starts at the top of a circle of radius 32.4 centred on 36, 36 (36 minus 32.4 gives
        // 3.6). The last arcTo of this contour returns here.
        strokePath.moveTo(36.0f, 3.6f)
        strokePath.relativeArcTo(32.4f, 32.4f, 0f, true, false, 21.44f, 56.7f)
        strokePath.relativeArcTo(1.54f, 1.54f, 0f, false, true, 2.04f, 2.3f)
        strokePath.relativeArcTo(35.49f, 35.49f, 0f, true, true, 12.0f, -26.6f)
        strokePath.relativeCubicTo(0f, 6.88f, -5.34f, 12.59f, -12.08f, 12.59f)
        strokePath.relativeCubicTo(-4.5f, 0f, -8.37f, -2.54f, -10.45f, -6.28f)
        strokePath.arcTo(14.4f, 14.4f, 0f, true, true, 50.4f, 36.0f)
        strokePath.relativeCubicTo(0f, 5.32f, 4.1f, 9.5f, 9.0f, 9.5f)
        strokePath.relativeSmoothCubicTo(9.0f, -4.18f, 9.0f, -9.5f, true)
        strokePath.arcTo(32.4f, 32.4f, 0f, false, false, 36.0f, 3.6f)
        strokePath.close()

        // This is a separate full circle of radius 11.31 centred on 36, 36. The first arc goes
        // from 47.31 to 24.69 (47.31 minus 22.62), and the second arc comes back.
        strokePath.moveTo(47.31f, 36.0f)
        strokePath.relativeArcTo(11.31f, 11.31f, 0f, true, false, -22.62f, 0f)
        strokePath.relativeArcTo(11.31f, 11.31f, 0f, false, false, 22.62f, 0f)
        strokePath.close()

        strokePath.fillType = Path.FillType.WINDING

        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)

        // The clip is set first so the fill is limited to clipPath.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }

}
